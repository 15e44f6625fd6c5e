package com.gardenor.core.player

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.dailymotion.android.player.sdk.PlayerWebView
import com.dailymotion.android.player.sdk.events.AdTimeUpdateEvent
import com.dailymotion.android.player.sdk.events.PlayerEvent
import com.dailymotion.android.player.sdk.events.VolumeChangeEvent
import com.gardenor.core.player.model.AdMetaData
import com.gardenor.core.player.model.AdSource
import com.gardenor.core.player.model.Error
import kotlin.math.roundToInt

abstract class DailymotionPlayerInterface(playerView: PlayerWebView) : PlayerInterface {
    /**
     * A helper to store player state
     */
    private var hasStartedPlaying = false

    /**
     * A helper to store player mute status
     */
    private var isMuted = false

    /**
     * A helper to store player fullscreen status
     */
    private var isFullScreen = false

    /**
     * A helper to store the current ad time
     *
     * [com.dailymotion.android.player.sdk.events.AdTimeUpdateEvent.getTime] is nullable so we need to track this
     * for the Ad end event handling
     */
    private var currentAdTime: Double? = null

    /**
     * Helpers for player events
     * player event listener only support one listener per player so we need to forward events with this map
     */
    private var playerEventsMap:
            MutableMap<String, (() -> Unit)?> =
        mutableMapOf()

    /**
     * Helpers for player events
     * player event listener only support one listener per player so we need to forward events with those callbacks
     */
    private var timeEvent: ((position: Double, duration: Double) -> Unit)? = null
    private var fullscreenEvent: ((Boolean) -> Unit)? = null
    private var muteEvent: ((Boolean) -> Unit)? = null
    private var errorEvent: ((Error) -> Unit)? = null

    /**
     * Replaced by stop(), so a reference held elsewhere may point to a released view.
     */
    var playerView = playerView
        private set

    /**
     * The Dailymotion player event listener
     * to manage all events at the same place
     */
    private val playerEventsListener by lazy {
        object : PlayerWebView.EventListener {
            override fun onEventReceived(event: PlayerEvent) {
                // Events handled in this first block return early, so they never reach the state
                // keeper or playerEventsMap. This is why "ad_end" listeners run only through
                // checkAdSkipOrEnd.
                when (event.name) {
                    /** Fullscreen handlers **/
                    "notifyFullscreenChanged" -> {
                        // This reports the locally tracked flag set by setFullscreen, not a value
                        // read from the event.
                        fullscreenEvent?.invoke(isFullScreen)
                        return
                    }
                    "fullscreen_toggle_requested" -> {
                        setFullscreen(fullscreen = !(isFullscreen()), allowRotations = true)
                        return
                    }

                    /** Time handlers **/
                    "timeupdate" -> {
                        timeEvent?.invoke(position(), duration())
                        return
                    }
                    "ad_timeupdate" -> {
                        // A non-AdTimeUpdateEvent or an unparsable time returns before assigning,
                        // so the last known ad time is kept.
                        currentAdTime = (event as? AdTimeUpdateEvent)?.time?.toDoubleOrNull()
                            ?: return
                        return
                    }
                    /** Mute handlers **/
                    "volumechange" -> {
                        // Volume changes before "video_start" or "ad_start" are dropped, so the
                        // mute listener only hears changes made once playback has begun.
                        if (hasStartedPlaying)
                            muteEvent?.invoke((event as VolumeChangeEvent).isMuted)
                        return
                    }

                    "error" -> {
                        errorEvent?.invoke(Error.fromDailymotionPayload(event.payload))
                        return
                    }

                    /** Ad end handlers **/
                    "ad_end" -> {
                        /** Simple ad end event **/
                        checkAdSkipOrEnd(event)
                        return
                    }

                    else -> {

                    }
                }

                /** Events keeper **/
                when (event.name) {
                    "video_start", "ad_start" -> hasStartedPlaying = true

                    "video_end" -> hasStartedPlaying = false
                }

                // Only unhandled events get here, for example "play", "pause", "video_end",
                // "apiready", "ad_play" and "ad_pause".
                playerEventsMap[event.name]?.invoke()
            }
        }
    }

    override fun isPlaying(): Boolean {
        return !playerView.videoPaused
    }

    override fun setAutoPlay(autoPlay: Boolean) {
        playerView.playWhenReady = autoPlay
    }

    override fun getAutoPlay(): Boolean {
        return playerView.playWhenReady
    }

    /**
     * Stop is done by swapping in a fresh player view. The view is re-inserted at the old index
     * with the old layout params, so the layout keeps its order and size. Without a parent, the
     * new view is not attached anywhere.
     */
    @Synchronized
    override fun stop() {
        val parent = playerView.parent as? ViewGroup
        val newPlayerView = recreatePlayerView(playerView, parent)

        newPlayerView.layoutParams = playerView.layoutParams
        if (parent != null) {
            // The index must be read before removal so the new view takes the same slot.
            val index = parent.indexOfChild(playerView)
            parent.removeView(playerView)
            parent.addView(newPlayerView, index)
        }

        val old = playerView
        playerView = newPlayerView
        // The old view is released only after playerView points to the replacement, so no call
        // reaches a released view through this field.
        old.release() // release player to destroy it

        // start events listening
        hasStartedPlaying = false
        // The listener was bound to the old view, so it must be attached again or the new view
        // reports no events.
        setupEventListenerIfNeeded()
    }

    /**
     * Recreate a new [PlayerWebView] with same properties than [original]
     * but with a new instance
     * @param original the current player view, we need to replace it
     * @param container the container view, we need it for the player view creation
     * @return a new instance of player view replacement
     */
    protected abstract fun recreatePlayerView(
        original: PlayerWebView,
        container: ViewGroup?
    ): PlayerWebView

    override fun play() {
        playerView.play()
    }

    override fun pause() {
        playerView.pause()
    }

    override fun seekTo(position: Double) {
        playerView.seek(position)
    }

    override fun setMute(muted: Boolean) {
        // Mute state is tracked only here and not updated from "volumechange", so this check
        // compares against the last value set through this method.
        if (isMuted() == muted) return

        if (muted) {
            playerView.mute()
        } else {
            playerView.unmute()
        }

        isMuted = muted
    }

    override fun isMuted(): Boolean {
        return isMuted
    }

    override fun setFullscreen(
        fullscreen: Boolean,
        allowRotations: Boolean
    ) {
        playerView.setFullscreenButton(fullscreen)
        isFullScreen = fullscreen
    }

    override fun isFullscreen(): Boolean {
        return isFullScreen
    }

    override fun loadVideo(
        url: String,
        preRollUrl: String?,
        adSource: AdSource?
    ) {
        // Reset so volume events of the new video are ignored until its playback starts.
        hasStartedPlaying = false
        // The payload is the id of the current video
        // and the ads_params is a custom parameter that you can read on dashboard
        playerView.load(
            payload = mapOf(
                "video" to url,
                "ads_params" to "${preRollUrl ?: "premium"}",
                "syndication" to "SYNDICATION_ID"
            )
        )
    }

    override fun position(): Double {
        return (playerView.position / 1000).toDouble()
    }

    override fun duration(): Double {
        return playerView.duration
    }

    override fun setControlsVisibility(visible: Boolean) {
        playerView.showControls(show = visible)
    }

    /**
     * Each add method replaces the previous listener for its event, and passing null clears it.
     */
    override fun addOnPlayListener(listener: (() -> Unit)?) {
        // setup event listener
        playerEventsMap["play"] = listener
        setupEventListenerIfNeeded()
    }

    override fun addOnPauseListener(listener: (() -> Unit)?) {
        // setup event listener
        playerEventsMap["pause"] = listener
        setupEventListenerIfNeeded()
    }

    override fun addOnTimeListener(
        lifecycleOwner: LifecycleOwner,
        listener: ((position: Double, duration: Double) -> Unit)?
    ) {
        timeEvent = listener
        setupEventListenerIfNeeded()
    }

    override fun addOnCompleteListener(listener: (() -> Unit)?) {
        // setup event listener
        playerEventsMap["video_end"] = listener
        setupEventListenerIfNeeded()
    }

    override fun addOnFullscreenListener(listener: ((Boolean) -> Unit)?) {
        fullscreenEvent = listener
        setupEventListenerIfNeeded()
    }

    override fun addOnMuteListener(listener: ((Boolean) -> Unit)?) {
        muteEvent = listener
        setupEventListenerIfNeeded()
    }

    override fun addOnReadyListener(listener: (() -> Unit)?) {
        // setup event listener
        playerEventsMap["apiready"] = listener
        setupEventListenerIfNeeded()
    }

    override fun addOnAdPlayListener(listener: (() -> Unit)?) {
        // setup event listener
        playerEventsMap["ad_play"] = listener
        setupEventListenerIfNeeded()
    }

    override fun addOnAdPauseListener(listener: (() -> Unit)?) {
        // setup event listener
        playerEventsMap["ad_pause"] = listener
        setupEventListenerIfNeeded()
    }

    override fun addOnAdCompleteListener(listener: (() -> Unit)?) {
        // setup event listener
        playerEventsMap["ad_end"] = listener
        setupEventListenerIfNeeded()
    }

    override fun addOnAdErrorListener(listener: ((error: Error) -> Unit)?) {
        // TODO: need a way with the SDK
    }

    override fun addOnSetupErrorListener(listener: ((error: Error) -> Unit)?) {
        // TODO: need a way with the SDK
    }

    override fun addOnAdSkippedListener(listener: (() -> Unit)?) {
        // setup event listener
        playerEventsMap[EVENT_AD_SKIP] = listener
        setupEventListenerIfNeeded()
    }

    override fun addOnPlayErrorListener(listener: ((error: Error) -> Unit)?) {
        errorEvent = listener
        setupEventListenerIfNeeded()
    }

    override fun addOnAdMetaListener(listener: ((adMetaData: AdMetaData) -> Unit)?) {
        // TODO: need a way with the SDK
    }

    override fun destroy() {
        playerView.release()
    }

    /**
     * Always passes the same lazy listener instance, so calling this repeatedly keeps a single
     * listener on the current view.
     */
    private fun setupEventListenerIfNeeded() {
        playerView.setEventListener(playerEventsListener)
    }

    /**
     * A helper to know the issue with Ad end or skipped for Dailymotion
     * Dailymotion SDK is sending ad end in case of end or skipped
     * So we need to manually check if this was an end or a skip
     */
    private fun checkAdSkipOrEnd(event: PlayerEvent) {
        val duration = duration()
        // Rounding to whole units makes near misses count as a finish: an ad time of 14.6 and a
        // duration of 15.2 both round to 15, so the ad counts as ended. With no ad time received,
        // 0 is used, so any positive duration counts as a skip. currentAdTime is never cleared, so
        // it still holds the last time from an earlier ad.
        val isAdComplete = ((currentAdTime?.roundToInt() ?: 0) >= duration.roundToInt())
        if (isAdComplete) {
            playerEventsMap["ad_end"]?.invoke()
        } else {
            playerEventsMap[EVENT_AD_SKIP]?.invoke()
        }
    }

    companion object {
        private const val EVENT_AD_SKIP = "ad_skip"
    }
}
