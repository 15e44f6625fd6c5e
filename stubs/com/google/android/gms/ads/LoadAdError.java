// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads;

/**
 * Why an ad did not load.
 */
public class LoadAdError extends AdError {

  /** The server had no ad to serve. */
  public static final int ERROR_CODE_NO_FILL = 3;

  public LoadAdError(int code, String message) {
    super(code, message);
  }

  /** The error of a load that the server had no ad for. */
  public static LoadAdError noFill() {
    return new LoadAdError(ERROR_CODE_NO_FILL, "No ad to serve");
  }
}
