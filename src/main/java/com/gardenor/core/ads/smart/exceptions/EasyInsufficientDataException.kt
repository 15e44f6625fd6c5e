package com.gardenor.core.ads.smart.exceptions

/**
 * The Smart args lack the page or the format id.
 */
class EasyInsufficientDataException : Exception("Smart args lack the page or the format id")
