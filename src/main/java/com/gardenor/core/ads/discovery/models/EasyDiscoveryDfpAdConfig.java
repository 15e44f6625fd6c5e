package com.gardenor.core.ads.discovery.models;

import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.interfaces.EasyBannerListener;

/**
 * Discovery configuration carrying DFP banner arguments and an optional listener, plus the
 * inherited margins. It has no Builder, so it is made through its constructor and the margin
 * setters.
 */
public class EasyDiscoveryDfpAdConfig extends EasyDiscoveryConfig {
    //region Member fields
    private EasyDfpBannerArgs mDfpArgs;
    /**
     * Null until setListener is called.
     */
    private EasyBannerListener mListener;
    //endregion

    //region Getters and setters
    public EasyDfpBannerArgs getDfpArgs() {
        return mDfpArgs;
    }

    public void setDfpArgs(EasyDfpBannerArgs dfpArgs) {
        mDfpArgs = dfpArgs;
    }

    public EasyBannerListener getListener() {
        return mListener;
    }

    public void setListener(EasyBannerListener listener) {
        mListener = listener;
    }
    //endregion

    //region Constructors
    public EasyDiscoveryDfpAdConfig(EasyDfpBannerArgs dfpArgs) {
        mDfpArgs = dfpArgs;
    }
    //endregion
}
