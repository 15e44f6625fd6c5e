// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads;

/**
 * Told how the load of a full-screen ad ended.
 */
public abstract class AdLoadCallback<AdT> {

  public void onAdLoaded(AdT ad) {
  }

  public void onAdFailedToLoad(LoadAdError error) {
  }
}
