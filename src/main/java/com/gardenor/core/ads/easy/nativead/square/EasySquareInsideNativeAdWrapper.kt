package com.gardenor.core.ads.easy.nativead.square

import android.content.Context
import com.gardenor.core.ads.easy.nativead.EasyNativeAdViewProviderFactory
import com.gardenor.core.ads.easy.nativead.EasyNativeAdWrapper

/**
 * A native ad [T] shown as a square inside placement.
 */
abstract class EasySquareInsideNativeAdWrapper<T>(
    context: Context,
    ad: T,
    adViewProviderFactory: EasyNativeAdViewProviderFactory
) : EasyNativeAdWrapper<T, EasySquareInsideNativeAdViewProvider>(context, ad, adViewProviderFactory)
