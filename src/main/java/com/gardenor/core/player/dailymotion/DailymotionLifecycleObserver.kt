/*
 * Connects a Dailymotion PlayerWebView to a lifecycle. Resume, pause and destroy events go
 * straight to the web view. The paused flag and the latest target state are kept so that onPlay
 * can pause playback that begins while the owner is below STARTED.
 */
package com.gardenor.core.player.dailymotion

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.dailymotion.android.player.sdk.PlayerWebView

class DailymotionLifecycleObserver(
    private val player: PlayerWebView,
) : DefaultLifecycleObserver, LifecycleEventObserver {

    private var isPaused = false
    private var currentState: Lifecycle.State? = null

    override fun onResume(owner: LifecycleOwner) {
        isPaused = false
        player.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        isPaused = true
        player.onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        player.release()
    }

    fun onPlay() {
        // A null state means no event has arrived yet, which counts as below STARTED.
        if ((currentState == null || currentState!! < Lifecycle.State.STARTED) && isPaused) {
            player.pause()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        currentState = event.targetState
    }
}
