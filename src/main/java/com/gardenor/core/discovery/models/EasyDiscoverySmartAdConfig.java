/*
 * Deprecated alias of the ads-package Smart ad discovery config. Its builder yields this subclass
 * instead of the parent type.
 */
package com.gardenor.core.discovery.models;

import com.gardenor.core.ads.smart.models.EasySmartArgs;

/**
 * @deprecated use com.gardenor.core.ads.discovery.models.EasyDiscoverySmartAdConfig
 */
@Deprecated
public class EasyDiscoverySmartAdConfig extends com.gardenor.core.ads.discovery.models.EasyDiscoverySmartAdConfig {

	public EasyDiscoverySmartAdConfig() {
	}

	public EasyDiscoverySmartAdConfig(EasySmartArgs easySmartArgs) {
		super(easySmartArgs);
	}

	/**
	 * @deprecated use com.gardenor.core.ads.discovery.models.EasyDiscoverySmartAdConfig.Builder
	 */
	@Deprecated
	public static class Builder extends com.gardenor.core.ads.discovery.models.EasyDiscoverySmartAdConfig.Builder {

		/**
		 * Puts the arguments into the inherited smartArgs field; a null value is stored as given.
		 */
		public static Builder with(EasySmartArgs easySmartArgs) {
			Builder builder = new Builder();
			builder.smartArgs = easySmartArgs;
			return builder;
		}

		@Override
		public EasyDiscoverySmartAdConfig _build() {
			// Creates an empty config and then sets the builder's arguments on it, so the result
			// carries whatever smartArgs held at build time.
			EasyDiscoverySmartAdConfig config = new EasyDiscoverySmartAdConfig();
			config.setSmartArgs(smartArgs);
			return config;
		}
	}
}
