package com.gardenor.core.ads.easy.nativead

/**
 * Makes the view providers that native ad wrappers show their ads in.
 */
interface EasyNativeAdViewProviderFactory
