package com.gardenor.util.application

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.pm.PackageInfoCompat

object AppsUtil {
    /** Package info of this application. */
    @JvmStatic
    fun getPackageInfo(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)

    @JvmStatic
    fun getVersionName(context: Context): String? = getPackageInfo(context).versionName

    @JvmStatic
    fun getVersionCode(context: Context): Int = PackageInfoCompat.getLongVersionCode(getPackageInfo(context)).toInt()

    /** The label of this application, as the launcher shows it. */
    @JvmStatic
    fun getApplicationName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    @JvmStatic
    fun isAppDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Opens the store page of [packageName] in the Play Store app, or in a browser when the store
     * is missing. [referrer] is passed on to the store for install attribution.
     */
    @JvmStatic
    @JvmOverloads
    fun launchPlayStore(context: Context, packageName: String, referrer: String? = null) {
        val query = "?id=$packageName" + (referrer?.let { "&referrer=" + Uri.encode(it) } ?: "")
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details$query")).addFlags(flags))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details$query")).addFlags(flags))
        }
    }
}
