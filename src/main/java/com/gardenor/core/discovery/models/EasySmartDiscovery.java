package com.gardenor.core.discovery.models;

/**
 * @deprecated use com.gardenor.core.ads.discovery.models.EasySmartDiscovery
 */
@Deprecated
public class EasySmartDiscovery extends com.gardenor.core.ads.discovery.models.EasySmartDiscovery {

}
