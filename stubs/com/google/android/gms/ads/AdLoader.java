// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Loads native ads. No ad server serves one here, so each load fails with no fill through the
 * listener, on the main thread.
 */
public class AdLoader {

  private final AdListener mAdListener;

  private AdLoader(AdListener adListener) {
    mAdListener = adListener;
  }

  public void loadAd(AdManagerAdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (mAdListener != null) mAdListener.onAdFailedToLoad(LoadAdError.noFill());
    });
  }

  public static class Builder {

    private AdListener mAdListener;

    public Builder(Context context, String adUnitId) {
    }

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      return this;
    }

    public Builder withAdListener(AdListener adListener) {
      mAdListener = adListener;
      return this;
    }

    public AdLoader build() {
      return new AdLoader(mAdListener);
    }
  }
}
