// Stand-in for the Smart display SDK (com.smartadserver.android:smart-display-sdk), which no registry here serves. Ad services are not rebuilt.
package com.smartadserver.android.library.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smartadserver.android.library.exception.SASNoAdToDeliverException;

/**
 * Loads native ads. No ad server delivers one here, so each load fails with
 * SASNoAdToDeliverException through the listener set at that time.
 */
public class SASNativeAdManager {

  private NativeAdListener mNativeAdListener;

  public SASNativeAdManager(Context context, SASAdPlacement adPlacement) {
  }

  public void setNativeAdListener(NativeAdListener nativeAdListener) {
    mNativeAdListener = nativeAdListener;
  }

  public void loadNativeAd() {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (mNativeAdListener != null) mNativeAdListener.onNativeAdFailedToLoad(new SASNoAdToDeliverException());
    });
  }

  public interface NativeAdListener {

    void onNativeAdLoaded(SASNativeAdElement nativeAdElement);

    void onNativeAdFailedToLoad(Exception e);
  }
}
