/*
 * Base class for interstitial ad units: it holds the unit to show and can report to the network
 * layer that the ad is ready on the client. Subclasses supply how an interstitial is shown in an
 * activity.
 */
package com.fyber.inneractive.sdk;

import android.app.Activity;

import com.fyber.inneractive.sdk.config.AdConfig;
import com.fyber.inneractive.sdk.config.global.GlobalConfig;
import com.fyber.inneractive.sdk.dv.AdRequestSpec;
import com.fyber.inneractive.sdk.dv.BaseAdUnit;
import com.fyber.inneractive.sdk.dv.interstitial.InterstitialAdUnit;
import com.fyber.inneractive.sdk.network.NetworkEvent;
import com.fyber.inneractive.sdk.network.NetworkRequest;

public abstract class AbstractInterstitialAd<T> extends BaseAdUnit<T> {

  /**
   * Null until a subclass or caller assigns it.
   */
  public InterstitialAdUnit interstitial = null;

  public AbstractInterstitialAd(AdConfig globalConfig,
                                GlobalConfig adSpecificConfig,
                                AdRequestSpec adRequestSpec) {
    super(globalConfig, adSpecificConfig, adRequestSpec);
  }

  public void notifyReady() {
    // Any failure while building or sending the ready event is ignored, so calling this never
    // throws.
    try {
      new NetworkRequest.NetworkRequestBuilder(NetworkEvent.EVENT_READY_ON_CLIENT, adConfig, (AdRequestSpec) adRequestSpec, null).send((String) null);
    } catch (Exception e) {
    }
  }

  public abstract void showInterstitial(InterstitialAdUnit interstitial, Activity activity);
}
