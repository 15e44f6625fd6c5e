package com.gardenor.core.ads.google.admob.models

import com.gardenor.core.ads.interfaces.EasyNativeArgs

/**
 * AdMob native ad settings. No AdMob native adapter is in the framework.
 */
class EasyAdMobNativeArgs : EasyNativeArgs
