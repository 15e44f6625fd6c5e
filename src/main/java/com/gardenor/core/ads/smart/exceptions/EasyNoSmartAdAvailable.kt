package com.gardenor.core.ads.smart.exceptions

/**
 * Smart answered without an ad.
 */
class EasyNoSmartAdAvailable : Exception("No Smart ad available")
