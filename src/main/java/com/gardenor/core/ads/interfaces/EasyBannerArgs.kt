package com.gardenor.core.ads.interfaces

/**
 * Settings of a banner request for one ad network; a banner container hands each to the adapter
 * of its network.
 */
interface EasyBannerArgs
