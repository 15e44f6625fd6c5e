/*
 * Hosts a Dailymotion PlayerWebView in a PlayerFragment. setupPlayer attaches a full-screen
 * handler and an inner lifecycle observer, then returns an interface that rebuilds views through
 * the same factory. Ad and play/pause callbacks update the isInAd and playing flags.
 * moveToModeContainer reads those flags to decide whether playback should restart after the view
 * changes container. onVideoPlay also asks the observer to pause again if playback started while
 * the fragment was paused.
 */
package com.gardenor.core.player.dailymotion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.dailymotion.android.player.sdk.PlayerWebView
import com.gardenor.core.player.DailymotionPlayerInterface
import com.gardenor.core.player.PlayerFragment
import com.gardenor.core.player.PlayerInterface
import com.gardenor.core.player.base.DailymotionFullScreenHandler
import com.gardenor.core.player.view.PlayerBarView
import com.gardenor.core.player.view.PlayerContainerView

class DailymotionPlayerFragment : PlayerFragment() {
    /**
     * This is the inner class below, not the standalone DailymotionLifecycleObserver in this
     * package.
     */
    private lateinit var lifecycleObserver: LifecycleObserver

    private var isInAd = false
    /**
     * Null until the first play or pause callback; moveToModeContainer then falls back to the
     * view's videoPaused flag.
     */
    private var playing: Boolean? = null

    private lateinit var fullScreenHandler: DailymotionFullScreenHandler

    /**
     * Relies on playerInterface holding the DailymotionPlayerInterface built in setupPlayer.
     */
    private val playerView: PlayerWebView
        get() = (playerInterface as DailymotionPlayerInterface).playerView

    override fun setupPlayer(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): PlayerInterface {
        fullScreenHandler = DailymotionFullScreenHandler(requireActivity(), playerConfig.defaultOrientation)
            .apply { attach(lifecycle) }

        // Must be assigned before onVideoPlay runs, because that callback reads this lateinit
        // field.
        lifecycleObserver = LifecycleObserver()
        lifecycle.addObserver(lifecycleObserver)

        val playerView = createPlayerView(requireContext(), container)
        return object : DailymotionPlayerInterface(playerView) {
            // Recreated views take the original's context and get the same layout params as the
            // first view.
            override fun recreatePlayerView(original: PlayerWebView, container: ViewGroup?) =
                createPlayerView(original.context, container)
        }
    }

    private fun createPlayerView(context: Context, container: ViewGroup?): PlayerWebView {
        return PlayerWebView(context).apply {
            // Under a ConstraintLayout the view is also pinned to the parent's top.
            layoutParams = if (container is ConstraintLayout) {
                ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
                    topToTop = PARENT_ID
                }
            } else {
                ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            }
        }
    }

    override fun playerView(): View {
        return playerView
    }

    override fun onAdPlay() {
        super.onAdPlay()
        isInAd = true
    }

    override fun onAdSkipped() {
        super.onAdSkipped()
        isInAd = false
    }

    override fun onAdComplete() {
        super.onAdComplete()
        isInAd = false
    }

    override fun onVideoPause() {
        super.onVideoPause()
        playing = false
    }

    override fun onVideoPlay() {
        super.onVideoPlay()
        playing = true
        lifecycleObserver.onPlay()
    }

    override fun onFullScreenChanged(fullscreen: Boolean) {
        super.onFullScreenChanged(fullscreen)
        fullScreenHandler.onFullScreenChanged(fullscreen)
    }

    override fun setFullScreen(fullscreen: Boolean, allowRotation: Boolean) {
        super.setFullScreen(fullscreen, allowRotation)
        onFullScreenChanged(fullscreen)
    }

    // TODO もうちょっとよい条件
    override fun moveToModeContainer(mode: String): Boolean {
        // For example, with no callback seen yet and videoPaused false, isPlaying is true.
        val isPlaying = playing ?: !playerView.videoPaused
        // An ad in progress counts as playable even when the content flag says paused; an ended
        // video never does.
        val canPlay = (isInAd || isPlaying) && !playerView.isEnded

        val parent = binding.root.parent as? PlayerContainerView
        val parentParent = parent?.parent
        // Visibility is read from the PlayerBarView grandparent when there is one, otherwise from
        // the container itself.
        val view = if (parentParent is PlayerBarView) parentParent else parent
        val hidden = view != null && view.visibility != View.VISIBLE

        return super.moveToModeContainer(mode).also { moved ->
            if (mode != "hidden") {
                // Playback restarts only if the move happened or the target container is hidden.
                // For example, a playing video that is moved to a visible container calls play. A
                // failed move into a visible container does not.
                if (canPlay && (moved || hidden)) {
                    playerInterface.play()
                }
            }
        }
    }

    /**
     * Same logic as DailymotionLifecycleObserver, but it reads playerView through the fragment's
     * getter on every call.
     */
    private inner class LifecycleObserver : DefaultLifecycleObserver, LifecycleEventObserver {
        private var isPaused = false
        private var currentState: Lifecycle.State? = null

        override fun onResume(owner: LifecycleOwner) {
            isPaused = false
            playerView.onResume()
        }

        override fun onPause(owner: LifecycleOwner) {
            isPaused = true
            playerView.onPause()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            playerView.release()
        }

        fun onPlay() {
            // Pauses at once when play starts after onPause with no onResume yet, while the last
            // state is below STARTED.
            if ((currentState == null || currentState!! < Lifecycle.State.STARTED) && isPaused) {
                playerView.pause()
            }
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            currentState = event.targetState
        }
    }
}
