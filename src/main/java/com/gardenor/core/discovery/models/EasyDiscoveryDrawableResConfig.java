/*
 * Deprecated alias of the ads-package drawable-resource discovery config. Its builder returns
 * instances of this subclass.
 */
package com.gardenor.core.discovery.models;

/**
 * @deprecated use com.gardenor.core.ads.discovery.models.EasyDiscoveryDrawableResConfig
 */
@Deprecated
public class EasyDiscoveryDrawableResConfig extends com.gardenor.core.ads.discovery.models.EasyDiscoveryDrawableResConfig {

	public EasyDiscoveryDrawableResConfig() {
		super();
	}

	public EasyDiscoveryDrawableResConfig(int bitmapResId) {
		super(bitmapResId);
	}

	/**
	 * @deprecated use com.gardenor.core.ads.discovery.models.EasyDiscoveryDrawableResConfig.Builder
	 */
	@Deprecated
	public static class Builder extends com.gardenor.core.ads.discovery.models.EasyDiscoveryDrawableResConfig.Builder {

		/**
		 * Stores the resource id in the inherited builder field; no check is made on the id here.
		 */
		public static Builder with(int bitmapResId) {
			Builder builder = new Builder();
			builder.bitmapResId = bitmapResId;
			return builder;
		}

		@Override
		public EasyDiscoveryDrawableResConfig _build() {
			// Uses the no-argument constructor and then setBitmapResId, so the id passed to with
			// is the one the built config carries.
			EasyDiscoveryDrawableResConfig config = new EasyDiscoveryDrawableResConfig();
			config.setBitmapResId(bitmapResId);
			return config;
		}
	}
}
