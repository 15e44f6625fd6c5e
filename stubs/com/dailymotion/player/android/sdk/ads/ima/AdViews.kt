// Stand-in for internals of the Dailymotion ads SDK that the in-tree AdControlsClickHandler and
// AdProgressTimerTask use (com.dailymotion.player.android.sdk.ads.ima): the view that holds an ad's
// video, the callbacks of its controls and of the player, and the ad player state.
package com.dailymotion.player.android.sdk.ads.ima

import android.content.Context
import android.widget.FrameLayout
import android.widget.VideoView
import com.dailymotion.player.android.sdk.PlayerContainerView
import com.dailymotion.player.android.sdk.webview.fullscreen.FullscreenState
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/** The ad being played: its video view, where it stood, its media and the IMA callbacks. */
class VideoAdPlayerAdapter {
    @JvmField var videoView: VideoView? = null
    @JvmField var savedAdPosition = 0
    @JvmField var adMediaInfo: AdMediaInfo? = null
    @JvmField val callbacks = ArrayList<VideoAdPlayer.VideoAdPlayerCallback>()

    /** Where the video stands, or not ready without a video or a duration. */
    fun getAdProgress(): VideoProgressUpdate {
        val video = videoView
        return if (video == null || video.duration <= 0) VideoProgressUpdate.VIDEO_TIME_NOT_READY
        else VideoProgressUpdate(video.currentPosition.toLong(), video.duration.toLong())
    }
}

/** Holds an ad's video inside the player's container. */
class AdContainerView(context: Context) : FrameLayout(context) {
    @get:JvmName("getVideoAdPlayerAdapter\$ads_release")
    var videoAdPlayerAdapter: VideoAdPlayerAdapter? = null

    /** Whether the controls offer to leave full screen rather than to enter it. */
    var showsExitFullscreen = false
        private set

    fun resume() {
        videoAdPlayerAdapter?.videoView?.apply {
            seekTo(videoAdPlayerAdapter!!.savedAdPosition)
            start()
        }
    }

    fun pause() {
        videoAdPlayerAdapter?.videoView?.pause()
    }

    fun enterFullscreen() {
        (parent as? PlayerContainerView)?.playerWebView?.requestFullscreen()
    }

    fun exitFullscreen() {
        FullscreenState.dialogFragment?.exitFullscreenDialogFragment()
    }

    /** Makes the video fill the container again. */
    fun resizeVideoView() {
        videoAdPlayerAdapter?.videoView?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun showExitFullscreenButton() {
        showsExitFullscreen = true
    }

    fun showEnterFullscreenButton() {
        showsExitFullscreen = false
    }
}

/** The ad's controls; their clicks go to the Callback. */
class AdControlsView(context: Context) : FrameLayout(context) {
    interface Callback {
        fun onPlayButtonClick()
        fun onPauseButtonClick()
        fun onMutedButtonClick()
        fun onUnMuteButtonClick()
        fun onFullscreenEnterButtonClick()
        fun onFullscreenExitButtonClick()
    }
}

/** Runs the IMA ads of a player. */
class ImaManager private constructor() {
    /** What the ads ask of the player. */
    interface PlayerActionCallback {
        fun mute()
        fun unMute()
    }
}
