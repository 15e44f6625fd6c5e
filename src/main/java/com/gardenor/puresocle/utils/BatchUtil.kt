/*
 * Records a visited_page event in Batch, with the screen name as the event label.
 */
package com.gardenor.puresocle.utils

import com.batch.android.Batch

object BatchUtil {
    fun tagScreen(screen: String) {
        Batch.User.trackEvent("visited_page", screen)
    }
}
