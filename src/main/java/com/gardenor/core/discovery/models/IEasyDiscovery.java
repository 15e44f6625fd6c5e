package com.gardenor.core.discovery.models;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * @deprecated use com.gardenor.core.ads.discovery.models.IEasyDiscovery
 */
@Deprecated
@SuppressFBWarnings("NM_SAME_SIMPLE_NAME_AS_INTERFACE")
public interface IEasyDiscovery extends com.gardenor.core.ads.discovery.models.IEasyDiscovery {
}
