// Stand-in for the Smart display SDK (com.smartadserver.android:smart-display-sdk), which no registry here serves. Ad services are not rebuilt.
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.smartadserver.android.library.exception.SASNoAdToDeliverException;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;

/**
 * A banner ad view. No ad server delivers one here, so each load fails with
 * SASNoAdToDeliverException through the listener set at that time, on the main thread.
 */
public class SASBannerView extends SASAdView {

  private BannerListener mBannerListener;

  public SASBannerView(Context context) {
    super(context);
  }

  public SASBannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setBannerListener(BannerListener bannerListener) {
    mBannerListener = bannerListener;
  }

  public void loadAd(SASAdPlacement adPlacement) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (mBannerListener != null) mBannerListener.onBannerAdFailedToLoad(this, new SASNoAdToDeliverException());
    });
  }

  /**
   * Events of a banner.
   */
  public interface BannerListener {

    void onBannerAdLoaded(SASBannerView bannerView, SASAdElement adElement);

    void onBannerAdFailedToLoad(SASBannerView bannerView, Exception e);

    void onBannerAdClicked(SASBannerView bannerView);

    void onBannerAdExpanded(SASBannerView bannerView);

    void onBannerAdCollapsed(SASBannerView bannerView);

    void onBannerAdResized(SASBannerView bannerView);

    void onBannerAdClosed(SASBannerView bannerView);

    void onBannerAdVideoEvent(SASBannerView bannerView, int videoEvent);
  }
}
