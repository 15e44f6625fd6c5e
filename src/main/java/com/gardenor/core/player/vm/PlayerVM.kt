/*
 * Holds the UI state of a video player as LiveData: the display mode, play and mute state,
 * position and duration text, the chosen quality and a post-roll preview. A single mode string
 * drives the derived per-mode flags. A delayed coroutine hides the dedicated controls. Call
 * playerInit before start, because start reads the selectedQuality that playerInit sets.
 * playerInit also decides whether a later switch to dedicated mode may unmute.
 */
package com.gardenor.core.player.vm

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gardenor.core.player.base.BaseVM
import com.gardenor.core.player.model.PlayerConfig
import com.gardenor.core.player.model.QualitySource
import com.gardenor.core.player.model.Video
import com.gardenor.core.player.model.VideoQuality
import com.gardenor.core.player.utils.ReadableFormat
import com.gardenor.core.player.utils.SingleLiveEvent
import com.gardenor.core.player.utils.call
import com.gardenor.util.lifecycle.changeValue
import com.gardenor.core.playerwrapper.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.threeten.bp.Duration

class PlayerVM(application: Application) : BaseVM<Video>(application) {

    val playerMode = SingleLiveEvent<String>()
    /**
     * Each flag compares the current mode string, so at most one is true, and an unrecognised mode
     * makes all four false.
     */
    val embedMode = playerMode.map { it == "embed" }
    val pipMode = playerMode.map { it == "pip" }
    val dedicatedMode = playerMode.map { it == "dedicated" }
    val hiddenMode = playerMode.map { it == "hidden" }

    /**
     * The title follows the loaded data, but it stays mutable so that changeTitleAndSubtitle can
     * override it. A null subtitle leaves a trailing space, so "Clip" with no subtitle becomes
     * "Clip ".
     */
    val title: MutableLiveData<String> = data.map { "${it.title} ${it.subTitle ?: ""}" }.mapToMutable { it }
    val playerClickEvent = SingleLiveEvent<Unit>()
    val pipEvent = SingleLiveEvent<Unit>()
    val pipVisibility = MutableLiveData<Boolean>()
    val qualityEvent = SingleLiveEvent<Pair<List<QualitySource>, VideoQuality>>()
    val closePipEvent = SingleLiveEvent<Unit>()
    val closeDedicatedEvent = SingleLiveEvent<Unit>()
    val fullscreenEvent = SingleLiveEvent<Unit>()
    /**
     * Both start at false so that the toggles using not() yield true instead of staying null.
     */
    val mutedEvent = SingleLiveEvent<Boolean>().apply { value = false }
    val isPlaying = SingleLiveEvent<Boolean>().apply { value = false }
    val isAdPlaying = MutableLiveData<Boolean>()
    val postRollVideo = SingleLiveEvent<Video?>()
    val postRollClose = SingleLiveEvent<Unit>()
    val postRollClick = SingleLiveEvent<Unit>()

    val isFullscreen = MutableLiveData<Boolean>()

    var selectedQuality = VideoQuality.DEFAULT
    private var postRollClosed = false

    /**
     * Once set, switchMode no longer unmutes on entering dedicated mode, so the user's or the
     * config's sound choice is kept.
     */
    private var soundControlUsed = false

    val position = MutableLiveData<Long>()
    val formattedPosition = position.map { formattedPosition(it) }

    val duration = MutableLiveData<Long>()
    val formattedDuration = duration.map { formattedDuration(it) }

    val mutedIcon = mutedEvent.map { getMutedIcon() }
    val playIcon = isPlaying.map { getPlayPauseIcon() }

    /* PostRoll Events */
    val postRollThumb = postRollVideo.map { it?.thumbnail }
    @StringRes
    val postRollPreviewTitleResId: Int = R.string.default_postroll_title

    val postRollPreviewTitle = position.map {
        // In dedicated mode this counts down the seconds left: duration 120 and position 100 give
        // 20. Elsewhere it shows the raw position. An unknown duration gives 0 in dedicated mode.
        val secondsLeft = if (playerMode.value == "dedicated") (duration.value ?: it) - it else it
        getString(postRollPreviewTitleResId, secondsLeft
        )
    }

    val postRollVideoTitle = postRollVideo.map { it?.title }
    val dedicatedControlsVisibility: MutableLiveData<Boolean> = playerMode.mapToMutable { it == "dedicated" }
    val videoListActivated = MutableLiveData<Boolean>()
    val embeddedPlayButton = MutableLiveData<Boolean>()
    val showRestart = MutableLiveData<Boolean>()

    fun playerInit(config: PlayerConfig) {
        if (config.muteAtStart) onMute(true)
        this.isPlaying.value = config.autoPlay
        videoListActivated.value = config.hasVideoList
        pipVisibility.value = config.pipView != null
        isFullscreen.value = false
        this.selectedQuality = config.defaultVideoQuality
        // A config that forbids unmuting is treated as if the user had already touched the sound
        // control.
        if (!config.unMuteOnDedicatedOpen) {
            soundControlUsed = true
        }
    }

    /**
     * Falls back to the smallest available source quality when the selected one isn't available
     */
    override fun start(params: Video) {
        super.start(params)
        // If the selected quality has no source, the smallest source by its own ordering wins. If
        // sources is null or empty, the current selection is kept.
        selectedQuality = params.getSource(selectedQuality)?.quality ?: (params.sources?.minOrNull()?.quality ?: selectedQuality)
    }

    fun switchMode(mode: String) {
        changeValue(playerMode, mode)
        // Unmutes only on the first automatic entry into dedicated mode, and only while no sound
        // choice has been recorded.
        if (mode == "dedicated" && !soundControlUsed) {
            onMute(false)
        }
    }

    /**
     * A user toggle records that sound was controlled by hand.
     */
    fun onMute() {
        onMute(null)
        soundControlUsed = true
    }

    /**
     * Sets the muted state, or toggles it when no value is forced
     */
    fun onMute(forceValue: Boolean? = null) {
        // A null current value stays null when toggled.
        mutedEvent.value = forceValue ?: mutedEvent.value?.not()
    }

    private fun getMutedIcon(): Drawable? {
        return ContextCompat.getDrawable(getApplication<Application>(), if (mutedEvent.value == true) R.drawable.ic_muted else R.drawable.ic_volume)
    }

    private fun getPlayPauseIcon(): Drawable? {
        return ContextCompat.getDrawable(getApplication<Application>(), if (isPlaying.value == true) R.drawable.ic_pause else R.drawable.ic_play)
    }

    var dedicatedControlsJob: Job? = null
    /**
     * Cancelling the previous job means each call restarts the countdown, so only the latest timer
     * hides the controls.
     */
    fun hideControlsAfterDelay(delayTime:Long = 3000L){
         dedicatedControlsJob?.cancel()
         dedicatedControlsJob =  GlobalScope.launch(Dispatchers.Main) {
             delay(delayTime)
             dedicatedControlsVisibility.value = false
         }
    }

    override fun onCleared() {
        // The job runs in GlobalScope, not a scope tied to this model, so it must be cancelled
        // here or it could fire after clearing.
        dedicatedControlsJob?.cancel()
        super.onCleared()
    }
    fun setAdPlaying(adPlaying: Boolean) {
        isAdPlaying.value = adPlaying
        // The embedded play button is hidden while an ad plays. Ending the ad leaves it as it was.
        if (adPlaying) embeddedPlayButton.value = false
    }

    fun changeTitleAndSubtitle(title: String?, subTitle: String?) {
        this.title.value = "${title?: ""} ${subTitle?: ""}"
    }

    private fun formattedDuration(duration: Long): String {
        // Both values are read as whole seconds.
        return " / ${ReadableFormat.minuteSecond(Duration.ofSeconds(duration))}"
    }

    private fun formattedPosition(position: Long): String {
        return ReadableFormat.minuteSecond(Duration.ofSeconds(position))
    }

    fun onPip () = call(pipEvent)
    fun onClosePip () = call(closePipEvent)
    /**
     * With no data loaded, this emits an empty source list together with the current quality.
     */
    fun onQualityChange() = changeValue(qualityEvent, (data.value?.sources ?: emptyList()) to selectedQuality)
    fun onFullScreen() = call(fullscreenEvent)
    fun onCloseFull() = call(closeDedicatedEvent)
    fun onPlayerClick() = call(playerClickEvent)
    fun onPlayPause() {
        isPlaying.value = isPlaying.value?.not()
        // Pausing cancels the hide timer so the controls stay visible. Resuming starts a new
        // timer.
        dedicatedControlsJob?.cancel()
        if (isPlaying.value == true){
            hideControlsAfterDelay()
        }
    }

    fun resetPostRollPreview() {
        // Clearing the latch lets the next showPostRollPreview display again.
        postRollClosed = false
        changeValue(postRollVideo, null)
    }

    fun onClosePostRollPreview() {
        // Latches the dismissal so that later showPostRollPreview calls are ignored until
        // resetPostRollPreview runs.
        postRollClosed = true
        call(postRollClose)
        changeValue(postRollVideo, null)
    }

    fun showPostRollPreview(video: Video) {
        if (!postRollClosed) changeValue(postRollVideo, video)
    }

    fun onClickPostRollPreview() = call(postRollClick)
}
