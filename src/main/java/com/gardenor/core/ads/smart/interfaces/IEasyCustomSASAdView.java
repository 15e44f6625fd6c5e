package com.gardenor.core.ads.smart.interfaces;

/**
 * A Smart ad view whose link opening an EasySASAdClickHandler may take over. A handler that
 * overrides a link calls beforeOpen() first, so the click is counted and the ad left as on a click.
 */
public interface IEasyCustomSASAdView {
    void beforeOpen();
}
