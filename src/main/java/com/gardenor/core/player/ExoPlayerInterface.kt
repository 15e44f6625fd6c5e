/*
 * Wraps the ExoPlayer of a StyledPlayerView together with an IMA ads loader behind
 * PlayerInterface, and turns player and ad events into plain callbacks. preparePlayer builds the
 * player and loader and must run first: loadVideo and the listener registrations act on
 * playerView.player only when it exists, and releasePlayer needs the lateinit adsLoader. IMA ad
 * events go either to dedicated listeners or through adEventsMap by event type. The shared flag
 * blockExoPlayEvent is set by loadVideo when a pre-roll is pending. An ad error or
 * CONTENT_RESUME_REQUESTED clears it, and while it is set, content play/pause callbacks are
 * dropped.
 */
package com.gardenor.core.player

import android.net.Uri
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.gardenor.core.player.model.AdMetaData
import com.gardenor.core.player.model.AdSource
import com.gardenor.core.player.model.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * [PlayerInterface] implementation backed by ExoPlayer with IMA ads
 */
class ExoPlayerInterface(private val playerView: StyledPlayerView, private val localeCode: String?) : PlayerInterface {

    private lateinit var adsLoader : ImaAdsLoader
    private var pauseListener : (() -> Unit)? = null
    private var playListener : (() -> Unit)? = null
    private var adDataListener : ((AdMetaData) -> Unit)? = null
    private var adErrorListener : ((Error) -> Unit)? = null
    /**
     * Holds at most one callback per IMA event type, because a later registration replaces the
     * earlier one. Event types with no entry are ignored.
     */
    private val adEventsMap : MutableMap<AdEvent.AdEventType, (() -> Unit)> = mutableMapOf()
    /**
     * Records every url passed to loadVideo, including repeats, so that a pre-roll blocks
     * play/pause events only on the first load of a url.
     */
    private val adsIds: MutableList<Any> = mutableListOf()

    //Blocks the play / pause callbacks while a pre-roll ad is pending
    private var blockExoPlayEvent = false

    //Global full screen listener
    private var fullScreenChangedListener: ((Boolean) -> Unit)? = null

    //Global player playing listener
    private val playPauseListener =
        object : Player.Listener {
            // This listener is attached only in addOnPlayListener, so pauseListener is never
            // reached unless that method ran while a player existed.
            override fun onIsPlayingChanged(isPlaying: Boolean) {

                if (blockExoPlayEvent) return //Ignored until the pre-roll ad is done
                if (isPlaying) {
                    playListener?.invoke()
                } else {
                    pauseListener?.invoke()
                }
            }

        }

    override fun addOnSetupErrorListener(listener: ((Error) -> Unit)?) {
    }

    /**
     * The content url also serves as the ads id that the IMA loader receives. The MediaItem is
     * only set here, not prepared.
     */
    override fun loadVideo(url: String, preRollUrl : String?, adSource : AdSource?) {
        val mediaItemBuilder = MediaItem.Builder()
        if (preRollUrl != null) {
            val adTag = Uri.parse(preRollUrl)
            val config = MediaItem.AdsConfiguration.Builder(adTag).setAdsId(url).build()
            mediaItemBuilder.setAdsConfiguration(config)
        }
        mediaItemBuilder.setUri(url)
        // The check runs before the add, so it sees only earlier loads: the first load of a url
        // with a pre-roll gives true, and a reload of the same url gives false.
        blockExoPlayEvent = preRollUrl != null && !adsIds.contains(url)
        adsIds.add(url)

        // Nothing is loaded if preparePlayer has not yet created the player.
        playerView.player?.setMediaItem(mediaItemBuilder.build())
    }

    /**
     * Prepare exoplayer to play a video
     */
    fun preparePlayer() {
        //Set up the sdk language
        val sdk = ImaSdkFactory.getInstance().createImaSdkSettings()
        sdk.language = localeCode


        /**
         * ad loader to load ad and handle ad events.
         */
        this.adsLoader = ImaAdsLoader.Builder(playerView.context)
            .setAdErrorListener {
                // Clearing the flag after an ad failure lets content play/pause events reach the
                // listeners again.
                adErrorListener?.invoke(Error.fromExoAdErrorEvent(it))
                blockExoPlayEvent = false
            }
            .setAdEventListener {
                // LOADED goes to the metadata listener. RESUMED reuses the STARTED callback, so a
                // resumed ad looks like an ad play. CONTENT_RESUME_REQUESTED only ends the
                // blocking and is not forwarded, and every other type is looked up in adEventsMap.
                when {
                    it.type == AdEvent.AdEventType.LOADED -> { adDataListener?.invoke(
                        AdMetaData.fromExoAdEvent(it)
                    )
                    }
                    it.type == AdEvent.AdEventType.RESUMED -> { adEventsMap[AdEvent.AdEventType.STARTED]?.invoke()
                    }
                    it.type == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> { blockExoPlayEvent = false }
                    else -> { adEventsMap[it.type]?.invoke()
                    }
                }
            }
            .setImaSdkSettings(sdk)
            .setVastLoadTimeoutMs(10000)
            .setMediaLoadTimeoutMs(10000)
            .build()

        //Add adSLoaded listener to make changes on AdsRenderingSettings for preloading
        adsLoader.adsLoader?.addAdsLoadedListener {
            // Runs each time IMA finishes loading ads for a request, and initializes that ads
            // manager with a 10000 ms video load timeout and preloading on.
            val imaSdk = ImaSdkFactory.getInstance()
            val preference: com.google.ads.interactivemedia.v3.api.AdsRenderingSettings =
                imaSdk.createAdsRenderingSettings().also { pref ->
                    pref.setLoadVideoTimeout(10000)
                    pref.enablePreloading = true
                }
            it.adsManager.init(preference)
        }

        // The MediaSourceFactory creates the MediaSource for a MediaItem.
        // The ad view provider provides ad views for overlays on top of the player.
        val dataSourceFactory = DefaultDataSource.Factory(playerView.context)
        // Every MediaItem gets the same adsLoader, so the ads configuration added in loadVideo is
        // served by it. The player view supplies the ad overlay views.
        val mediaSourceFactory: MediaSource.Factory = DefaultMediaSourceFactory(dataSourceFactory)
            .setAdsLoaderProvider { adsLoader }
            .setAdViewProvider(playerView)

        // ExoPlayer Config
        val exoPlayer = ExoPlayer.Builder(playerView.context)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()

        // The player is attached to the view and handed to the loader before prepare() runs.
        playerView.player = exoPlayer
        adsLoader.setPlayer(exoPlayer)

        // ExoPlayer Setup
        exoPlayer.prepare()
    }

    /**
     * Release the player
     */
    fun releasePlayer() {
        // The loader is detached from the player before either is released.
        adsLoader.setPlayer(null)
        adsLoader.release()
        playerView.player?.release()
        // With the view's player cleared, every playerView.player?. call below does nothing until
        // preparePlayer runs again.
        playerView.player = null
    }

    override fun isPlaying() = playerView.player?.isPlaying ?: false

    override fun setAutoPlay(autoPlay: Boolean) {
        playerView.player?.playWhenReady = autoPlay
    }

    override fun getAutoPlay() = playerView.player?.playWhenReady ?: false

    override fun stop() {
        playerView.player?.stop()
    }

    override fun play() {
        playerView.player?.play()
    }

    override fun pause() {
        playerView.player?.pause()
    }

    override fun seekTo(position: Double) {
        // Converts seconds to milliseconds and truncates the result: 12.5 becomes 12500.
        playerView.player?.seekTo((position * 1000).toLong())
    }

    override fun setMute(muted: Boolean) {
        // Unmuting sets the volume to 1f, not to the volume used before muting.
        playerView.player?.volume = if (muted) 0f else 1f
    }

    override fun isMuted(): Boolean {
        // True only for a volume of exactly 0f. With no player, null is not equal to 0f, so the
        // result is false.
        return playerView.player?.volume == 0f
    }

    private var isFullScreen = false
    override fun setFullscreen(fullscreen: Boolean, allowRotations: Boolean) {
        // Only records the flag and notifies the listener. The layout itself is not changed here.
        isFullScreen = fullscreen
        fullScreenChangedListener?.invoke(fullscreen)
    }

    override fun isFullscreen() = isFullScreen

    override fun position(): Double {
        // Milliseconds become seconds, so 4500 ms gives 4.5, and the result is 0 when there is no
        // player.
        return ((playerView.player?.currentPosition ?: 0L).toDouble() / 1000.0)
    }

    override fun duration(): Double {
        // When ExoPlayer does not know the duration it reports C.TIME_UNSET, which passes through
        // here as a large negative number.
        return ((playerView.player?.duration ?: 0L).toDouble() / 1000.0)
    }

    override fun setControlsVisibility(visible: Boolean) {
        // Only the ad overlay follows the visible flag. The content controller is hidden either
        // way.
        playerView.adViewGroup.visibility = if (visible) View.VISIBLE else View.GONE
        playerView.hideController()

        // Keep the controller hidden whenever it tries to show up
        playerView.setControllerVisibilityListener(StyledPlayerView.ControllerVisibilityListener { playerView.hideController() })
    }

    override fun addOnPlayListener(listener: (() -> Unit)?) {
        this.playListener = listener
        // Also attaches the shared play/pause listener to the current player, which is what lets
        // both play and pause callbacks fire.
        playerView.player?.addListener(playPauseListener)
    }

    override fun addOnPauseListener(listener: (() -> Unit)?) {
        pauseListener = listener
    }

    override fun addOnTimeListener(lifecycleOwner: LifecycleOwner, listener: ((time: Double, duration: Double) -> Unit)?) {
        // The loop is tied to the owner's lifecycleScope and ends when that scope is cancelled. If
        // no player exists at launch, the coroutine returns at once.
        lifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.Main.immediate) {
                playerView.player?.let {
                    do{
                        // Polls every 500 ms on the main thread and reports seconds only while
                        // playing: 30000 ms of 120000 ms gives (30.0, 120.0).
                        if(it.isPlaying) listener?.invoke(it.currentPosition.toDouble() / 1000.0, it.duration.toDouble() / 1000.0)
                        delay(500L)
                    } while(true)
                }
            }
        }
    }

    override fun addOnCompleteListener(listener: (() -> Unit)?) {
        // Each call adds another listener to the current player and earlier ones remain, so a
        // player created later does not carry these listeners.
        playerView.player?.addListener(object : Player.Listener{
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == ExoPlayer.STATE_ENDED) listener?.invoke()
            }
        })
    }

    override fun addOnFullscreenListener(listener: ((Boolean) -> Unit)?) {
        fullScreenChangedListener = listener
    }

    override fun addOnMuteListener(listener: ((Boolean) -> Unit)?) {
        playerView.player?.addListener(object : Player.Listener{
            override fun onVolumeChanged(volume: Float) {
                // Fires on every volume change and reports muted only when the new volume is 0.
                listener?.invoke(volume == 0f)
            }
        })
    }

    override fun addOnReadyListener(listener: (() -> Unit)?) {
        playerView.player?.addListener(object : Player.Listener{
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == ExoPlayer.STATE_READY) listener?.invoke()
            }
        })
    }

    override fun addOnAdPlayListener(listener: (() -> Unit)?) {
        // A null listener keeps any existing entry. RESUMED ad events also invoke this callback.
        listener?.let{ adEventsMap[AdEvent.AdEventType.STARTED] = listener }
    }

    override fun addOnAdPauseListener(listener: (() -> Unit)?) {
        listener?.let{ adEventsMap[AdEvent.AdEventType.PAUSED] = listener }
    }

    override fun addOnAdCompleteListener(listener: (() -> Unit)?) {
        listener?.let{ adEventsMap[AdEvent.AdEventType.COMPLETED] = listener }
    }

    override fun addOnAdSkippedListener(listener: (() -> Unit)?) {
        listener?.let { adEventsMap[AdEvent.AdEventType.SKIPPED] = listener }
    }

    override fun addOnAdErrorListener(listener: ((Error) -> Unit)?) {
        adErrorListener = listener
    }

    override fun addOnAdMetaListener(listener: ((AdMetaData) -> Unit)?) {
        adDataListener = listener
    }

    override fun addOnPlayErrorListener(listener: ((Error) -> Unit)?) {
        playerView.player?.addListener(object : Player.Listener{
            override fun onPlayerError(error: PlaybackException) {
                // Each playback failure is converted to the module's Error type before it is
                // delivered.
                listener?.invoke(Error.fromExoPlayerException(error))
            }
        })
    }

    override fun destroy() {
        // Shares releasePlayer's teardown, so calling it before preparePlayer fails on the
        // uninitialized adsLoader.
        releasePlayer()
    }

}
