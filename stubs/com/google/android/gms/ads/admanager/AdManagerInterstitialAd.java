// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * A full-screen Ad Manager ad. No ad server serves one here, so each load fails with no fill
 * through the callback, on the main thread.
 */
public abstract class AdManagerInterstitialAd {

  public static void load(Context context, String adUnitId, AdManagerAdRequest request, AdManagerInterstitialAdLoadCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
  }

  public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

  public abstract void setAppEventListener(AppEventListener listener);

  public abstract void show(Activity activity);
}
