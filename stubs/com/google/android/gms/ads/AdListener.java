// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads;

/**
 * Told how an ad load ended.
 */
public abstract class AdListener {

  public void onAdFailedToLoad(LoadAdError error) {
  }

  public void onAdLoaded() {
  }

  public void onAdClicked() {
  }
}
