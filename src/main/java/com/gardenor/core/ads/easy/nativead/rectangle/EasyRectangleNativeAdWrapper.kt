package com.gardenor.core.ads.easy.nativead.rectangle

import android.content.Context
import com.gardenor.core.ads.easy.nativead.EasyNativeAdViewProviderFactory
import com.gardenor.core.ads.easy.nativead.EasyNativeAdWrapper

/**
 * A native ad [T] shown as a rectangle.
 */
abstract class EasyRectangleNativeAdWrapper<T>(
    context: Context,
    ad: T,
    adViewProviderFactory: EasyNativeAdViewProviderFactory
) : EasyNativeAdWrapper<T, EasyRectangleNativeAdViewProvider>(context, ad, adViewProviderFactory)
