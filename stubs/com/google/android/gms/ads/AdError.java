// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads;

/**
 * An error reported by the ads SDK.
 */
public class AdError {

  private final int mCode;
  private final String mMessage;

  public AdError(int code, String message) {
    mCode = code;
    mMessage = message;
  }

  public int getCode() {
    return mCode;
  }

  public String getMessage() {
    return mMessage;
  }
}
