/*
 * Callback pair for a native ad result of type T or a possibly null error.
 */
package com.gardenor.core.ads.smart.interfaces

interface EasyOnSASNativeResult<T> {

    fun onSmartNativeSuccess(result: T)

    fun onSmartNativeError(e: Exception?)
}
