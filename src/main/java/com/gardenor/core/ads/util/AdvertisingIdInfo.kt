package com.gardenor.core.ads.util

/**
 * The device's advertising id, and whether the user limits ad tracking.
 */
class AdvertisingIdInfo(val id: String?, val isLimitAdTrackingEnabled: Boolean)
