/*
 * Hosts an ExoPlayer StyledPlayerView in a PlayerFragment. setupPlayer inflates the view and wraps
 * it, together with the locale code, in an ExoPlayerInterface. It then registers an
 * ExoPlayerLifecycleObserver that prepares, pauses and releases the player. Full-screen and
 * orientation calls from the base class go to an ExoPlayerFullScreenHandler.
 */
package com.gardenor.core.player.exoplayer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.exoplayer2.ui.StyledPlayerView
import com.gardenor.core.player.ExoPlayerInterface
import com.gardenor.core.player.PlayerFragment
import com.gardenor.core.player.PlayerInterface
import com.gardenor.core.player.base.ExoPlayerFullScreenHandler
import com.gardenor.core.playerwrapper.databinding.ExoplayerViewBinding

class ExoPlayerFragment : PlayerFragment() {
    private lateinit var playerView: StyledPlayerView
    private lateinit var fullScreenHandler: ExoPlayerFullScreenHandler

    override fun playerView(): View {
        return playerView
    }

    override fun setupPlayer(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): PlayerInterface {
        // Must be created before the observer below, which receives this handler.
        fullScreenHandler = ExoPlayerFullScreenHandler(requireActivity(), playerConfig.defaultOrientation)

        // Inflated without attaching to the container.
        playerView = ExoplayerViewBinding.inflate(inflater, container, false).player
        val exoPlayerInterface = ExoPlayerInterface(playerView, getLocaleCode())
        // An observer added late still receives the earlier lifecycle events up to the current
        // state, so preparePlayer runs even when the fragment is already created.
        lifecycle.addObserver(
            ExoPlayerLifecycleObserver(
                playerView = playerView,
                playerInterface = exoPlayerInterface,
                fullScreenHandler = fullScreenHandler,
            ),
        )
        return exoPlayerInterface
    }

    override fun onFullScreenChanged(fullscreen: Boolean) {
        super.onFullScreenChanged(fullscreen)
        fullScreenHandler.onFullScreenChanged(fullscreen)
    }

    override fun enableOrientationListener(enable: Boolean) {
        super.enableOrientationListener(enable)
        // The handler keeps this flag; nothing else here reads it.
        fullScreenHandler.enableOrientationListener = enable
    }
}
