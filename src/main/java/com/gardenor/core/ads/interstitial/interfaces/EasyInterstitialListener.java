package com.gardenor.core.ads.interstitial.interfaces;

/**
 * Told how an interstitial load ended and what the shown interstitial does. A failed load is told
 * by onNoInterstitialToLoad, after onInterstitialFailed when the failure is more than an empty
 * answer.
 */
public interface EasyInterstitialListener {

    /**
     * Asked once the ad is loaded: the ad is shown only on true.
     */
    Boolean canShowInterstitial();

    /**
     * The ad is loaded and shown.
     */
    void onInterstitialLoaded();

    void onInterstitialFailed(Exception e);

    /**
     * The shown ad is closed; reason: 1 link opened, 2 close button, 3 dismissed, 4 display time
     * over, 5 back key.
     */
    void onInterstitialDismissed(int reason);

    void onInterstitialClicked();

    void onNoInterstitialToLoad();

    /**
     * An app event sent by the creative, e.g. a deep link to open.
     */
    void onAppEventReceived(String name, String data);
}
