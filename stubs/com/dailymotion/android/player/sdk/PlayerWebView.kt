// Stand-in for the legacy Dailymotion player SDK's player (com.dailymotion.android.player.sdk:
// PlayerWebView, TCF2Handler): a plain view, not a web player, that keeps the video it was asked to
// load, its position and its play, mute and control states, and reports each change to its event
// listener under the player's event names. It plays no media, so the duration stays 0.
package com.dailymotion.android.player.sdk

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dailymotion.android.player.sdk.events.PlayerEvent
import com.dailymotion.android.player.sdk.events.VolumeChangeEvent

class PlayerWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun interface EventListener {
        fun onEventReceived(event: PlayerEvent)
    }

    private var listener: EventListener? = null
    private var videoId: Any? = null
    private var hasStarted = false
    private var playOnResume = false
    var videoPaused = true
        private set
    var playWhenReady = true
    /** In milliseconds. */
    var position = 0L
        private set
    val duration = 0.0
    /** No media plays, so no video reaches its end. */
    val isEnded = false
    private var isMuted = false
    private var isFullscreen = false
    private var controlsShown = true

    fun setEventListener(listener: EventListener?) {
        this.listener = listener
    }

    /** Keeps the video of payload["video"], and starts it if playWhenReady. */
    fun load(payload: Map<String, Any?>) {
        videoId = payload["video"]
        position = 0
        hasStarted = false
        videoPaused = true
        emit("apiready")
        if (playWhenReady) play()
    }

    fun play() {
        if (videoId == null || !videoPaused) return
        videoPaused = false
        if (!hasStarted) {
            hasStarted = true
            emit("video_start")
        }
        emit("play")
    }

    fun pause() {
        if (videoPaused) return
        videoPaused = true
        emit("pause")
    }

    /** Moves to a time in seconds. */
    fun seek(time: Double) {
        position = (time * 1000).toLong()
        emit("timeupdate")
    }

    fun mute() {
        isMuted = true
        listener?.onEventReceived(VolumeChangeEvent(true))
    }

    fun unmute() {
        isMuted = false
        listener?.onEventReceived(VolumeChangeEvent(false))
    }

    fun setFullscreenButton(fullscreen: Boolean) {
        isFullscreen = fullscreen
    }

    fun showControls(show: Boolean) {
        controlsShown = show
    }

    /** Pauses with the screen; onResume() plays again what was playing. */
    fun onPause() {
        playOnResume = !videoPaused
        pause()
    }

    fun onResume() {
        if (playOnResume) play()
        playOnResume = false
    }

    fun release() {
        pause()
        listener = null
        videoId = null
    }

    private fun emit(name: String) {
        listener?.onEventReceived(PlayerEvent(name))
    }
}

/** Keeps the IAB TCF consent string that the player is to honour. */
class TCF2Handler {
    fun loadConsentString(context: Context, consent: String) {
        consentString = consent
    }

    companion object {
        @JvmStatic
        var consentString: String? = null
            private set
    }
}
