package com.gardenor.core.ads.interfaces

/**
 * Settings of a native ad request for one ad network.
 */
interface EasyNativeArgs
