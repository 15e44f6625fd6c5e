/*
 * Abstract base for discovery configurations holding optional top and bottom margins, each given
 * either as raw pixels or as a dimension resource id, where zero means unset. A raw value takes
 * priority over a resource id when resolving pixel sizes. Subclass builders implement _build for
 * their own fields, and the final build then copies the four margins onto whatever _build
 * returned. The Builder constructor is package-private, so only classes in this package can extend
 * it.
 */
package com.gardenor.core.ads.discovery.models;

import android.content.res.Resources;

public abstract class EasyDiscoveryConfig {
    //region Member fields
    private int topMarginResId;
    private int topMargin;
    private int bottomMarginResId;
    private int bottomMargin;
    //endregion

    //region Getters and setters
    public boolean hasTopMargin() {
        // Either form counts, including a negative raw value.
        return topMarginResId != 0 || topMargin != 0;
    }

    public boolean hasBottomMargin() {
        return bottomMarginResId != 0 || bottomMargin != 0;
    }

    public int getTopMarginPixelSize(Resources resources) {
        return getMarginPixelSize(resources, topMargin, topMarginResId);
    }

    public int getBottomMarginPixelSize(Resources resources) {
        return getMarginPixelSize(resources, bottomMargin, bottomMarginResId);
    }

    public void setTopMarginResId(int topMarginResId) {
        this.topMarginResId = topMarginResId;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public void setBottomMarginResId(int bottomMarginResId) {
        this.bottomMarginResId = bottomMarginResId;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }
    //endregion

    //region Utils
    private int getMarginPixelSize(Resources resources, int rawMargin, int marginResId) {
        int marginSize = 0;
        // Example: a raw margin of 8 with a resource id also set returns 8 and ignores the
        // resource. A raw 0 with a resource id but null resources returns 0.
        if(rawMargin != 0) {
            marginSize = rawMargin;
        }
        else if(resources != null && marginResId != 0) {
            marginSize = resources.getDimensionPixelSize(marginResId);
        }
        return marginSize;
    }
    //endregion

    //region Builder
    public static abstract class Builder<T extends EasyDiscoveryConfig> {
        //region Member fields
        private int topMarginResId;
        private int topMargin;
        private int bottomMarginResId;
        private int bottomMargin;
        //endregion

        //region Implementation
        protected abstract T _build();
        //endregion

        //region Building
        public Builder<T> topMarginRes(int topMarginResId) {
            this.topMarginResId = topMarginResId;
            return this;
        }

        public Builder<T> topMargin(int topMargin) {
            this.topMargin = topMargin;
            return this;
        }

        public Builder<T> bottomMarginRes(int bottomMarginResId) {
            this.bottomMarginResId = bottomMarginResId;
            return this;
        }

        public Builder<T> bottomMargin(int bottomMargin) {
            this.bottomMargin = bottomMargin;
            return this;
        }

        /**
         * Margins are applied after _build, so they override anything a subclass set there.
         */
        public final T build() {
            T easyDiscoveryConfig = _build();
            easyDiscoveryConfig.setTopMarginResId(topMarginResId);
            easyDiscoveryConfig.setTopMargin(topMargin);
            easyDiscoveryConfig.setBottomMarginResId(bottomMarginResId);
            easyDiscoveryConfig.setBottomMargin(bottomMargin);
            return easyDiscoveryConfig;
        }
        //endregion

        //region Constructors
        Builder() {
        }
        //endregion
    }
    //endregion
}
