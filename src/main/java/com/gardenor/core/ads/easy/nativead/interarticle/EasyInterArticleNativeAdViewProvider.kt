package com.gardenor.core.ads.easy.nativead.interarticle

import com.gardenor.core.ads.easy.nativead.EasyNativeAdViewProvider

/**
 * Gives the views of a native ad shown as an inter-article (editorial) placement.
 */
interface EasyInterArticleNativeAdViewProvider : EasyNativeAdViewProvider
