/*
 * Maps lifecycle events to the ExoPlayer parts. Create prepares the player. Resume resumes the
 * view and the full-screen handler. Pause pauses the view, the handler and playback. Stop pauses
 * the view again. Destroy releases the handler and the player, then unregisters the observer.
 */
package com.gardenor.core.player.exoplayer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.exoplayer2.ui.StyledPlayerView
import com.gardenor.core.player.ExoPlayerInterface
import com.gardenor.core.player.base.ExoPlayerFullScreenHandler

class ExoPlayerLifecycleObserver(
    private val playerView: StyledPlayerView,
    private val playerInterface: ExoPlayerInterface,
    private val fullScreenHandler: ExoPlayerFullScreenHandler,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        playerInterface.preparePlayer()
    }

    override fun onResume(owner: LifecycleOwner) {
        playerView.onResume()
        fullScreenHandler.onCustomResume(true)
    }

    override fun onPause(owner: LifecycleOwner) {
        playerView.onPause()
        fullScreenHandler.onPause()
        playerInterface.pause()
    }

    override fun onStop(owner: LifecycleOwner) {
        playerView.onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        fullScreenHandler.onDestroy()
        playerInterface.releasePlayer()
        // Unregistering after release stops any further callbacks from reaching the released
        // player.
        owner.lifecycle.removeObserver(this)
    }
}
