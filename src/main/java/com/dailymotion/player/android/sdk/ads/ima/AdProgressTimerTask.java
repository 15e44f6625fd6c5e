/*
 * Runs on a Timer to report ad playback progress to every registered IMA callback. Each tick does
 * nothing unless the adapter has a video view that is currently playing. When it does report, it
 * also copies the progress time into the adapter's saved position, which the fullscreen handlers
 * and resume logic share.
 */
package com.dailymotion.player.android.sdk.ads.ima;

import android.widget.VideoView;

import com.dailymotion.player.android.sdk.ads.logging.AdsLogger;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.TimerTask;

public final class AdProgressTimerTask extends TimerTask {
    public final VideoAdPlayerAdapter adPlayer;

    public AdProgressTimerTask(VideoAdPlayerAdapter adPlayer) {
        super();
        this.adPlayer = adPlayer;
    }

    @Override
    public final void run() {
        // Progress is read before the playing check, so it is fetched even on ticks that end up
        // reporting nothing.
        VideoProgressUpdate adProgress = adPlayer.getAdProgress();
        try {
            VideoView videoView = adPlayer.videoView;
            if (videoView == null) {
                return;
            }
            if (!videoView.isPlaying()) {
                return;
            }
        } catch (Exception e) {
            AdsLogger.error("Caught VideoView exception while querying isPlaying state: "
                    + e.getLocalizedMessage());
            return;
        }
        // The millisecond time is narrowed to int, which holds ads up to about 24 days long.
        adPlayer.savedAdPosition = (int) adProgress.getCurrentTimeMs();
        AdMediaInfo adMediaInfo = adPlayer.adMediaInfo;
        if (adMediaInfo != null) {
            for (VideoAdPlayer.VideoAdPlayerCallback callback : (ArrayList<VideoAdPlayer.VideoAdPlayerCallback>) adPlayer.callbacks) {
                callback.onAdProgress(adMediaInfo, adProgress);
            }
        }
    }
}
