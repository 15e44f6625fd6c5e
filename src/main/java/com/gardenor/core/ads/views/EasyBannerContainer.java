package com.gardenor.core.ads.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.gardenor.core.ads.interfaces.EasyBannerArgs;
import com.gardenor.core.ads.interfaces.EasyBannerListener;

/**
 * A view that loads a banner from the args it is handed, each for its own network, and shows it.
 */
public abstract class EasyBannerContainer extends FrameLayout {

    public EasyBannerContainer(Context context) {
        super(context);
    }

    public EasyBannerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyBannerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void loadBanners(EasyBannerListener bannerListener, EasyBannerArgs... args);

    /**
     * Takes the shown banner off the screen.
     */
    public abstract void close();

    public abstract void onDestroy();
}
