// Stand-in for the Ogury SDK (co.ogury:ogury-sdk), which no registry here serves. Ad services are not rebuilt.
package com.ogury.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ogury.core.OguryError;

/**
 * Entry point of the SDK. With no ad server behind it, a start fails through the listener.
 */
public class Ogury {

  public static void start(Context context, String assetKey, OguryOnStartListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onFailed(new OguryError("No Ogury ad server")));
  }

  public static void start(OguryConfiguration configuration) {
  }
}
