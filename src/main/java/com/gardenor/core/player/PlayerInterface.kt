/*
 * Declares what a video player offers its callers: loading a video with an optional pre-roll and
 * ad source, playback controls, state queries and setters. It also registers callbacks for player
 * and ad events. Callers load a video, drive it with the control methods, and observe results only
 * through the registered callbacks.
 */
package com.gardenor.core.player

import androidx.lifecycle.LifecycleOwner
import com.gardenor.core.player.model.AdMetaData
import com.gardenor.core.player.model.AdSource
import com.gardenor.core.player.model.Error

interface PlayerInterface {

    /**
     * preRollUrl and adSource default to null, so a plain video can be loaded with just its url.
     */
    fun loadVideo(url: String, preRollUrl: String?=null, adSource: AdSource?=null)
    fun play()
    fun pause()
    fun stop()
    fun destroy()

    fun isPlaying(): Boolean
    fun duration(): Double
    fun position(): Double

    fun getAutoPlay(): Boolean

    fun isFullscreen(): Boolean
    fun isMuted(): Boolean

    fun addOnMuteListener(listener: ((Boolean) -> Unit)?)
    fun addOnReadyListener(listener: (() -> Unit)?)
    fun addOnPlayListener(listener: (() -> Unit)?)
    fun addOnPauseListener(listener: (() -> Unit)?)
    fun addOnCompleteListener(listener: (() -> Unit)?)
    fun addOnSetupErrorListener(listener: ((error: Error) -> Unit)?)
    fun addOnPlayErrorListener(listener: ((error: Error) -> Unit)?)
    /**
     * Unlike the other registrations, the time listener is tied to a LifecycleOwner. It reports
     * position and duration as Doubles, the same type that position() and duration() return.
     */
    fun addOnTimeListener(lifecycleOwner: LifecycleOwner, listener: ((position: Double, duration: Double) -> Unit)?)
    fun addOnFullscreenListener(listener: ((isFullscreen: Boolean) -> Unit)?)

    //ads related listeners
    fun addOnAdMetaListener(listener: ((metaData: AdMetaData) -> Unit)?)
    fun addOnAdErrorListener(listener: ((error: Error) -> Unit)?)
    fun addOnAdCompleteListener(listener: (() -> Unit)?)
    fun addOnAdPlayListener(listener: (() -> Unit)?)
    fun addOnAdPauseListener(listener: (() -> Unit)?)
    fun addOnAdSkippedListener(listener: (() -> Unit)?)

    /**
     * With no argument autoPlay is true; getAutoPlay reads the value back.
     */
    fun setAutoPlay(autoPlay: Boolean = true)
    fun seekTo(position: Double)
    fun setFullscreen(fullscreen: Boolean, allowRotations: Boolean)
    fun setMute(muted: Boolean)
    fun setControlsVisibility(visible: Boolean)
}
