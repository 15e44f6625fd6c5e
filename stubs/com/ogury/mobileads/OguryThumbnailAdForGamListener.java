// Stand-in for the Ogury Google mediation adapter (co.ogury), which no registry here serves.
package com.ogury.mobileads;

import com.google.android.gms.ads.AdError;

/**
 * Events of a thumbnail ad shown through Google Ad Manager.
 */
public interface OguryThumbnailAdForGamListener {

  void onAdLoaded(OguryThumbnailAdForGam ad);

  void onAdImpression(OguryThumbnailAdForGam ad);

  void onAdClicked(OguryThumbnailAdForGam ad);

  void onAdClosed(OguryThumbnailAdForGam ad);

  void onAdError(OguryThumbnailAdForGam ad, AdError adError);
}
