// Stand-in for the Compass reading tracker (com.galrerel.compass.tracker.CompassTracking): it keeps
// the account it was initialized with and the page being read, from trackNewPage() until
// stopTracking(). It sends no ping, as no Compass server is reached.
package com.galrerel.compass.tracker

import android.content.Context

class CompassTracking private constructor() {
    private var accountId: String? = null
    private var pageType = 0
    private var pageUrl: String? = null

    fun trackNewPage(url: String) {
        pageUrl = url
    }

    fun stopTracking() {
        pageUrl = null
    }

    companion object {
        private val instance = CompassTracking()

        fun initialize(context: Context, accountId: String, pageType: Int) {
            instance.accountId = accountId
            instance.pageType = pageType
        }

        fun getInstance(): CompassTracking = instance
    }
}
