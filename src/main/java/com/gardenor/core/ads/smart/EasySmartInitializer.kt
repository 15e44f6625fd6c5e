/*
 * Runs as an androidx startup Initializer. When the smart-enable boolean resource is true, it
 * initializes the queries manager with the site id integer resource. It declares no dependencies.
 */
package com.gardenor.core.ads.smart

import android.content.Context
import android.content.res.Resources
import androidx.annotation.Keep
import androidx.startup.Initializer
import com.gardenor.core.ads.smart.managers.EasySmartQueriesManager

@Keep
class EasySmartInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initialize(context)
    }

    private fun initialize(context: Context) {
        if (!context.resources.getBoolean(R.bool.core_ads_smart_enable)) {
            return
        }

        // Initialize serverSiteId
        try {
            // If the site id resource is missing, getInteger throws before init is called; the
            // exception is swallowed, so the manager is never initialized.
            EasySmartQueriesManager.get()
                .init(
                    context,
                    context.resources.getInteger(R.integer.core_ads_smart_site_id)
                )
        } catch (e: Resources.NotFoundException) {
            // Simply do nothing cause siteId is not set. This is a config error.
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
