/*
 * Callback through which the adapter reports the video of a tapped row.
 */
package com.gardenor.core.player.adapter

import com.gardenor.core.player.model.Video

interface VideoListAdapterListener {
    fun onVideoClick(video: Video)
}
