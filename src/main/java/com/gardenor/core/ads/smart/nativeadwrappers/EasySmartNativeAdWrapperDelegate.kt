/*
 * Routes click, impression and teardown events for SAS native ads shown through the wrappers. A
 * click counts the click on the ad, then opens its click URL through the callback, or with a view
 * intent when no callback is set; hit counts an impression; destroy drops the callback so later
 * clicks use the intent.
 */
package com.gardenor.core.ads.smart.nativeadwrappers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.smartadserver.android.library.model.SASNativeAdElement
import com.gardenor.core.ads.easy.nativead.EasyNativeAdViewProvider
import com.gardenor.core.ads.easy.nativead.EasyNativeAdWrapper

@Suppress("UNUSED", "UNCHECKED_CAST")
internal class EasySmartNativeAdWrapperDelegate<
        ViewProvider : EasyNativeAdViewProvider,
        Wrapper : EasyNativeAdWrapper<SASNativeAdElement, ViewProvider>
        >(
    val context: Context,
    wrapper: Wrapper,
    var openUriCallback: EasyNativeOpenUriCallback?
) : EasyNativeAdWrapper.Delegate<SASNativeAdElement, ViewProvider, Wrapper>(wrapper) {

    override fun onClick(v: View?) {
        wrapper.ad.triggerClickCount()
        // Read once into a local so the null check and the call use the same value.
        val callback = openUriCallback
        if (callback != null)
            callback.openInside(context, wrapper.ad.clickUrl)
        else {
            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.data = Uri.parse(wrapper.ad.clickUrl)
            context.startActivity(browserIntent)
        }
    }

    override fun hit() {
        wrapper.ad.triggerImpressionCount()
    }

    override fun destroy() {
        openUriCallback = null
    }
}
