// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoController;

/**
 * A banner ad view of Google Ad Manager. No ad server serves one here, so each load fails with no
 * fill through the ad listener set at that time, on the main thread, and the view stays empty.
 */
public class AdManagerAdView extends FrameLayout {

  private final VideoController mVideoController = new VideoController();
  private String mAdUnitId;
  private AdSize[] mAdSizes;
  private AdListener mAdListener;
  private AppEventListener mAppEventListener;

  public AdManagerAdView(Context context) {
    super(context);
  }

  public String getAdUnitId() {
    return mAdUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    mAdUnitId = adUnitId;
  }

  public void setAdSizes(AdSize... adSizes) {
    mAdSizes = adSizes;
  }

  /**
   * Size of the ad shown, null while none is.
   */
  public AdSize getAdSize() {
    return null;
  }

  public AdListener getAdListener() {
    return mAdListener;
  }

  public void setAdListener(AdListener adListener) {
    mAdListener = adListener;
  }

  public AppEventListener getAppEventListener() {
    return mAppEventListener;
  }

  public void setAppEventListener(AppEventListener appEventListener) {
    mAppEventListener = appEventListener;
  }

  public void loadAd(AdManagerAdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (mAdListener != null) mAdListener.onAdFailedToLoad(LoadAdError.noFill());
    });
  }

  /**
   * Information on the response of the ad shown, null while none is.
   */
  public ResponseInfo getResponseInfo() {
    return null;
  }

  public VideoController getVideoController() {
    return mVideoController;
  }

  public void pause() {
  }

  public void resume() {
  }

  /**
   * Drops the listeners, so a pending load reports to nobody.
   */
  public void destroy() {
    mAdListener = null;
    mAppEventListener = null;
  }
}
