package com.gardenor.core.ads.easy.nativead.interarticle

import android.content.Context
import com.gardenor.core.ads.easy.nativead.EasyNativeAdViewProviderFactory
import com.gardenor.core.ads.easy.nativead.EasyNativeAdWrapper

/**
 * A native ad [T] shown as an inter-article (editorial) placement.
 */
abstract class EasyInterArticleNativeAdWrapper<T>(
    context: Context,
    ad: T,
    adViewProviderFactory: EasyNativeAdViewProviderFactory
) : EasyNativeAdWrapper<T, EasyInterArticleNativeAdViewProvider>(context, ad, adViewProviderFactory)
