// Stand-in for the Dailymotion player SDK's listeners (com.dailymotion.player.android.sdk.listeners):
// what a PlayerView reports about the player, its video and its ads.
package com.dailymotion.player.android.sdk.listeners

import androidx.fragment.app.DialogFragment
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.webview.error.PlayerError
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent

interface PlayerListener {
    fun onPlayerStart(playerView: PlayerView)
    fun onPlayerCriticalPathReady(playerView: PlayerView)
    fun onPlayerError(playerView: PlayerView, error: PlayerError)
    fun onPlayerPlaybackPermission(playerView: PlayerView, event: PlayerEvent.PlaybackPermission)
    fun onFullscreenExit(playerView: PlayerView)
    fun onFullscreenRequested(playerDialogFragment: DialogFragment)
    fun onPlayerEnd(playerView: PlayerView)
    fun onPlayerVideoChange(playerView: PlayerView, event: PlayerEvent.VideoChange)
    fun onPlayerScaleModeChange(playerView: PlayerView, scaleMode: String)
    fun onPlayerPlaybackSpeedChange(playerView: PlayerView, speed: PlayerEvent.PlaybackSpeedChange)
    fun onPlayerVolumeChange(playerView: PlayerView, volume: Long, isMuted: Boolean)
}

interface VideoListener {
    fun onVideoStart(playerView: PlayerView)
    fun onVideoDurationChange(playerView: PlayerView, duration: Long)
    fun onVideoQualitiesReady(playerView: PlayerView, qualities: List<String>)
    fun onVideoQualityChange(playerView: PlayerView, quality: String)
    fun onVideoSubtitlesReady(playerView: PlayerView, subtitles: List<String>)
    fun onVideoSubtitlesChange(playerView: PlayerView, subtitle: String)
    fun onVideoPlay(playerView: PlayerView)
    fun onVideoPlaying(playerView: PlayerView)
    fun onVideoPause(playerView: PlayerView)
    fun onVideoBuffering(playerView: PlayerView)
    fun onVideoTimeChange(playerView: PlayerView, videoTime: Long)
    fun onVideoProgress(playerView: PlayerView, progressTime: Long)
    fun onVideoSeekStart(playerView: PlayerView, seekTime: Long)
    fun onVideoSeekEnd(playerView: PlayerView, seekTime: Long)
    fun onVideoEnd(playerView: PlayerView)
}

interface AdListener {
    fun onAdReadyToFetch(playerView: PlayerView, event: PlayerEvent.AdReadyToFetch)
    fun onAdLoaded(playerView: PlayerView, event: PlayerEvent.AdLoaded)
    fun onAdCompanionsReady(playerView: PlayerView)
    fun onAdStart(playerView: PlayerView, adId: String, adCategory: String)
    fun onAdEnd(playerView: PlayerView, event: PlayerEvent.AdEnd)
    fun onAdPause(playerView: PlayerView)
    fun onAdPlay(playerView: PlayerView)
    fun onAdImpression(playerView: PlayerView)
    fun onAdClick(playerView: PlayerView)
    fun onAdDurationChange(playerView: PlayerView, duration: Long)
    fun onAdTimeChange(playerView: PlayerView, currentTime: Double)
}
