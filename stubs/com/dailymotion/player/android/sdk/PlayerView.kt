// Stand-in for the Dailymotion player SDK's views (com.dailymotion.player.android.sdk.PlayerView and
// PlayerContainerView): a plain view that keeps the video it was asked to play, its parameters and
// whether it plays, and reports each change to the listeners it was given. It plays no media.
package com.dailymotion.player.android.sdk

import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import com.dailymotion.player.android.sdk.ads.ima.AdContainerView
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.webview.bridge.ExitFullscreenEvent
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent
import com.dailymotion.player.android.sdk.webview.fullscreen.FullscreenPlayerWebViewDialogFragment
import com.dailymotion.player.android.sdk.webview.fullscreen.FullscreenState

/** Hands bridge events, such as ExitFullscreenEvent, to the player. */
fun interface EventDispatcher {
    fun dispatch(event: Any)
}

/** The player's controls: suspended, the player ignores play and pause. */
class PlayerController(val eventDispatcher: EventDispatcher) {
    var isSuspended = false
}

/** The part of the player that moves to the full screen dialog and back. */
class PlayerContainerView(context: Context) : FrameLayout(context) {
    var playerWebView: PlayerView? = null
    var adContainerView: AdContainerView? = null
}

class PlayerView internal constructor(
    context: Context,
    private var params: PlayerParameters,
    private val playerListener: PlayerListener?,
    private val videoListener: VideoListener?,
    private val adListener: AdListener?
) : FrameLayout(context) {
    private var videoId: String? = null
    private var isPlaying = false
    private var hasStarted = false

    val controller = PlayerController { event ->
        if (event is ExitFullscreenEvent) {
            playerListener?.onFullscreenExit(this)
        }
    }

    var containerView = PlayerContainerView(context)
        private set

    init {
        registerContainerView(containerView)
    }

    /** Takes the container back, as its parent, after full screen. */
    fun registerContainerView(container: PlayerContainerView) {
        containerView = container
        container.playerWebView = this
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun updateParams(params: PlayerParameters) {
        this.params = params
    }

    /** Keeps the video and starts it. */
    fun loadContent(mediaId: String?) {
        videoId = mediaId
        isPlaying = false
        hasStarted = false
        log("load $mediaId")
        playerListener?.onPlayerVideoChange(this, PlayerEvent.VideoChange(mediaId))
        play()
    }

    fun play() {
        if (videoId == null || isPlaying || controller.isSuspended) return
        isPlaying = true
        if (!hasStarted) {
            hasStarted = true
            playerListener?.onPlayerStart(this)
            videoListener?.onVideoStart(this)
        }
        videoListener?.onVideoPlay(this)
    }

    fun pause() {
        if (!isPlaying || controller.isSuspended) return
        isPlaying = false
        videoListener?.onVideoPause(this)
    }

    fun destroy() {
        pause()
        videoId = null
        removeAllViews()
    }

    fun getState(callback: PlayerStateCallback) {
        callback.onPlayerStateReceived(this, PlayerEvent.PlayerState(videoId, isPlaying, params.isMuted))
    }

    /** Hands the full screen dialog to the listener, which shows it. */
    internal fun requestFullscreen() {
        FullscreenState.playerView = this
        playerListener?.onFullscreenRequested(FullscreenPlayerWebViewDialogFragment())
    }

    private fun log(message: String) {
        if (Dailymotion.logLevel == LogLevel.All) Log.d("DailymotionPlayer", message)
    }

    interface PlayerStateCallback {
        fun onPlayerStateReceived(playerView: PlayerView, playerState: PlayerEvent.PlayerState)
    }
}
