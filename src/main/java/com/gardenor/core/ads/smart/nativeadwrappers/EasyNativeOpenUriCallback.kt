package com.gardenor.core.ads.smart.nativeadwrappers

import android.content.Context

/**
 * Opens a native ad's click URL inside the app, in place of the browser.
 */
interface EasyNativeOpenUriCallback {
    fun openInside(context: Context, url: String?)
}
