// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads;

/**
 * Told what a shown full-screen ad does.
 */
public abstract class FullScreenContentCallback {

  public void onAdClicked() {
  }

  public void onAdDismissedFullScreenContent() {
  }

  public void onAdFailedToShowFullScreenContent(AdError error) {
  }
}
