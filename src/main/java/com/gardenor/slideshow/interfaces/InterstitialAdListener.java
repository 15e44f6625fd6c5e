/*
 * Callback contract for an interstitial ad request: fetched or failed, without payload.
 */
package com.gardenor.slideshow.interfaces;

public interface InterstitialAdListener {
        void onAdFetched();
        void onAdError();
    }
