package com.gardenor.core.ads.interstitial.interfaces;

import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter;

/**
 * An activity that shows interstitials, e.g. when the app comes back from the background (see
 * EasyBackgroundInterstitialDelegate).
 */
public interface IEasyInterstitialActivity extends EasyInterstitialListener {

    /**
     * The adapter that loads its interstitials, or null for none.
     */
    EasyInterstitialBaseAdapter getInterstitialAdapter();

    boolean canLaunchInterstitial();
}
