/*
 * Decides, from the URL and the click flag, whether a custom ad view overrides a link.
 */
package com.gardenor.core.ads.smart.interfaces;

import com.smartadserver.android.library.ui.SASAdView;

public interface EasySASAdClickHandler<T extends SASAdView & IEasyCustomSASAdView> {
    public boolean shouldOverrideLink(T sasAdView, String url, boolean isAClick);
}
