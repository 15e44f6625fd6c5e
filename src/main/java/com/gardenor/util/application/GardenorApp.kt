package com.gardenor.util.application

import android.content.Context
import androidx.annotation.DrawableRes
import com.gardenor.util.R

/** One of the maker's apps: its package, its name and its menu icon. */
class GardenorApp(val packageName: String, val name: String, @DrawableRes val iconResId: Int) {
    fun isInstalled(context: Context): Boolean = AppsUtil.isAppInstalled(context, packageName)

    /** Opens the app; does nothing when it has no launcher activity. */
    fun launch(context: Context) {
        context.packageManager.getLaunchIntentForPackage(packageName)?.let { context.startActivity(it) }
    }

    /** Opens the app's store page, with [campaign] as the install referrer. */
    fun launchTrackedPlaystore(context: Context, campaign: CampaignParameters) =
        AppsUtil.launchPlayStore(context, packageName, campaign.referrer)
}

/** Install campaign of a store link, sent as the store's referrer, e.g. "utm_source=myapp". */
class CampaignParameters(source: String) {
    val referrer = "utm_source=$source"
}

object GardenorAppUtil {
    /**
     * The app of [packageName] in the `gardenor_apps` catalogue, whose entries are arrays of
     * [package name, name, icon]; null when the package is not listed.
     */
    @JvmStatic
    fun getGardenorApp(context: Context, packageName: String): GardenorApp? {
        val res = context.resources
        val apps = res.obtainTypedArray(R.array.gardenor_apps)
        try {
            for (i in 0 until apps.length()) {
                val app = res.obtainTypedArray(apps.getResourceId(i, 0))
                try {
                    if (app.getString(0) == packageName) {
                        return GardenorApp(packageName, app.getString(1).orEmpty(), app.getResourceId(2, 0))
                    }
                } finally {
                    app.recycle()
                }
            }
        } finally {
            apps.recycle()
        }
        return null
    }
}
