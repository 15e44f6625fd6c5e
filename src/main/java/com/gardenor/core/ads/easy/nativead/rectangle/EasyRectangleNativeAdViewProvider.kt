package com.gardenor.core.ads.easy.nativead.rectangle

import com.gardenor.core.ads.easy.nativead.EasyNativeAdViewProvider

/**
 * Gives the views of a native ad shown as a rectangle.
 */
interface EasyRectangleNativeAdViewProvider : EasyNativeAdViewProvider
