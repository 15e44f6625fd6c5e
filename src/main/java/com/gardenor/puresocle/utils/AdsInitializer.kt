/*
 * Runs as an AndroidX Startup initializer with no dependencies and starts the Fyber and Ogury ad
 * SDKs with app ids from string resources. On Android P and later it first launches an IO
 * coroutine that deletes webview directories tagged with the process name, so that cleanup runs
 * alongside SDK startup rather than before it.
 */
package com.gardenor.puresocle.utils

import android.content.Context
import android.os.Build
import androidx.annotation.Keep
import androidx.startup.Initializer
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.ogury.core.OguryError
import com.ogury.sdk.Ogury
import com.ogury.sdk.OguryOnStartListener
import com.gardenor.puresocle.R
import com.gardenor.util.io.FileUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
class AdsInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // clean up old directories
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // The try catches only a failure to launch the coroutine; exceptions thrown inside
                // the coroutine are not caught here.
                CoroutineScope(Dispatchers.IO).launch {
                    cleanOldDirectories(context)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        InneractiveAdManager.initialize(context, context.getString(R.string.fyber_app_id))
        val oguryAssetKey = context.getString(R.string.ogury_asset_id)
        // The start listener ignores both success and failure, so an Ogury error leaves no record.
        Ogury.start(
            context,
            oguryAssetKey,
            object : OguryOnStartListener {
                override fun onStarted() {}
                override fun onFailed(error: OguryError) {}
            }
        )
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }


    /**
     * Looks in the cache directory and in the app data directory (the parent of filesDir) and
     * deletes every entry whose name contains webview_ plus the process name. A null directory or
     * listing is skipped.
     */
    private fun cleanOldDirectories(context: Context) {
        listOf<File?>(context.cacheDir, context.filesDir.parentFile)
            .forEach { it?.listFiles { _, name -> name.contains("webview_" + AppUtil.getProcessName()) }
                ?.forEach { FileUtil.deleteRecursively(it, true) }
            }
    }
}
