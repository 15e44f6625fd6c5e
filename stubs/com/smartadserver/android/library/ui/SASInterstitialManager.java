// Stand-in for the Smart display SDK (com.smartadserver.android:smart-display-sdk), which no registry here serves. Ad services are not rebuilt.
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smartadserver.android.library.exception.SASNoAdToDeliverException;
import com.smartadserver.android.library.headerbidding.SASBiddingAdResponse;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;
import com.smartadserver.android.library.model.SASAdStatus;

/**
 * Loads and shows an interstitial ad. No ad server delivers one here: no ad is ever available, and
 * each load or show fails with SASNoAdToDeliverException through the listener set at that time, on
 * the main thread.
 */
public class SASInterstitialManager {

  private final Context mContext;
  private InterstitialListener mInterstitialListener;
  private InterstitialView mInterstitialView;

  public SASInterstitialManager(Context context, SASAdPlacement adPlacement) {
    mContext = context;
  }

  public SASInterstitialManager(Context context, SASBiddingAdResponse biddingAdResponse) {
    mContext = context;
  }

  protected InterstitialView createInterstitialView(Context context) {
    return new InterstitialView(context);
  }

  /**
   * The view that shows the ad, made on first use.
   */
  public InterstitialView getInterstitialView() {
    if (mInterstitialView == null) {
      mInterstitialView = createInterstitialView(mContext);
    }
    return mInterstitialView;
  }

  public void setInterstitialListener(InterstitialListener interstitialListener) {
    mInterstitialListener = interstitialListener;
  }

  public SASAdStatus getAdStatus() {
    return SASAdStatus.NOT_AVAILABLE;
  }

  public void loadAd() {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (mInterstitialListener != null) mInterstitialListener.onInterstitialAdFailedToLoad(this, new SASNoAdToDeliverException());
    });
  }

  public void show() {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (mInterstitialListener != null) mInterstitialListener.onInterstitialAdFailedToShow(this, new SASNoAdToDeliverException());
    });
  }

  public void reset() {
    if (mInterstitialView != null) mInterstitialView.reset();
  }

  public void onDestroy() {
    if (mInterstitialView != null) mInterstitialView.onDestroy();
  }

  /**
   * Events of an interstitial.
   */
  public interface InterstitialListener {

    void onInterstitialAdLoaded(SASInterstitialManager interstitialManager, SASAdElement adElement);

    void onInterstitialAdFailedToLoad(SASInterstitialManager interstitialManager, Exception e);

    void onInterstitialAdShown(SASInterstitialManager interstitialManager);

    void onInterstitialAdFailedToShow(SASInterstitialManager interstitialManager, Exception e);

    void onInterstitialAdClicked(SASInterstitialManager interstitialManager);

    void onInterstitialAdDismissed(SASInterstitialManager interstitialManager);

    void onInterstitialAdVideoEvent(SASInterstitialManager interstitialManager, int videoEvent);
  }

  /**
   * The full-screen view of an interstitial.
   */
  public class InterstitialView extends SASAdView {

    public InterstitialView(Context context) {
      super(context);
    }
  }
}
