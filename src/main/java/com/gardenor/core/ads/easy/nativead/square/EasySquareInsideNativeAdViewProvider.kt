package com.gardenor.core.ads.easy.nativead.square

import com.gardenor.core.ads.easy.nativead.EasyNativeAdViewProvider

/**
 * Gives the views of a native ad shown as a square inside placement.
 */
interface EasySquareInsideNativeAdViewProvider : EasyNativeAdViewProvider
