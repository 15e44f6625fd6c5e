package com.gardenor.core.player

import com.gardenor.core.player.model.Error
import com.gardenor.core.player.model.QualitySource
import com.gardenor.core.player.model.Video

/**
 * Listener for player events
 */
interface PlayerEventsListener {

    /**
     * Called when pre-roll started
     */
    fun onPreRollStart()

    /**
     * Called when pre-roll completed
     */
    fun onPreRollComplete()

    /**
     * Called when pre-roll skipped
     */
    fun onPreRollSkip()

    /**
     * Called when pre-roll paused
     */
    fun onPreRollPause()

    /**
     * Called when pre-roll error occurred
     */
    fun onPreRollError(error: Error) {

    }

    /**
     * Called when video playing started
     */
    fun onVideoPlay()

    /**
     * Called when progress data are being sent
     */
    fun onVideoProgress(position: Double, duration: Double)

    /**
     * Called when video is paused
     */
    fun onVideoPause()

    /**
     * Called when video is finished
     */
    fun onVideoComplete()

    /**
     * Called when player error occurred
     */
    fun onVideoError(error: Error) {

    }

    /**
     * Called when player has been set up error occurred
     */
    fun onSetupError(error: Error) {}

    /**
     * Called when player skip to another video
     */
    fun onVideoNext(video: Video)

    /**
     * Called when user clicks on one player suggestion
     */
    fun onVideoSuggestionClick(video: Video)

    /**
     * Called when user clicks on the close button of PiP mode
     */
    fun onPipCloseClick()

    /**
     * Called when post-roll is shown
     * @param postRollIndex index of the post-roll (starting from 0)
     */
    fun onPostRollPreviewShow(postRollIndex: Int)

    /**
     * Called when post-roll is started
     * @param postRollIndex index of the post-roll (starting from 0)
     */
    fun onPostRollStart(postRollIndex: Int)

    /**
     * Called when post-roll playback is completed
     * @param postRollIndex index of the post-roll (starting from 0)
     */
    fun onPostRollComplete(postRollIndex: Int)

    /**
     * Called when post-roll is closed
     * @param postRollIndex index of the post-roll (starting from 0)
     */
    fun onPostRollClose(postRollIndex: Int)

    /**
     * Called when post-roll has been paused
     * @param postRollIndex index of the post-roll (starting from 0)
     */
    fun onPostRollPause(postRollIndex: Int)

    /**
     * Called when post roll play back error occurred
     * @param postRollIndex index of the post-roll (starting from 0)
     * @param error error details
     */
    fun onPostRollError(postRollIndex: Int, error: Error) {

    }

    /**
     * Called when user clicks on the post-roll
     * @param postRollIndex index of the post-roll (starting from 0)
     */
    fun onPostRollClick(postRollIndex: Int)

    /**
     * Called when player is ready to be used
     */
    fun onPlayerReady()

    /**
     * Called when user clicks on the quality button
     * @return true if the click is handled
     */
    fun onQualityButtonClick(
        qualities: List<QualitySource>,
        selectedQualityIndex: Int
    ): Boolean {
        // Default false leaves the quality button click unhandled by the app. Return true only
        // when the app shows its own quality choice from qualities and selectedQualityIndex.
        return false
    }

    /**
     * Called when quality is changed locally, and allow to use suggested quality or a custom quality
     * @return true if the change is handled, the quality will not be sent to the player
     */
    fun onQualityChanged(quality: QualitySource): Boolean {
        // Default false lets the chosen quality be sent to the player. Return true when the app
        // applies the quality itself, and the player then receives nothing.
        return false
    }

    /**
     * Called when player is muted/unmuted
     */
    fun onMuteChanged(muted: Boolean)

    /**
     * Called when player exit full screen of "player bar"
     */
    fun onPlayerBarClose()

    /**
     * Called when player fullscreen mode changed
     */
    fun onFullscreenChanged(fullscreen: Boolean)

    /**
     * called when player ui should change layout mode depending on [mode] (theater vs compact)
     * do not change programmatically the layout from the library
     * the app can when decide to apply its own behavior
     */
    fun onPlayerModeChanged(mode: String)

    /**
     * Called before player ui should change layout mode depending on [mode] (theater vs compact)
     * do not change programmatically the layout from the library
     * the app can when decide to apply its own behavior
     *
     * @return true if the app does not want to support theater mode change
     */

    fun onPlayerModeChangeIntent(mode: String): Boolean {
        // Default false accepts the mode change. Return true to refuse theater mode changes for
        // this app, which then applies its own layout behaviour.
        return false
    }

}
