/*
 * Keeps the old package name working by subclassing the discovery delegate from the ads package.
 * Its Config overrides each setter only to call the parent and return this subclass, so chained
 * calls keep the deprecated type.
 */
package com.gardenor.core.discovery.delegates;

@Deprecated
public class EasyDiscoveryDelegate extends com.gardenor.core.ads.discovery.delegates.EasyDiscoveryDelegate {

	@Deprecated
	public static class Config extends com.gardenor.core.ads.discovery.delegates.EasyDiscoveryDelegate.Config {

		@Override
		public Config anchorId(int anchorId) {
			super.anchorId(anchorId);
			return this;
		}

		@Override
		public Config discoveryViewId(int discoveryViewId) {
			super.discoveryViewId(discoveryViewId);
			return this;
		}

		@Override
		public Config pushedContentId(int pushedContentId) {
			super.pushedContentId(pushedContentId);
			return this;
		}
	}
}
