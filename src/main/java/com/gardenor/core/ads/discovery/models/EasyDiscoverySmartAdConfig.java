package com.gardenor.core.ads.discovery.models;

import com.gardenor.core.ads.smart.models.EasySmartArgs;

/**
 * Discovery configuration wrapping EasySmartArgs and making sure they carry the "discovery"
 * target. Both setSmartArgs and the deprecated constructor run addDiscoveryTarget. The target is
 * added to the very args object the caller passed in, so the caller sees the change.
 */
public class EasyDiscoverySmartAdConfig extends EasyDiscoveryConfig {
    //region Static final fields
    private static final String AD_TARGET_DISCOVERY = "discovery";
    //endregion

    //region Member fields
    private EasySmartArgs mSmartArgs;
    //endregion

    //region Getters and setters
    public EasySmartArgs getSmartArgs() {
        return mSmartArgs;
    }

    public void setSmartArgs(EasySmartArgs smartArgs) {
        mSmartArgs = smartArgs;
        addDiscoveryTarget();
    }
    //endregion

    //region Constructors
    protected EasyDiscoverySmartAdConfig() {
    }

    @Deprecated public EasyDiscoverySmartAdConfig(EasySmartArgs smartArgs) {
        mSmartArgs = smartArgs;
        addDiscoveryTarget();
    }
    //endregion

    //region Utils
    private void addDiscoveryTarget() {
        // Null args are skipped, and the containsTarget check keeps the target from being added
        // twice when the same args are reused or set again.
        if(mSmartArgs != null && !mSmartArgs.containsTarget(AD_TARGET_DISCOVERY)) {
            mSmartArgs.addTarget(AD_TARGET_DISCOVERY);
        }
    }
    //endregion

    //region Builder
    public static class Builder extends EasyDiscoveryConfig.Builder<EasyDiscoverySmartAdConfig> {
        //region Member fields
        protected EasySmartArgs smartArgs;
        //endregion

        //region Implementation
        @Override public EasyDiscoverySmartAdConfig _build() {
            EasyDiscoverySmartAdConfig easyDiscoveryConfig = new EasyDiscoverySmartAdConfig();
            // Going through the setter rather than assigning the field ensures that configs made
            // by the Builder also get the discovery target.
            easyDiscoveryConfig.setSmartArgs(smartArgs);
            return easyDiscoveryConfig;
        }
        //endregion

        //region Constructors
        public static Builder with(EasySmartArgs easySmartArgs) {
            Builder builder = new Builder();
            builder.smartArgs = easySmartArgs;
            return builder;
        }
        //endregion
    }
    //endregion
}
