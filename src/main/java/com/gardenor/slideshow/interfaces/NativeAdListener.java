/*
 * Callback contract for a native ad request, delivering the ad as JSON text.
 */
package com.gardenor.slideshow.interfaces;

public interface NativeAdListener {
        void onAdFetched(String jsonAd);
        void onAdError();
    }
