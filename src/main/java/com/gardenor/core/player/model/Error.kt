/*
 * Models a playback or ad error as an optional message and an optional exception string. It is
 * built directly or through factories that take the message from an ExoPlayer playback exception,
 * an IMA ad error event or a Dailymotion error string. Only the ad error factory fills exception,
 * with the error code.
 */
package com.gardenor.core.player.model

import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException

class Error {
    var message: String? = null
    var exception: String? = null

    constructor()

    constructor(error: String?) {
        message = error
    }

    companion object {
        fun fromExoPlayerException(error: PlaybackException?) =
            Error().apply {
                // For an ExoPlaybackException the message comes from the wrapped cause that
                // matches its type; the typed getters throw on a mismatched type, so each branch
                // reads only the getter for that type.
                message = if (error is ExoPlaybackException) {
                    when (error.type) {
                        ExoPlaybackException.TYPE_SOURCE -> error.sourceException.message
                        ExoPlaybackException.TYPE_RENDERER -> error.rendererException.message
                        ExoPlaybackException.TYPE_UNEXPECTED -> error.unexpectedException.message
                        ExoPlaybackException.TYPE_REMOTE -> error.message
                        else -> error.message
                    }
                } else {
                    // A null error yields an Error whose message is null.
                    error?.message
                }
            }

        fun fromExoAdErrorEvent(error: AdErrorEvent?) =
            Error().apply {
                message = error?.error?.message
                // The error code is stored in its string form; a null event or error leaves both
                // fields null.
                exception = error?.error?.errorCode?.toString()
            }

        fun fromDailymotionPayload(error: String?) =
            Error().apply {
                message = error
            }
    }
}
