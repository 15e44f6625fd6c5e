/*
 * Starts cast playback of the source URL as an MP4 item once a cast session becomes available.
 * Losing the session does nothing.
 */
package com.gardenor.core.player

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener

class CastSessionListener(private val fragment: PlayerFragment, private val source: String) :
    SessionAvailabilityListener {

    override fun onCastSessionAvailable() {
        fragment.castPlayer?.setMediaItem(
            MediaItem.Builder()
                .setUri(source)
                .setMimeType("video/mp4")
                .build()
        )

        // If castPlayer is null, both calls are skipped.
        fragment.castPlayer?.play()
    }

    override fun onCastSessionUnavailable() {
    }

}
