/*
 * Deprecated alias of the ads-package bitmap discovery config, with a builder that produces
 * instances of this subclass instead of the parent type.
 */
package com.gardenor.core.discovery.models;

import android.graphics.Bitmap;

/**
 * @deprecated use com.gardenor.core.ads.discovery.models.EasyDiscoveryBitmapConfig
 */
@Deprecated
public class EasyDiscoveryBitmapConfig extends com.gardenor.core.ads.discovery.models.EasyDiscoveryBitmapConfig {

	private EasyDiscoveryBitmapConfig() {
	}

	@Deprecated
	public EasyDiscoveryBitmapConfig(Bitmap bitmap) {
		super(bitmap);
	}

	/**
	 * @deprecated use com.gardenor.core.ads.discovery.models.EasyDiscoveryBitmapConfig.Builder
	 */
	@Deprecated
	public static class Builder extends com.gardenor.core.ads.discovery.models.EasyDiscoveryBitmapConfig.Builder {

		/**
		 * Writes the bitmap straight into the inherited builder field; this subclass builder is
		 * what makes _build return the deprecated type.
		 */
		public static Builder with(Bitmap bitmap) {
			Builder builder = new Builder();
			builder.bitmap = bitmap;
			return builder;
		}

		@Override
		public EasyDiscoveryBitmapConfig _build() {
			// Builds through the private no-argument constructor, then hands the builder's bitmap
			// to setBitmap, so the bitmap given to with ends up on the config.
			EasyDiscoveryBitmapConfig config = new EasyDiscoveryBitmapConfig();
			config.setBitmap(bitmap);
			return config;
		}
	}
}
