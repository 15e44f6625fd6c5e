package com.gardenor.analytics

import android.content.Context
import android.os.Bundle
import com.gardenor.analytics.firebase.FABuilder
import com.google.firebase.analytics.FirebaseAnalytics

/** Builds GA4 events and logs them to Firebase Analytics. */
object FirebaseAnalyticsUtil {
    private var analytics: FirebaseAnalytics? = null

    internal fun init(context: Context) {
        analytics = FirebaseAnalytics.getInstance(context)
    }

    @JvmStatic
    fun faTag(): FirebaseAnalyticsUtil = this

    fun event(name: String) = FABuilder(name)

    /** A screen_view event of [screenName], shown by [screenClass] when not null. */
    fun screenBuilder(screenName: String, screenClass: String?) = FABuilder(FirebaseAnalytics.Event.SCREEN_VIEW)
        .param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        .param(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)

    /** Sets a property of the user that later events carry; a null value removes it. */
    fun setUserProperty(name: String, value: String?) {
        analytics?.setUserProperty(name, value)
    }

    internal fun send(name: String, params: Bundle) {
        // Logged first: the SDK may take parameters out of the bundle while it handles it.
        TagManager.log("FA $name $params")
        analytics?.logEvent(name, params)
    }
}
