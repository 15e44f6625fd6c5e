// Stand-in for the Dailymotion player SDK's events (com.dailymotion.player.android.sdk.webview.events).
package com.dailymotion.player.android.sdk.webview.events

sealed class PlayerEvent {
    /** The player's state; the duration and title stay null, as the player plays no media. */
    class PlayerState(val videoId: String?, val isPlaying: Boolean, val isMuted: Boolean) : PlayerEvent() {
        val videoDuration: Double? = null
        val videoTitle: String? = null
    }

    class VideoChange(val videoId: String?) : PlayerEvent()
    class PlaybackPermission : PlayerEvent()
    class PlaybackSpeedChange : PlayerEvent()
    class AdReadyToFetch : PlayerEvent()
    class AdLoaded : PlayerEvent()
    class AdEnd(val reason: String?, val error: String?) : PlayerEvent()
}
