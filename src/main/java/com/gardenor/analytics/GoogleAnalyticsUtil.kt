package com.gardenor.analytics

import android.content.Context
import com.gardenor.analytics.ga.Category
import com.gardenor.analytics.ga.GABuilder
import com.gardenor.analytics.ga.event.GAEventTag
import com.gardenor.analytics.ga.timing.GATimingTag
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import java.util.concurrent.ConcurrentHashMap

/** Builds GA360 hits (screen views, events, timings) and sends them to the trackers added. */
object GoogleAnalyticsUtil {
    private val trackers = ConcurrentHashMap<String, Tracker>()

    /** Adding an id twice changes nothing. */
    internal fun addTracker(context: Context, trackingId: String) {
        trackers.getOrPut(trackingId) { GoogleAnalytics.getInstance(context).newTracker(trackingId) }
    }

    @JvmStatic
    fun gaTag(): GoogleAnalyticsUtil = this

    fun screen(screenName: String): GABuilder<*> = GABuilder.Screen(screenName)

    fun event(category: Category, action: String) = GAEventTag.GAEventTagBuilder(category, action)

    /** Timing of [variable] in [category] lasting [value] ms; the built tag's value can change. */
    fun timing(category: String, variable: String, value: Long) = GATimingTag.GATimingTagBuilder(category, variable, value)

    /** Sends [hit], a map of Measurement Protocol parameters ("&t" for its type...), to every tracker. */
    internal fun send(hit: Map<String, String>) {
        trackers.values.forEach { it.send(hit) }
        TagManager.log("GA $hit")
    }
}
