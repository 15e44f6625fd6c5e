package com.gardenor.core.ads.util

/**
 * What a native ad load sends, see [loadNativeAd].
 */
sealed class NativeEvent<out T> {
    class Load<T>(val ad: T) : NativeEvent<T>()
    class Error(val error: Throwable?) : NativeEvent<Nothing>()
    object NoNative : NativeEvent<Nothing>()
    object Click : NativeEvent<Nothing>()
}
