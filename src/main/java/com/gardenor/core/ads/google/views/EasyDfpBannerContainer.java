package com.gardenor.core.ads.google.views;

import android.content.Context;
import android.util.AttributeSet;

import com.gardenor.core.ads.views.EasyBannerContainer;

/**
 * A banner container that loads Ad Manager banners; the app's DFPBannerContainer is the one
 * layouts use.
 */
public abstract class EasyDfpBannerContainer extends EasyBannerContainer {

    public EasyDfpBannerContainer(Context context) {
        super(context);
    }

    public EasyDfpBannerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyDfpBannerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
