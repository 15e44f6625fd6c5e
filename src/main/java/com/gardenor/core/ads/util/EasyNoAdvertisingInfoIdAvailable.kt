package com.gardenor.core.ads.util

/**
 * The device gave no advertising id.
 */
class EasyNoAdvertisingInfoIdAvailable : Exception("No advertising id available")
