package com.gardenor.core.ads.discovery.models;

/**
 * Discovery configuration naming its image by drawable resource id, where 0 means none.
 * Builder.with captures the id, _build creates the instance through the protected constructor, and
 * the base build then adds the margins.
 */
public class EasyDiscoveryDrawableResConfig extends EasyDiscoveryConfig {
    //region Member fields
    private int mBitmapResId = 0;
    //endregion

    //region Getters
    public int getBitmapResId() {
        return mBitmapResId;
    }
    //endregion

    //region Setters
    public void setBitmapResId(int bitmapResId) {
        mBitmapResId = bitmapResId;
    }
    //endregion

    //region Constructors
    protected EasyDiscoveryDrawableResConfig() {
    }

    @Deprecated
    public EasyDiscoveryDrawableResConfig(int bitmapResId) {
        mBitmapResId = bitmapResId;
    }
    //endregion

    //region Builder
    public static class Builder extends EasyDiscoveryConfig.Builder<EasyDiscoveryDrawableResConfig> {
        //region Member fields
        protected int bitmapResId;
        //endregion

        //region Implementation
        @Override
        public EasyDiscoveryDrawableResConfig _build() {
            // Sets only the resource id; call build rather than this public _build, or the margins
            // are never copied.
            EasyDiscoveryDrawableResConfig easyDiscoveryConfig = new EasyDiscoveryDrawableResConfig();
            easyDiscoveryConfig.setBitmapResId(bitmapResId);
            return easyDiscoveryConfig;
        }
        //endregion

        //region Constructors
        public static Builder with(int bitmapResId) {
            Builder builder = new Builder();
            builder.bitmapResId = bitmapResId;
            return builder;
        }
        //endregion
    }
    //endregion
}
