/*
 * Supplies ExoPlayer's ad framework with a fixed ViewGroup for rendering ad overlays.
 */
package com.gardenor.webediads.player.util

import android.view.ViewGroup
import com.google.android.exoplayer2.ui.AdViewProvider

class SimpleAdViewProvider(private val adViewGroup: ViewGroup) : AdViewProvider {
    override fun getAdViewGroup(): ViewGroup = adViewGroup
}
