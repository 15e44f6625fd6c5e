package com.gardenor.core.ads.util

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.guava.future

object AdIdentifierUtil {

    /**
     * Looks the advertising id up off the main thread, where Google Play services require it.
     * Fails when the device has no Play services.
     */
    @JvmStatic
    fun getAdvertisingIdInfoTask(context: Context): ListenableFuture<AdvertisingIdInfo> {
        val appContext = context.applicationContext
        return CoroutineScope(Dispatchers.IO).future {
            AdvertisingIdClient.getAdvertisingIdInfo(appContext).let {
                AdvertisingIdInfo(it.id, it.isLimitAdTrackingEnabled)
            }
        }
    }
}
