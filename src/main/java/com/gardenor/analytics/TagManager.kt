package com.gardenor.analytics

import android.content.Context
import android.util.Log
import androidx.core.util.Consumer
import com.gardenor.analytics.evdevio.streaming.EstatStreamingBuilder

/**
 * Entry point of the app's tagging: GA360 hits through [ga], GA4 events through [fa] and eStat
 * streaming tags through [estat]. Call [init] first.
 */
object TagManager {
    internal lateinit var context: Context
        private set
    private var debug = false
    private var logger: Consumer<String>? = null

    /**
     * @param debug true to also write every tag sent to Logcat
     */
    @JvmStatic
    fun init(context: Context, debug: Boolean) {
        this.context = context.applicationContext
        this.debug = debug
        FirebaseAnalyticsUtil.init(this.context)
    }

    /** [logger] receives a line for every tag sent, e.g. a crash reporter's breadcrumbs. */
    @JvmStatic
    fun setAnalyticsLogging(logger: Consumer<String>?) {
        this.logger = logger
    }

    /** GA hits go to every tracking id added, each to its own tracker. */
    fun addGATrackerId(trackingId: String) = GoogleAnalyticsUtil.addTracker(context, trackingId)

    /** @see EvdevioAnalyticsUtil.init */
    fun initEstat(deviceId: String, userConsumerOptIn: Boolean) =
        EvdevioAnalyticsUtil.init(context, deviceId, userConsumerOptIn)

    @JvmStatic
    fun ga(): GoogleAnalyticsUtil = GoogleAnalyticsUtil.gaTag()

    @JvmStatic
    fun fa(): FirebaseAnalyticsUtil = FirebaseAnalyticsUtil.faTag()

    /** Builders of eStat tags, e.g. [EstatStreamingBuilder]. */
    @JvmStatic
    fun estat(): EvdevioAnalyticsUtil = EvdevioAnalyticsUtil.estatTag()

    internal fun log(message: String) {
        logger?.accept(message)
        if (debug) Log.d("TagManager", message)
    }
}
