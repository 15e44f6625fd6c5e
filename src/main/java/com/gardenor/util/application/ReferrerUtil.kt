package com.gardenor.util.application

import android.app.Activity
import android.net.Uri
import androidx.core.app.ActivityCompat

object ReferrerUtil {
    /** Who launched the activity: an http(s) page or an "android-app" uri; null when unknown. */
    @JvmStatic
    fun getReferrer(activity: Activity): Uri? = ActivityCompat.getReferrer(activity)
}
