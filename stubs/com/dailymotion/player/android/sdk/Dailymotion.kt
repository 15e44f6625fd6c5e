// Stand-in for the Dailymotion player SDK's entry points (com.dailymotion.player.android.sdk:
// Dailymotion, LogLevel, PlayerParameters, Orientation). createPlayer() hands back a plain
// PlayerView, which keeps the video it is asked to play and reports its state to the listeners.
package com.dailymotion.player.android.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.webview.error.PlayerError

enum class LogLevel { All }

/** What the player plays with: the ad tag parameters and whether it starts muted. */
data class PlayerParameters(val adParameters: Map<String, String>? = null, val isMuted: Boolean = false)

/** The screen orientation of the full screen player. */
sealed class Orientation {
    object Portrait : Orientation()
    object ReversePortrait : Orientation()
    object Landscape : Orientation()
    object ReverseLandscape : Orientation()
}

object Dailymotion {
    internal var logLevel: LogLevel? = null

    interface PlayerSetupListener {
        fun onPlayerSetupSuccess(playerView: PlayerView)
        fun onPlayerSetupFailed(error: PlayerError)
    }

    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }

    /**
     * Builds the player of playerId, loaded with the video player (if any), and hands it to the
     * setup listener on the next main-loop pass; a blank playerId fails the setup.
     */
    fun createPlayer(
        context: Context,
        playerId: String,
        player: String? = null,
        galleryId: String? = null,
        playerParams: PlayerParameters = PlayerParameters(),
        playerListener: PlayerListener? = null,
        videoListener: VideoListener? = null,
        adListener: AdListener? = null,
        playerSetupListener: PlayerSetupListener
    ) {
        Handler(Looper.getMainLooper()).post {
            if (playerId.isBlank()) {
                playerSetupListener.onPlayerSetupFailed(PlayerError("No player id"))
            } else {
                val view = PlayerView(context, playerParams, playerListener, videoListener, adListener)
                player?.let { view.loadContent(mediaId = it) }
                playerSetupListener.onPlayerSetupSuccess(view)
            }
        }
    }
}
