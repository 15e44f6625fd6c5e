/*
 * Wraps a player supplied by a subclass in a fragment and moves the fragment's root view between
 * host-supplied containers for the embed, picture-in-picture, dedicated and player-bar modes.
 * Player callbacks are routed into PlayerVM, PlayerBarVM and an optional PlayerEventsListener. The
 * host calls initPlayer first, which stores the config and containers and adds the fragment to the
 * starting container. onCreateView then builds the binding and wires every observer and listener,
 * and only after that may play be called. A finished video goes through playNext, which plays
 * queued post-rolls before the next playlist entry. Play, pause and stop events reach an estat
 * streaming tagger only when the Evdevio checks pass and no pre-roll is playing.
 */
package com.gardenor.core.player

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.gardenor.analytics.EvdevioAnalyticsUtil
import com.gardenor.analytics.evdevio.streaming.EstatStreamingBuilder
import com.gardenor.core.player.adapter.VideoListAdapter
import com.gardenor.core.player.adapter.VideoListAdapterListener
import com.gardenor.core.player.dailymotion.DailymotionPlayerFragment
import com.gardenor.core.player.evdevio.EstatEventType
import com.gardenor.core.player.model.PlayerConfig
import com.gardenor.core.player.model.QualitySource
import com.gardenor.core.player.model.Video
import com.gardenor.core.player.view.PlayerBarView
import com.gardenor.core.player.view.PlayerContainerView
import com.gardenor.core.player.vm.PlayerBarVM
import com.gardenor.core.player.vm.PlayerVM
import com.gardenor.core.player.vm.QualityViewModel
import com.gardenor.core.playerwrapper.R
import com.gardenor.core.playerwrapper.databinding.PlayerFragmentBinding
import com.gardenor.util.view.DragConstraintLayout
import fr.evdevio.mesure.library.android.EstatStreamingTagger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.Duration
import java.util.Locale

/**
 * Subclasses supply the concrete player through setupPlayer and playerView. Implementing
 * VideoListAdapterListener lets taps in the suggestion list arrive in onVideoClick.
 */
abstract class PlayerFragment : Fragment(), VideoListAdapterListener {

    /**
     * Set to true at the end of onCreateView, after onPlayerInitialized has run. play throws while
     * this is false.
     */
    private var isPlayerReady = false
    /**
     * Set in onAttach. changePlayerBar configures a new bar right away only when this is true,
     * because before attachment onAttach will configure it.
     */
    private var isAttached = false
    /**
     * Replaced in estatStreamingEventPlay whenever a play at position 0 belongs to a title other
     * than the tracked one. Activity resume and pause are forwarded to it.
     */
    private var estatStreaming: EstatStreamingBuilder? = null

    /**
     * Derived by getCurrentContentType. An ad in progress counts as PRE_ROLL, whatever the current
     * video is.
     */
    enum class ContentType {
        PRE_ROLL, VIDEO, POST_ROLL
    }

    /**
     * Called once from onCreateView, after binding is assigned, because several observers and the
     * seek bar read binding. Observers use viewLifecycleOwner so they go away with the view. The
     * method ends by applying the configured starting mode.
     */
    private fun onPlayerInitialized() {
        // In dedicated mode a mute toggle also shows the controls and restarts their auto-hide
        // timer.
        vm.mutedEvent.observe(viewLifecycleOwner) {
            playerInterface.setMute(it)
            if (currentMode == DEDICATED) {
                vm.dedicatedControlsVisibility.value = true
                vm.dedicatedControlsJob?.cancel()
                vm.hideControlsAfterDelay()
            }
        }

        // The config override may pick the next mode. Otherwise it is EMBED when an embed
        // container exists, else HIDDEN. The listener can veto the switch through
        // switchModeInterceptor, but playback is paused either way.
        vm.closePipEvent.observe(viewLifecycleOwner) {
            playerEventsListener?.onPipCloseClick()
            val newMode = playerConfig.overridePlayerModeOnClose?.invoke(PIP)
                ?: if (supportEmbedMode()) EMBED else HIDDEN
            switchModeInterceptor(newMode)
            playerInterface.pause()
        }
        vm.closeDedicatedEvent.observe(viewLifecycleOwner) {
            // Fullscreen is left before the dedicated view is closed, so the player is not still
            // fullscreen in its next mode.
            if (playerInterface.isFullscreen()) {
                setFullScreen(false)
            }
            val newMode = playerConfig.overridePlayerModeOnClose?.invoke(DEDICATED)
                ?: if (supportEmbedMode()) EMBED else HIDDEN
            switchModeInterceptor(newMode)
            playerInterface.pause()
        }
        vm.fullscreenEvent.observe(viewLifecycleOwner) {
            // Requests the opposite of the current state. A null isFullscreen compares unequal to
            // false, so it requests exit, not entry.
            setFullScreen(vm.isFullscreen.value == false)
        }
        vm.isPlaying.observe(viewLifecycleOwner) {
            // A play request while the restart overlay is shown starts the first list item again
            // and clears the overlay. Otherwise the player is driven only when its state differs
            // from the requested one, because the play and pause listeners write isPlaying back
            // and would loop.
            if (it == true && vm.showRestart.value == true) {
                videoListAdapter.items.firstOrNull()?.let { video ->
                    play(video)
                }
                vm.showRestart.value = false
            } else if (it != playerInterface.isPlaying()) {
                if (it == true) {
                    playerInterface.play()
                } else {
                    playerInterface.pause()
                }
            }
        }
        vm.pipEvent.observe(viewLifecycleOwner) {
            if (vm.isFullscreen.value == true) {
                setFullScreen(false)
            }
            switchModeInterceptor(PIP)
        }
        vm.playerClickEvent.observe(viewLifecycleOwner) {
            onPlayerClick()
        }
        vm.qualityEvent.observe(viewLifecycleOwner) { (qList, qSelected) ->
            val qualityArray = qList.sortedByDescending { it.quality }.toTypedArray()
            val qualityLabelArray = qualityArray.map { it.quality }
            val index = qualityLabelArray.indexOf(qSelected).coerceAtLeast(0)
            // When the listener returns true it has handled the choice itself, and the built-in
            // dialog is not shown.
            if (playerEventsListener?.onQualityButtonClick(
                    qList,
                    qList.indexOfFirst { it.quality == qSelected }.coerceAtLeast(0)
                ) != true
            ) {
                QualityDialogFragment.newInstance(
                    qualities = qualityArray,
                    selectedIndex = index,
                    qualityViewModel
                ).show(childFragmentManager, QUALITY_CHOICE)
            }
            // The controls are shown either way, and the auto-hide timer is restarted with 5000 as
            // its delay.
            vm.dedicatedControlsJob?.cancel()
            vm.dedicatedControlsVisibility.value = true
            vm.hideControlsAfterDelay(5000)
        }
        vm.postRollClose.observe(viewLifecycleOwner) {
            // Reports the current postRollIndex. Once playPostRoll has started a post-roll, this
            // already points at the next one, or at 0 after the last.
            playerEventsListener?.onPostRollClose(postRollIndex)
        }

        vm.postRollClick.observe(viewLifecycleOwner) {
            playerEventsListener?.onPostRollClick(postRollIndex)
        }

        vm.showRestart.observe(viewLifecycleOwner) {
            // INVISIBLE rather than GONE keeps the overlay's layout space while it is hidden.
            binding.coverOverlay.visibility = if (it == true) View.VISIBLE else View.INVISIBLE
        }

        playerBarVm.closeBarEvent.observe(viewLifecycleOwner) {
            playerEventsListener?.onPlayerBarClose()
            // Same close rule as for PIP, applied from the PLAYER_BAR mode.
            val newMode = playerConfig.overridePlayerModeOnClose?.invoke(PLAYER_BAR)
                ?: if (supportEmbedMode()) EMBED else HIDDEN
            switchModeInterceptor(newMode)
            playerInterface.pause()
        }

        playerBarVm.playerBarClickEvent.observe(viewLifecycleOwner) {
            // Taps on the bar are ignored only while a pre-roll plays and the embedded play button
            // is explicitly false. A null button value still lets the tap through.
            if (!(getCurrentContentType() == ContentType.PRE_ROLL && vm.embeddedPlayButton.value == false)) {
                onPlayerClick()
            }
        }

        // Observes with viewLifecycleOwner, so the observer is removed with the view.
        qualityViewModel.choiceSelectedEvent.observe(viewLifecycleOwner) {
            // The event carries a pair whose second component is the chosen QualitySource.
            it?.let { (_, quality: QualitySource) ->
                changeVideoQuality(quality)
            }
        }

        playerInterface.addOnTimeListener(viewLifecycleOwner) { position, duration ->
            if (pipState == 0) {
                vm.position.value = getTimePosition(position, duration)
            }
            vm.duration.value = duration.toLong()
            playerBarVm.position.value = getTimePosition(position, duration)

            binding.playerControls.controlsSeekbar.run {
                // Both values are truncated to whole seconds. With duration 119.7 and position
                // 42.9, max becomes 119 and progress becomes 42. Setting progress here fires
                // onProgressChanged with fromUser false, which does not seek.
                max = duration.toInt()
                progress = Duration.ofSeconds(position.toLong()).seconds.toInt()
                playerBarView?.updateProgressBar(progress, max)
            }
            // Fires on every tick inside the last POST_ROLL_PREVIEW_SECONDS. For a 300 s video
            // that means from 290 s on. triggerPostRollPreviewIfNeeded only acts while no preview
            // is shown. A zero duration is excluded because every position would otherwise
            // qualify.
            if ((position.toLong() >= duration.toLong() - POST_ROLL_PREVIEW_SECONDS) &&
                vm.isAdPlaying.value == false &&
                duration != 0.0
            ) {
                triggerPostRollPreviewIfNeeded()
            }
            playerEventsListener?.onVideoProgress(position, duration)
        }

        playerInterface.addOnPlayListener {
            onVideoPlay()
            notifyEstatStreamingEvent(EstatEventType.PLAY, playerInterface.position().toInt())
        }

        playerInterface.addOnPauseListener {
            onVideoPause()
            notifyEstatStreamingEvent(EstatEventType.PAUSE, playerInterface.position().toInt())
        }

        // STOP is sent before playNext, while currentVideo and the player position still describe
        // the finished video.
        playerInterface.addOnCompleteListener {
            notifyEstatStreamingEvent(EstatEventType.STOP, playerInterface.position().toInt())
            if (currentVideo?.isPostRoll == true) {
                playerEventsListener?.onPostRollComplete(postRollIndex)
            } else {
                playerEventsListener?.onVideoComplete()
            }
            playNext(true)
        }

        playerInterface.addOnFullscreenListener {
            onFullScreenChanged(it)
        }

        playerInterface.addOnMuteListener {
            // The guard keeps the mutedEvent observer from firing again and calling setMute a
            // second time for a change the player itself reported.
            if (vm.mutedEvent.value != it) {
                vm.mutedEvent.value = it
            }
            playerEventsListener?.onMuteChanged(it)
        }

        if (playerConfig.autoPlay) {
            playerInterface.setAutoPlay()
        }
        // The wrapped player's built-in controls stay hidden outside ads. The fragment's own
        // controls in binding.playerControls are used instead.
        playerInterface.setControlsVisibility(false)

        playerInterface.addOnReadyListener {
            // Nothing is started when no video has been loaded yet.
            currentVideo?.let {
                vm.start(it)
                playerBarVm.start(it)
            }
        }

        binding.playerControls.controlsSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) {
                // Only drags by the user seek. Programmatic progress updates from the time
                // listener arrive here with fromUser false.
                if (fromUser) {
                    playerInterface.seekTo(value.toDouble())
                    vm.dedicatedControlsJob?.cancel()
                    // The auto-hide is rescheduled only while playing, so the controls stay up
                    // during a pause.
                    if (vm.isPlaying.value == true) {
                        vm.hideControlsAfterDelay(5000L)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // A drag is reported to analytics as a pause at the thumb's start position and a
                // play at the position where it is released, both in whole seconds.
                seekBar?.progress?.let {
                    notifyEstatStreamingEvent(EstatEventType.PAUSE, it)
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.progress?.let {
                    notifyEstatStreamingEvent(EstatEventType.PLAY, it)
                }
            }
        })
        (getModePlayerContainer(PIP)?.parent as? DragConstraintLayout)
            ?.setViewDragStateChangedListener(object : DragConstraintLayout.ViewDragStateChangedListener {
                // The listener is attached only when the PIP container's parent is a
                // DragConstraintLayout. When the state returns to 0, vm.position is refreshed at
                // once, because the time listener skipped updates during the drag.
                override fun onViewDragStateChanged(state: Int, pipPosition: DragConstraintLayout.PipPosition?) {
                    pipState = state
                    if (pipState == 0) {
                        vm.position.value = getTimePosition(playerInterface.position(), playerInterface.duration())
                    }
                }
            })

        playerInterface.addOnAdPlayListener { onAdPlay() }

        playerInterface.addOnAdCompleteListener { onAdComplete() }

        playerInterface.addOnAdPauseListener { onAdPause() }

        playerInterface.addOnAdSkippedListener { onAdSkipped() }

        // The error is routed by whether the failing item is a post-roll.
        playerInterface.addOnPlayErrorListener {
            if (currentVideo?.isPostRoll == true) {
                playerEventsListener?.onPostRollError(postRollIndex, it)
            } else {
                playerEventsListener?.onVideoError(it)
            }
        }

        playerInterface.addOnSetupErrorListener {
            playerEventsListener?.onSetupError(it)
        }

        playerInterface.addOnAdErrorListener {
            // Ad errors are all reported as pre-roll errors.
            playerEventsListener?.onPreRollError(it)
        }

        // Assigning currentMode also pushes the mode into vm through the setter. switchToMode then
        // records it as lastMode, unless it is HIDDEN.
        currentMode = playerConfig.startingMode
        switchToMode(currentMode)
    }

    /**
     * Called first in onCreateView, before the binding exists. The returned interface is stored in
     * playerInterface for every later call.
     */
    protected abstract fun setupPlayer(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PlayerInterface

    /**
     * The view returned here is added to binding.playerContainer.
     */
    protected abstract fun playerView(): View

    /**
     * Assigned in onCreateView. Any access before that, for example from onStop on a fragment
     * whose view was never created, throws UninitializedPropertyAccessException.
     */
    lateinit var playerInterface: PlayerInterface

    lateinit var binding: PlayerFragmentBinding

    private lateinit var videoListAdapter: VideoListAdapter

    /**
     * Both view models are scoped to the fragment, so they outlive its view and survive
     * configuration changes.
     */
    private val vm by viewModels<PlayerVM>()
    private val playerBarVm by viewModels<PlayerBarVM>()

    /**
     * Replaced by initPlayer. Until then the defaults apply, including a starting mode and
     * autoplay settings.
     */
    protected var playerConfig: PlayerConfig = PlayerConfig.defaultConfig()
    /**
     * The mode containers come from the config in initPlayer. A null container means that mode is
     * unsupported, as the support functions report.
     */
    private var playerDedicatedView: PlayerContainerView? = null
    private var playerPipView: PlayerContainerView? = null
    private var playerEmbedView: PlayerContainerView? = null
    private var playerBarView: PlayerBarView? = null

    internal var playerEventsListener: PlayerEventsListener? = null

    /**
     * The last non-HIDDEN mode. Switching to HIDDEN uses it to decide whether the player bar or a
     * container view must be hidden.
     */
    private var lastMode = HIDDEN

    @Mode
    var currentMode: String = HIDDEN
        set(value) {
            field = value
            vm.switchMode(value)
        }

    internal var currentVideo: Video? = null

    /**
     * Decides whether playNext plays a post-roll instead of the next list item. It is recomputed
     * in play and fetchDelayedPostRoll and cleared once the last post-roll starts.
     */
    internal var canPlayPostRoll = true
    /**
     * Index in postRollVideos of the next post-roll to play or preview.
     */
    private var postRollIndex = 0
    /**
     * Read by triggerPostRollPreviewIfNeeded and playPostRoll. It is cleared whenever a
     * non-post-roll video is played, and after the last post-roll starts.
     */
    internal var postRollVideos = mutableListOf<Video>()
    /**
     * The last drag state reported for the PIP container. The value 0 lets position updates
     * through.
     */
    private var pipState: Int = 0
    /**
     * Position saved by changeVideoQuality and applied on the next onVideoPlay. The value 0.0
     * means no pending seek, so a saved position of exactly 0 is never applied; playback starts
     * there anyway.
     */
    private var seekRequested: Double = 0.0

    private val qualityViewModel by viewModels<QualityViewModel>()

    /**
     * Shown by loadCoverImage when a video has no cover or its image cannot be used.
     */
    private val coverFallback = ColorDrawable(Color.BLACK)

    private val castStateListener = CastStateListener { newState ->
        if (newState == CastState.CONNECTED) {
            val videoUrl = currentVideo?.getSource(vm.selectedQuality)?.urlSource
            if (videoUrl.isNullOrEmpty()) return@CastStateListener

            castPlayer?.setSessionAvailabilityListener(
                CastSessionListener(
                    this,
                    videoUrl
                )
            )
        }
    }

    /**
     * Created together with castContext in initChromeCast, and only when cast is enabled for a
     * non-Dailymotion fragment.
     */
    internal var castPlayer: CastPlayer? = null
    private var castContext: CastContext? = null

    /**
     * Enabled only while fullscreen, through onFullScreenChanged. It is registered only when
     * playerConfig.handleBackPress is set.
     */
    private val fullScreenBackCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            setFullScreen(false)
        }
    }

    /**
     * Enabled only in dedicated mode while not fullscreen, so at most one of the two back
     * callbacks is enabled at a time. Back then closes the dedicated view with the same mode
     * choice as the close button, but without the listener veto.
     */
    private val dedicatedModeCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            val newMode =
                playerConfig.overridePlayerModeOnClose?.invoke(DEDICATED) ?: if (supportEmbedMode()) EMBED else HIDDEN
            switchToMode(newMode)
        }
    }

    /**
     * Type of content currently playing: pre-roll, video or post-roll.
     */
    fun getCurrentContentType(): ContentType =
        when {
            // The ad check comes first, so an ad before a post-roll still reports PRE_ROLL.
            vm.isAdPlaying.value == true -> ContentType.PRE_ROLL
            getCurrentVideo()?.isPostRoll == true -> ContentType.POST_ROLL
            else -> ContentType.VIDEO
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The order matters. The player is created, then the binding. binding is assigned before
        // onPlayerInitialized, which reads it. isPlayerReady and onPlayerReady come last, so a
        // listener may call play from that callback.
        playerInterface = setupPlayer(inflater, container)
        videoListAdapter = VideoListAdapter(requireActivity().application, this, this)
        return PlayerFragmentBinding.inflate(inflater, container, false).run {
            vm = this@PlayerFragment.vm
            // The binding is scoped to the view lifecycle.
            lifecycleOwner = viewLifecycleOwner
            // The subclass's player view is placed inside the fragment layout, which
            // moveToModeContainer later reparents as a whole.
            playerContainer.addView(playerView())
            videoList.recycler.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = videoListAdapter
            }
            binding = this
            onPlayerInitialized()
            isPlayerReady = true
            playerEventsListener?.onPlayerReady()

            playerControls.mediaRouteButton.setRemoteIndicatorDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.media_button_selector)
            )
            // Runs after binding is set because it configures
            // binding.playerControls.mediaRouteButton.
            initChromeCast()
            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is initialised with the config stored by initPlayer.
        vm.playerInit(playerConfig)
        if (playerConfig.handleBackPress) {
            // Callbacks added with viewLifecycleOwner are removed when the view is destroyed.
            // Hosts that do not set handleBackPress must call onBackPressed themselves.
            requireActivity().onBackPressedDispatcher.apply {
                addCallback(viewLifecycleOwner, fullScreenBackCallback)
                addCallback(viewLifecycleOwner, dedicatedModeCallback)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        estatStreaming?.onActivityResume()
        // Only a pre-roll in dedicated mode is resumed automatically when the fragment returns to
        // the foreground.
        if (getCurrentContentType() == ContentType.PRE_ROLL && currentMode == DEDICATED) {
            playerInterface.play()
        }
    }

    override fun onPause() {
        super.onPause()
        estatStreaming?.onActivityPause()
    }

    override fun onStop() {
        super.onStop()
        // Every onStop reports STOP at the truncated current position, so a later play at position
        // 0 of the same title reuses the existing tagger.
        notifyEstatStreamingEvent(EstatEventType.STOP, playerInterface.position().toInt())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cast listener is removed from the shared CastContext so it no longer refers to this
        // fragment.
        castPlayer = null
        castContext?.removeCastStateListener(castStateListener)
        castContext = null
    }

    protected open fun onAdComplete() {
        playerInterface.setControlsVisibility(false)
        // setAdPlaying(false) runs before the analytics call, because notifyEstatStreamingEvent
        // drops events while the content type reads PRE_ROLL. The PLAY at position 0 can then
        // start a fresh tagger for the main video.
        vm.setAdPlaying(false)
        playerBarVm.adPlaying.value = false
        vm.isPlaying.value = playerInterface.isPlaying()
        playerEventsListener?.onPreRollComplete()
        notifyEstatStreamingEvent(EstatEventType.PLAY, 0)
    }

    protected open fun onAdSkipped() {
        // Same state reset as onAdComplete, but the listener is told the pre-roll was skipped.
        playerInterface.setControlsVisibility(false)
        vm.setAdPlaying(false)
        playerBarVm.adPlaying.value = false
        vm.isPlaying.value = playerInterface.isPlaying()
        playerEventsListener?.onPreRollSkip()
        notifyEstatStreamingEvent(EstatEventType.PLAY, 0)
    }

    protected open fun onAdPause() {
        vm.isPlaying.value = playerInterface.isPlaying()
        // The Dailymotion subclass never gets the embedded play button on an ad pause.
        if (this !is DailymotionPlayerFragment) vm.embeddedPlayButton.value = true

        playerInterface.setControlsVisibility(false)
        playerEventsListener?.onPreRollPause()
    }

    protected open fun onAdPlay() {
        vm.isPlaying.value = playerInterface.isPlaying()
        // The wrapped player's own controls are shown during ads, and any post-roll preview is
        // cleared.
        playerInterface.setControlsVisibility(true)
        vm.setAdPlaying(true)
        playerBarVm.adPlaying.value = true
        vm.resetPostRollPreview()
        playerBarVm.postRollVideoTitle.value = null
        playerEventsListener?.onPreRollStart()
    }

    protected open fun onVideoPause() {
        vm.isPlaying.value = playerInterface.isPlaying()
        // The embedded play button makes the next tap outside dedicated mode resume playback
        // instead of opening the dedicated view.
        vm.embeddedPlayButton.value = true
        // Show dedicated video controls while paused
        if (currentMode == DEDICATED) {
            vm.dedicatedControlsJob?.cancel()
            vm.dedicatedControlsVisibility.value = true
        }

        // A post-roll reports its index, while a regular video reports a plain pause.
        if (currentVideo?.isPostRoll == true) {
            playerEventsListener?.onPostRollPause(postRollIndex)
        } else {
            playerEventsListener?.onVideoPause()
        }
    }

    protected open fun onVideoPlay() {
        playerInterface.setControlsVisibility(false)
        vm.setAdPlaying(false)
        playerBarVm.adPlaying.value = false
        vm.isPlaying.value = playerInterface.isPlaying()
        vm.embeddedPlayButton.value = false

        // Post-rolls do not trigger onVideoPlay on the listener; they are announced through
        // onPostRollStart in playPostRoll.
        if (currentVideo?.isPostRoll != true) {
            playerEventsListener?.onVideoPlay()
        }

        // The pending seek from a quality change is applied once and then cleared, so later plays
        // do not seek again.
        if (seekRequested != 0.0) {
            playerInterface.seekTo(seekRequested)
        }
        seekRequested = 0.0
    }

    private fun onPlayerClick() {
        // Outside dedicated mode, a tap resumes playback while the play button is shown, and
        // otherwise asks to open the dedicated view. Inside dedicated mode it toggles the
        // controls; a null visibility stays null.
        if (currentMode != DEDICATED) {
            if (vm.embeddedPlayButton.value == true) {
                playerInterface.play()
            } else {
                switchModeInterceptor(DEDICATED)
            }
        } else {
            vm.dedicatedControlsVisibility.value = vm.dedicatedControlsVisibility.value?.not()
            if (vm.dedicatedControlsVisibility.value == true) {
                vm.dedicatedControlsJob?.cancel()
                vm.hideControlsAfterDelay()
            }
        }
    }

    /**
     * Must run before the fragment is created: it stores the listener, config and containers and
     * hides the PIP and bar views. If the starting mode has no container, HIDDEN for example, it
     * returns without adding the fragment, so onCreateView never runs.
     */
    fun initPlayer(
        config: PlayerConfig,
        listener: PlayerEventsListener? = null,
        fragmentManager: FragmentManager
    ) {
        playerEventsListener = listener
        playerConfig = config
        playerEmbedView = config.embedView
        playerPipView = config.pipView?.apply { hide() }
        playerDedicatedView = config.dedicatedView
        playerBarView = config.playerBarView?.apply { hide() }
        val containerViewId = getModePlayerContainer(config.startingMode)?.id
            ?: return
        fragmentManager.beginTransaction()
            .add(containerViewId, this@PlayerFragment)
            .commit()
    }

    /**
     * A listener returning true from onPlayerModeChangeIntent takes over, and the mode is left
     * unchanged.
     */
    private fun switchModeInterceptor(@Mode newMode: String) {
        if (playerEventsListener?.onPlayerModeChangeIntent(newMode) != true) {
            switchToMode(newMode)
        }
    }

    @CallSuper
    open fun switchToMode(@Mode newMode: String) {
        // Keep-screen-on is cleared on every switch and added back only by
        // switchToDedicatedPlayerView.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Remember the previous visible mode
        if (currentMode != HIDDEN) {
            lastMode = currentMode
        }
        when (newMode) {
            EMBED -> {
                switchToEmbedPlayerView()
            }
            PIP -> {
                switchToPipPlayerView()
            }
            DEDICATED -> {
                switchToDedicatedPlayerView()
            }
            PLAYER_BAR -> {
                switchToPlayerBarView()
            }
            else -> {
                // currentMode still holds the old mode here, so getModePlayerContainer() returns
                // the container being left. For example, going from PIP to HIDDEN sets lastMode to
                // PIP and hides the PIP view.
                if (lastMode == PLAYER_BAR) {
                    playerBarView?.hide()
                } else {
                    getModePlayerContainer()?.hide()
                }
            }
        }
        currentMode = newMode
        // The orientation hook is turned on only in dedicated mode and off in every other mode.
        enableOrientationListener(newMode == DEDICATED)

        // Leaving dedicated mode, or being fullscreen, disables the dedicated back callback.
        dedicatedModeCallback.isEnabled = newMode == DEDICATED && fullScreenBackCallback.isEnabled.not()
        playerEventsListener?.onPlayerModeChanged(newMode)
    }

    private fun getModePlayerContainer(@Mode mode: String = currentMode): PlayerContainerView? =
        when (mode) {
            PIP -> playerPipView
            EMBED -> playerEmbedView
            DEDICATED -> playerDedicatedView
            PLAYER_BAR -> playerBarView?.playerView()
            else -> null
        }

    /**
     * PLAYER_BAR is not handled here; changePlayerBar replaces the bar. When the replaced mode is
     * active, the player moves into the new container at once.
     */
    fun changeModePlayerContainer(@Mode mode: String, newContainerView: PlayerContainerView) {
        when (mode) {
            PIP -> playerPipView = newContainerView
            EMBED -> playerEmbedView = newContainerView
            DEDICATED -> playerDedicatedView = newContainerView
        }
        if (mode == currentMode) {
            moveToModeContainer(mode)
        }
    }

    fun changePlayerBar(newPlayerBar: PlayerBarView) {
        val previousPlayerBar = playerBarView
        // Passing the bar already in use does nothing. Otherwise the old bar is detached from the
        // view model before the new one takes its place.
        if (previousPlayerBar == newPlayerBar) return
        playerBarView?.removeViewModel()
        playerBarView = newPlayerBar
        if (isAttached) {
            configurePlayerBar()
            if (currentMode == PLAYER_BAR) {
                moveToModeContainer(PLAYER_BAR)
            }
        }
    }

    protected open fun moveToModeContainer(@Mode mode: String): Boolean {
        val rootLayout = binding.root
        // Returns false when the root has no parent yet or already sits in the target container.
        // If the target container is null, the root is removed from its parent and added nowhere,
        // and the result is still true.
        binding.root.parent ?: return false
        val modeContainer = getModePlayerContainer(mode)
        if (modeContainer == rootLayout.parent) return false
        (rootLayout.parent as? ViewGroup)?.removeView(binding.root)
        modeContainer?.addView(binding.root)
        return true
    }

    /** @see PIP */
    private fun switchToPipPlayerView() {
        // Moving into PIP hides the player bar and shows the floating view.
        moveToModeContainer(PIP)
        playerBarView?.hide()
        playerPipView?.show()
    }

    /** @see EMBED */
    private fun switchToEmbedPlayerView() {
        moveToModeContainer(EMBED)
        playerPipView?.hide()
        playerBarView?.hide()
        playerEmbedView?.show()
    }

    /** @see DEDICATED */
    private fun switchToDedicatedPlayerView() {
        // Dedicated mode keeps the screen on until the next switchToMode clears the flag.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        moveToModeContainer(DEDICATED)
        playerPipView?.hide()
        playerBarView?.hide()
        playerDedicatedView?.show()
    }

    /** @see PLAYER_BAR */
    private fun switchToPlayerBarView() {
        // The player bar is shown after the player moves into its inner container.
        moveToModeContainer(PLAYER_BAR)
        playerPipView?.hide()
        playerBarView?.show()
    }

    /**
     * A mode is supported exactly when its container was provided.
     */
    fun supportPipMode(): Boolean = playerPipView != null

    fun supportEmbedMode(): Boolean = playerEmbedView != null

    fun supportPlayerBar(): Boolean = playerBarView != null

    @CallSuper
    protected open fun onFullScreenChanged(isFullscreen: Boolean) {
        playerEventsListener?.onFullscreenChanged(isFullscreen)
        vm.isFullscreen.value = isFullscreen
        fullScreenBackCallback.isEnabled = isFullscreen
        dedicatedModeCallback.isEnabled = currentMode == DEDICATED && isFullscreen.not()
    }

    @CallSuper
    @Suppress("MemberVisibilityCanBePrivate")
    open fun setFullScreen(isFullscreen: Boolean, isAllowedChanging: Boolean = true) {
        // Only forwards the request. The state change comes back through onFullScreenChanged.
        playerInterface.setFullscreen(isFullscreen, isAllowedChanging)
    }

    private fun getTimePosition(position: Double, duration: Double): Long =
        if (currentMode == DEDICATED) position.toLong() else (duration - position).toLong()

    fun play(video: Video, playlistIgnore: Boolean = false) {
        // The overlays, the listeners and the playlist all need onCreateView to have completed
        // first.
        if (isPlayerReady.not()) {
            throw Exception("Player is not ready yet. Consider using PlayerEventsListener.onPlayerReady")
        }
        if (playerConfig.autoPlay) {
            playerInterface.setAutoPlay()
        }
        if (vm.dedicatedControlsVisibility.value == true) {
            vm.dedicatedControlsJob?.cancel()
            vm.hideControlsAfterDelay()
        }
        playerInterface.setControlsVisibility(false)
        vm.setAdPlaying(false)
        playerBarVm.adPlaying.value = false
        vm.resetPostRollPreview()
        playerBarVm.postRollVideoTitle.value = null
        vm.changeTitleAndSubtitle(video.title, video.subTitle)
        playerBarVm.videoTitle.value = video.title
        // A new video is inserted at index 0, and once the list has two or more items it is
        // re-sorted so sponsored videos come first. Selection uses the index found after sorting.
        // Post-rolls pass playlistIgnore and never enter the list.
        if (playlistIgnore.not()) {
            if (!videoListAdapter.items.contains(video)) {
                videoListAdapter.add(video, 0)
                if (videoListAdapter.items.size > 1) {
                    videoListAdapter.items.sortWith(descendingVideoComparator())
                }
                videoListAdapter.notifyDataSetChanged()
            }
            val indexOfVideo = videoListAdapter.items.indexOf(video)
            videoListAdapter.changeVideoSelection(indexOfVideo)
            // If another video is played from the list, notify end for the previous one
            if (indexOfVideo != 0) {
                notifyEstatStreamingEvent(EstatEventType.STOP, playerInterface.position().toInt())
            }
        }
        // An empty cover string falls back to coverFallback.
        playerConfig.loadCoverImage(binding.coverOverlay, video.cover.orEmpty(), coverFallback)
        // Everything in this block runs only when the video has a source for the selected quality,
        // including the change of currentVideo.
        video.getSource(vm.selectedQuality)?.urlSource?.let {
            playerInterface.loadVideo(it, video.preRollUrl, playerConfig.adSource)
            // The requested mute state is reapplied after loading, in case the new load reset the
            // player's mute.
            if (vm.mutedEvent.value != playerInterface.isMuted()) {
                vm.mutedEvent.value?.let {
                    playerInterface.setMute(it)
                }
            }
            currentVideo = video

            // For a post-roll this stays true while more remain. For example, with two post-rolls,
            // playing the first gives 0 < 2, then playPostRoll advances to 1. Playing the second
            // gives 1 < 2, then the index reaches 2 and playPostRoll clears the flag. A regular
            // video needs a postRollUrl.
            canPlayPostRoll = video.isPostRoll == true && postRollIndex < postRollVideos.size ||
                video.postRollUrl != null

            // A regular video discards the post-rolls queued for the previous one.
            if (video.isPostRoll != true) {
                postRollVideos.clear()
                postRollIndex = 0
            }
            fetchPostRoll()

            // Reapplies the current fullscreen state to the newly loaded video.
            setFullScreen(playerInterface.isFullscreen(), true)
        }
        // A video with no source for the selected quality is skipped as if it had completed, so
        // playNext runs with autoplay rules.
        if (video.getSource(vm.selectedQuality) == null) {
            playNext(true)
        }
    }

    fun play(
        url: String,
        title: String? = null,
        subTitle: String? = null,
        duration: Long? = 0L,
        playlistIgnore: Boolean = false
    ) {
        // Wraps the URL in a Video with the given title, subtitle and duration.
        play(Video(title, subTitle, duration, url), playlistIgnore)
    }

    fun play(playlist: List<Video>) {
        // The new playlist replaces the old one, sorted with sponsored videos last. Its first item
        // is then played; it is already in the list, so play selects index 0 without inserting it.
        videoListAdapter.clear()
        videoListAdapter.add(playlist.sortedWith(videoComparator()))
        videoListAdapter.items.firstOrNull()?.let {
            play(it)
        }
    }

    fun addVideoSuggestions(videoList: List<Video>) {
        // Suggestions are added without re-sorting and without changing the current selection.
        videoListAdapter.add(videoList)
    }

    /**
     * Order of a new playlist: sponsored videos last.
     */
    private fun videoComparator(): Comparator<Video> = SponsoredAscendingComparator()

    /**
     * Order of the list once a played video joins it: sponsored videos first.
     */
    private fun descendingVideoComparator(): Comparator<Video> = SponsoredDescendingComparator()

    /**
     * A manual next always advances through the list, whatever autoPlayNext says, though a pending
     * post-roll still comes first.
     */
    fun playNext() {
        playNext(false)
    }

    private fun playNext(isAutoPlay: Boolean) {
        if (canPlayPostRoll) {
            playPostRoll()
        } else {
            // A manual call (isAutoPlay false) always advances. An automatic call advances only
            // when autoPlayNext is true. For example, a completed video with autoPlayNext false
            // stops and shows the restart overlay even if more items follow.
            if (videoListAdapter.playListIndex + 1 < videoListAdapter.items.size &&
                (!isAutoPlay || playerConfig.autoPlayNext == isAutoPlay)
            ) {
                val nextVideo = videoListAdapter.items[videoListAdapter.playListIndex + 1]
                playerEventsListener?.onVideoNext(nextVideo)
                play(nextVideo)
            } else {
                vm.isPlaying.value = false
                // At the end of the list the player stops and the overlay offers a restart, which
                // the isPlaying observer turns into playing the first item.
                playerInterface.stop()
                vm.showRestart.value = true

                // Show dedicated video controls & stop the counting down when autoPlayNext ends
                if (currentMode == DEDICATED) {
                    vm.dedicatedControlsVisibility.value = true
                    vm.dedicatedControlsJob?.cancel()
                }
            }
        }
    }

    fun changeVideoQuality(qualitySource: QualitySource) {
        // A listener returning true from onQualityChanged handles the switch itself. Otherwise the
        // choice is stored for later plays and the new source is loaded, seeking back to the
        // current position on the next play.
        if (playerEventsListener?.onQualityChanged(qualitySource) != true) {
            vm.selectedQuality = qualitySource.quality
            qualitySource.urlSource?.let { urlSource ->
                seekRequested = playerInterface.position()
                playerInterface.loadVideo(urlSource)
            }
        }
    }

    private fun fetchPostRoll() {
        // Runs only for a regular video that may have post-rolls. The work is tied to
        // lifecycleScope, so it is cancelled with the fragment.
        if (canPlayPostRoll && currentVideo?.isPostRoll != true) {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    this@PlayerFragment.loadPostRoll()
                }
            }
        }
    }

    /**
     * For [Video] with delayed/conditional showing based on [PlayerEventsListener], we can load the post roll
     * conditionally.
     * @param postRollUrl can be null if we don't want to load post roll
     */
    fun fetchDelayedPostRoll(postRollUrl: String?) {
        // Ignored while a post-roll plays. Passing null disables post-rolls for the current video.
        if (currentVideo?.isPostRoll == true) return
        canPlayPostRoll = postRollUrl != null
        currentVideo?.postRollUrl = postRollUrl
        fetchPostRoll()
    }

    private fun triggerPostRollPreviewIfNeeded() {
        // Shows the next post-roll once per video. The vm's postRollVideo check stops repeats on
        // every tick until play or onAdPlay resets the preview.
        if (postRollVideos.isNotEmpty() && vm.postRollVideo.value == null) {
            val nextPostRoll = postRollVideos[postRollIndex]
            vm.showPostRollPreview(nextPostRoll)
            playerBarVm.postRollVideoTitle.value = nextPostRoll.title
            playerEventsListener?.onPostRollPreviewShow(postRollIndex)
        }
    }

    private fun playPostRoll() {
        // Plays with playlistIgnore so the post-roll stays out of the list. The index advances
        // after play so that play's canPlayPostRoll calculation still sees the item being started.
        postRollVideos.getOrNull(postRollIndex)?.let {
            play(it, true)
            postRollIndex++
            if (postRollIndex >= postRollVideos.size) {
                canPlayPostRoll = false
                postRollVideos.clear()
                postRollIndex = 0
            }
            // The listener receives the index after advancing, which is the next post-roll's
            // index, or 0 after the last.
            playerEventsListener?.onPostRollStart(postRollIndex)
        }
    }

    override fun onVideoClick(video: Video) {
        // The listener is always notified, but a video without sources is not played.
        playerEventsListener?.onVideoSuggestionClick(video)
        if (video.sources.isNullOrEmpty()) {
            return
        }
        play(video)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // In dedicated mode, landscape requests fullscreen and portrait leaves it. Outside
        // dedicated mode the wanted state is always non-fullscreen. The request is made only when
        // it differs from the current state.
        val intendedLandscape =
            vm.playerMode.value == DEDICATED && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (intendedLandscape != vm.isFullscreen.value) {
            setFullScreen(intendedLandscape)
        }
    }

    private fun initChromeCast() {
        // The cast button is hidden for the Dailymotion subclass and when cast is disabled in the
        // config. Neither castContext nor castPlayer is created in those cases.
        when {
            this is DailymotionPlayerFragment -> {
                binding.playerControls.mediaRouteButton.visibility = View.GONE
                return
            }
            playerConfig.enableChromeCast.not() -> {
                binding.playerControls.mediaRouteButton.visibility = View.GONE
                return
            }
        }

        CastButtonFactory.setUpMediaRouteButton(
            requireContext().applicationContext,
            binding.playerControls.mediaRouteButton
        )
        // The shared CastContext is application-wide, which is why its listener is removed in
        // onDestroy.
        castContext = CastContext.getSharedInstance(requireContext().applicationContext).also {
            castPlayer = CastPlayer(it)
            it.addCastStateListener(castStateListener)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The player bar is configured here because initPlayer may set it before the fragment is
        // attached.
        isAttached = true
        configurePlayerBar()
    }

    private fun configurePlayerBar() {
        // The bar observes playerBarVm with this fragment as owner. The configured colour, if any,
        // is applied to its progress bar.
        playerBarView?.setViewModel(playerBarVm, this)
        playerConfig.playerBarColor?.let { color ->
            playerBarVm.progressBarColor.value = color
        }
    }

    fun onBackPressed(): Boolean {
        // Only for hosts that handle back themselves. Returns true when it consumed the press:
        // first by leaving fullscreen, then by closing dedicated mode; otherwise false.
        if (playerConfig.handleBackPress) error("Back press handle is already handled automatically")
        return when {
            playerInterface.isFullscreen() -> {
                setFullScreen(false)
                true
            }
            currentMode == DEDICATED -> {
                val newMode =
                    playerConfig.overridePlayerModeOnClose?.invoke(DEDICATED) ?: if (supportEmbedMode()) EMBED else HIDDEN
                switchToMode(newMode)
                true
            }
            else -> false
        }
    }

    fun getCurrentVideo(): Video? = currentVideo

    protected fun getLocaleCode(): String {
        // Uses the first configured locale on API 24 and later, and the single locale before that.
        // Without a context it falls back to English.
        val languageCode =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context?.resources?.configuration?.locales?.get(0)?.language
            } else {
                @Suppress("DEPRECATION")
                context?.resources?.configuration?.locale?.language
            }
        return languageCode ?: Locale.ENGLISH.language
    }

    private fun notifyEstatStreamingEvent(event: EstatEventType, position: Int = 0) {
        // Events are dropped while the Evdevio setup is incomplete or a pre-roll plays. Event
        // types other than play, pause and stop are ignored.
        if (isEvdevioFullySetup().not() || getCurrentContentType() == ContentType.PRE_ROLL) return
        when(event) {
            EstatEventType.PLAY -> estatStreamingEventPlay(position)
            EstatEventType.PAUSE -> estatStreamingEventPause(position)
            EstatEventType.STOP -> estatStreamingEventStop(position)
            else -> {}
        }
    }

    open fun estatStreamingEventPlay(position: Int) {
        val estatConfig = playerConfig.evdevioEstatConfig ?: return
        if (isEvdevioFullySetup().not()) return
        // A new tagger is created only for a play at position 0 whose title differs from the
        // tracked media. For example, a resume at 42 keeps notifying the existing tagger.
        // Post-rolls take their duration from the player, while other videos use their declared
        // duration, or 0.
        if (position == 0 && estatStreaming?.mediaName != currentVideo?.title) {
            estatStreaming?.disable()
            val positionCallback = EstatStreamingTagger.PositionCallback { playerInterface.position().toInt() }
            val duration = if (getCurrentContentType() == ContentType.POST_ROLL) {
                playerInterface.duration().toInt()
            } else {
                currentVideo?.duration?.toInt() ?: 0
            }
            estatStreaming = EvdevioAnalyticsUtil.estatTag().streaming(
                estatAppSerial = estatConfig.estatAppSerial.serial,
                mediaName = currentVideo?.title,
                url = currentVideo?.getSource(vm.selectedQuality)?.urlSource,
                duration = duration,
                positionCallback = positionCallback,
                consent = playerConfig.evdevioEstatConfig?.consent
            )
        }
        estatStreaming?.notifyPlay(position)
    }

    open fun estatStreamingEventPause(position: Int) {
        // A pause at position 0 is not reported.
        if (isEvdevioFullySetup().not() || position == 0) return
        estatStreaming?.notifyPause(position)
    }

    open fun estatStreamingEventStop(position: Int) {
        if (isEvdevioFullySetup().not()) return
        estatStreaming?.notifyStop(position)
    }

    /**
     * Whether the Evdevio library classes are available at runtime.
     */
    private val hasEvdevioClasses by lazy {
        // Evaluated once. Any Throwable while referencing the builder class counts as the library
        // being absent.
        try {
            EstatStreamingBuilder::class.java

            true
        } catch (e: Throwable) {
            if (playerConfig.isEvdevioEnabled) {
                playerConfig.evdevioEstatConfig
            }
            false
        }
    }

    private fun isEvdevioFullySetup(): Boolean {
        // Missing config or missing classes return false quietly. An enabled config whose
        // analytics were never initialised throws here, from any analytics call.
        if (playerConfig.isEvdevioEnabled.not() || playerConfig.evdevioEstatConfig == null) return false
        if (hasEvdevioClasses.not()) return false
        if (EvdevioAnalyticsUtil.isEstatAnalyticsInitialized().not()) {
            throw IllegalStateException("Evdevio has not been initialized properly. You need to either configure it properly in resources, or directly call initEstatAnalytics")
        }
        return true
    }

    open fun updateEstatConsent(consentType: EstatStreamingTagger.ConsentType) {
        // Updates the consent value that estatStreamingEventPlay passes when it creates the next
        // tagger.
        playerConfig.evdevioEstatConfig?.consent = consentType
    }

    /**
     * Called by switchToMode with true only for DEDICATED. Subclasses override it to follow device
     * rotation.
     */
    protected open fun enableOrientationListener(isEnabled: Boolean) {
        // Need to be implemented if needed
    }

    companion object {
        /**
         * Mode values used by currentMode, switchToMode and getModePlayerContainer.
         */
        const val HIDDEN = "hidden"
        const val DEDICATED = "dedicated"
        const val EMBED = "embed"
        const val PIP = "pip"
        const val PLAYER_BAR = "player_bar"

        private const val TAG = "PlayerFragment"
        /**
         * Seconds before the end of a video at which the post-roll preview appears.
         */
        private const val POST_ROLL_PREVIEW_SECONDS = 10
        private const val QUALITY_CHOICE = "qualityChoice"

        /**
         * Marks String parameters and properties expected to hold one of the mode constants.
         */
        @Retention(AnnotationRetention.RUNTIME)
        annotation class Mode
    }
}
