package com.gardenor.core.ads.discovery.models;

import android.graphics.Bitmap;

/**
 * Discovery config that shows an in-memory bitmap; its margins come from the base builder.
 */
public class EasyDiscoveryBitmapConfig extends EasyDiscoveryConfig {
    //region Member fields
    private Bitmap mBitmap;
    //endregion

    //region Getters
    public Bitmap getBitmap() {
        return mBitmap;
    }
    //endregion

    //region Setters
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }
    //endregion

    //region Constructors
    protected EasyDiscoveryBitmapConfig() {
    }

    /**
     * Leaves every margin at 0; Builder.with also sets margins.
     */
    @Deprecated
    public EasyDiscoveryBitmapConfig(Bitmap bitmap) {
        mBitmap = bitmap;
    }
    //endregion

    //region Builder
    public static class Builder extends EasyDiscoveryConfig.Builder<EasyDiscoveryBitmapConfig> {
        //region Member fields
        protected Bitmap bitmap;
        //endregion

        //region Implementation
        @Override
        public EasyDiscoveryBitmapConfig _build() {
            EasyDiscoveryBitmapConfig easyDiscoveryConfig = new EasyDiscoveryBitmapConfig();
            // The bitmap is passed through unchecked and may be null.
            easyDiscoveryConfig.setBitmap(bitmap);
            return easyDiscoveryConfig;
        }
        //endregion

        //region Constructors
        public static Builder with(Bitmap bitmap) {
            Builder builder = new Builder();
            builder.bitmap = bitmap;
            return builder;
        }
        //endregion
    }
    //endregion
}
