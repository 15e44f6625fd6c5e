/*
 * Supplies seven no-op interstitial callbacks so a listener overrides only the ones it needs; the
 * loader builds its load-phase and show-phase listeners this way, each handling a different
 * subset.
 */
package com.gardenor.core.ads.smart.helpers

import com.smartadserver.android.library.model.SASAdElement
import com.smartadserver.android.library.ui.SASInterstitialManager

/**
 * Empty implementation of [SASInterstitialManager.InterstitialListener], so subclasses only override the callbacks they need.
 *
 * @see [SASInterstitialManager.InterstitialListener]
 */
abstract class EasySASInterstitialListener : SASInterstitialManager.InterstitialListener {
    /**
     * Unlike the banner variant, the manager argument is non-null, while the ad element may still
     * be null.
     */
    override fun onInterstitialAdLoaded(
        interstitialManager: SASInterstitialManager,
        adElement: SASAdElement?
    ) = Unit

    override fun onInterstitialAdFailedToLoad(
        interstitialManager: SASInterstitialManager,
        e: Exception?
    ) = Unit

    override fun onInterstitialAdFailedToShow(
        interstitialManager: SASInterstitialManager,
        e: Exception?
    ) = Unit

    override fun onInterstitialAdShown(
        interstitialManager: SASInterstitialManager
    ) = Unit

    override fun onInterstitialAdDismissed(
        interstitialManager: SASInterstitialManager
    ) = Unit

    /**
     * Video events are ignored by default, and the loader does not override this one.
     */
    override fun onInterstitialAdVideoEvent(
        interstitialManager: SASInterstitialManager,
        videoEvent: Int
    ) = Unit

    override fun onInterstitialAdClicked(
        interstitialManager: SASInterstitialManager
    ) = Unit
}
