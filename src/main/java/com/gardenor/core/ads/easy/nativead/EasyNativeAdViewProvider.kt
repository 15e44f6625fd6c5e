package com.gardenor.core.ads.easy.nativead

/**
 * Gives the views that a native ad of one layout (inter-article, rectangle, square inside) is
 * shown in.
 */
interface EasyNativeAdViewProvider
