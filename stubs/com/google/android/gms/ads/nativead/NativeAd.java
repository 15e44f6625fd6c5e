// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * A native ad, made of assets that the app lays out itself. No ad server serves one here.
 */
public abstract class NativeAd {

  public abstract String getHeadline();

  public abstract String getBody();

  public abstract String getCallToAction();

  public abstract String getAdvertiser();

  public abstract Double getStarRating();

  public abstract Image getIcon();

  public abstract List<Image> getImages();

  public abstract void destroy();

  /**
   * Told of each native ad loaded.
   */
  public interface OnNativeAdLoadedListener {

    void onNativeAdLoaded(NativeAd nativeAd);
  }

  /**
   * An image asset of the ad.
   */
  public abstract static class Image {

    public abstract Drawable getDrawable();
  }
}
