package com.gardenor.analytics.firebase

import android.os.Bundle
import com.gardenor.analytics.FirebaseAnalyticsUtil

/** Builder of a GA4 event: its name and parameters, null ones left out; [tag] logs it. */
class FABuilder internal constructor(private val name: String) {
    private val params = Bundle()

    fun param(key: String, value: String?): FABuilder {
        if (value != null) params.putString(key, value)
        return this
    }

    fun tag() = FirebaseAnalyticsUtil.send(name, Bundle(params))
}
