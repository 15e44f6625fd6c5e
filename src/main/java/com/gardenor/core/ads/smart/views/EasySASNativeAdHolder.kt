/*
 * Tracks which views a SAS native ad is registered on, so unregisterView can undo those
 * registrations.
 */
package com.gardenor.core.ads.smart.views

import android.view.View
import com.smartadserver.android.library.model.SASNativeAdElement

class EasySASNativeAdHolder(val itemView: View, val ad: SASNativeAdElement) {
    var viewsRegistered: MutableList<View> = mutableListOf()

    fun registerView() {
        // Each register call replaces the list, so unregisterView only reaches the most recently
        // registered view.
        viewsRegistered.clear()
        viewsRegistered.add(itemView)
        ad.registerView(itemView)
    }

    fun registerView(view: View) {
        viewsRegistered.clear()
        viewsRegistered.add(view)
        ad.registerView(view)
    }

    fun registerViews(vararg views: View) {
        viewsRegistered.clear()
    }

    fun unregisterView() {
        viewsRegistered.forEach { ad.unregisterView(it) }
        viewsRegistered.clear()
    }
}
