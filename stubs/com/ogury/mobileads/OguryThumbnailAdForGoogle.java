// Stand-in for the Ogury Google mediation adapter (co.ogury), which no registry here serves.
package com.ogury.mobileads;

import android.content.Context;

import com.google.android.gms.ads.AdError;

/**
 * Thumbnail ad shown through Google's ad SDKs; subclasses pass its events on.
 */
public abstract class OguryThumbnailAdForGoogle {

  public OguryThumbnailAdForGoogle(Context context, String adUnitId, Integer width, Integer height) {
  }

  protected abstract void sendOnAdLoaded();

  protected abstract void sendOnAdImpression();

  protected abstract void sendOnAdClicked();

  protected abstract void sendOnAdClosed();

  protected abstract void sendOnAdError(AdError adError);
}
