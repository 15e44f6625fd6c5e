/*
 * Turns clicks on the ad controls into actions on the ad container or on the host player. Play and
 * pause go straight to the container. Mute and unmute go through the optional player callback.
 * Before a fullscreen switch, the current ad position is stored on the container's video adapter
 * so playback can pick up from there.
 */
package com.dailymotion.player.android.sdk.ads.ima;

import android.widget.VideoView;

import com.dailymotion.player.android.sdk.ads.logging.AdsLogger;

/**
 * Each button callback does one action only; the controls view decides which callback fires from
 * its current state.
 */
public final class AdControlsClickHandler implements AdControlsView.Callback {
    public final AdContainerView adContainerView;
    /**
     * May be null, in which case mute clicks do nothing.
     */
    public final ImaManager.PlayerActionCallback playerActionCallback;

    public AdControlsClickHandler(AdContainerView adContainerView, ImaManager.PlayerActionCallback playerActionCallback) {
        this.adContainerView = adContainerView;
        this.playerActionCallback = playerActionCallback;
    }

    @Override
    public final void onPlayButtonClick() {
        adContainerView.resume();
    }

    @Override
    public final void onPauseButtonClick() {
        adContainerView.pause();
    }

    @Override
    public final void onMutedButtonClick() {
        // A click on the button in its muted state asks the player to unmute; the button only
        // reflects state and does not toggle sound itself.
        if (playerActionCallback != null) {
            playerActionCallback.unMute();
        }
    }

    @Override
    public final void onUnMuteButtonClick() {
        if (playerActionCallback != null) {
            playerActionCallback.mute();
        }
    }

    @Override
    public final void onFullscreenEnterButtonClick() {
        VideoAdPlayerAdapter videoAdPlayerAdapter = adContainerView.getVideoAdPlayerAdapter$ads_release();
        if (videoAdPlayerAdapter != null) {
            // Remember where the ad was so playback can resume after the view switch
            VideoView videoView = videoAdPlayerAdapter.videoView;
            if (videoView != null) {
                videoAdPlayerAdapter.savedAdPosition = videoView.getCurrentPosition();
                AdsLogger.debug("savedAdPosition=" + videoAdPlayerAdapter.savedAdPosition);
            }
        }
        adContainerView.enterFullscreen();
    }

    @Override
    public final void onFullscreenExitButtonClick() {
        // Exiting saves the position exactly as entering does, so both directions of the switch
        // resume from the same place.
        VideoAdPlayerAdapter videoAdPlayerAdapter = adContainerView.getVideoAdPlayerAdapter$ads_release();
        if (videoAdPlayerAdapter != null) {
            VideoView videoView = videoAdPlayerAdapter.videoView;
            if (videoView != null) {
                videoAdPlayerAdapter.savedAdPosition = videoView.getCurrentPosition();
                AdsLogger.debug("savedAdPosition=" + videoAdPlayerAdapter.savedAdPosition);
            }
        }
        adContainerView.exitFullscreen();
    }
}
