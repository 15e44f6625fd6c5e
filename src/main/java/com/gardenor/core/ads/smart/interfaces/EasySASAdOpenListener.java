package com.gardenor.core.ads.smart.interfaces;

/**
 * Told of every link a Smart ad view opens, with the resolved URL.
 */
public interface EasySASAdOpenListener {
    void onOpened(String url);
}
