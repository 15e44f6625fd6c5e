// Stand-in for the Google Mobile Ads API (play-services-ads), which no registry here serves usably. Ad services are not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

/**
 * Entry point of the SDK.
 */
public class MobileAds {

  /**
   * No mediation adapter is installed, so initialization completes with none, on the main thread.
   */
  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(Collections::emptyMap));
  }

  /**
   * Test device ids only matter to the ad server, which does not exist here.
   */
  public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
  }

  /**
   * The debug menu is served by the ad server, which does not exist here.
   */
  public static void openDebugMenu(Context context, String adUnitId) {
  }
}
