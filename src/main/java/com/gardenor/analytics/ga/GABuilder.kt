package com.gardenor.analytics.ga

import android.util.SparseArray
import androidx.core.util.forEach
import com.gardenor.analytics.GoogleAnalyticsUtil

/**
 * Builder of a GA hit: its Measurement Protocol parameters, custom dimensions included; [tag]
 * sends it. Null values are left out.
 *
 * @param B the builder's own type, returned by every chained call
 */
abstract class GABuilder<B : GABuilder<B>> internal constructor(hitType: String) {
    internal val hit = hashMapOf("&t" to hitType)

    @Suppress("UNCHECKED_CAST")
    protected fun set(key: String, value: String?): B {
        if (value != null) hit[key] = value
        return this as B
    }

    /** Custom dimension [index], e.g. 6 for "&cd6". */
    fun customDimens(index: Int, value: String?): B = set("&cd$index", value)

    /** Every dimension of [dimens], keyed by index. */
    @Suppress("UNCHECKED_CAST")
    fun customDimens(dimens: SparseArray<String>?): B {
        dimens?.forEach { index, value -> customDimens(index, value) }
        return this as B
    }

    fun tag() = GoogleAnalyticsUtil.send(HashMap(hit))

    /** A screen view of [screenName]. */
    internal class Screen(screenName: String) : GABuilder<Screen>("screenview") {
        init {
            set("&cd", screenName)
        }
    }
}
