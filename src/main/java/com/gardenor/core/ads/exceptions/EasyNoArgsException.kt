package com.gardenor.core.ads.exceptions

/**
 * An ad was asked for without the args its network needs.
 */
class EasyNoArgsException : Exception("No ad args set")
