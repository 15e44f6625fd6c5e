/*
 * Deprecated alias of the ads-package DFP discovery config; its only constructor passes the banner
 * arguments straight to the parent.
 */
package com.gardenor.core.discovery.models;

import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;

/**
 * @deprecated use com.gardenor.core.ads.discovery.models.EasyDiscoveryDfpAdConfig
 */
@Deprecated
public class EasyDiscoveryDfpAdConfig extends com.gardenor.core.ads.discovery.models.EasyDiscoveryDfpAdConfig {

	public EasyDiscoveryDfpAdConfig(EasyDfpBannerArgs dfpBannerArgs) {
		super(dfpBannerArgs);
	}
}
