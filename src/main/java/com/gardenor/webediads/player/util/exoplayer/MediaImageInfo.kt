package com.gardenor.webediads.player.util.exoplayer

import android.net.Uri
import kotlinx.serialization.Serializable

/**
 * The images of a media item for a Cast receiver; each Uri is written as a string.
 */
@Serializable
data class MediaImageInfo(
    @Serializable(with = UriAsStringSerializer::class)
    val chromecastHDUri: Uri? = null,
    @Serializable(with = UriAsStringSerializer::class)
    val chromecastLDUri: Uri? = null,
    @Serializable(with = UriAsStringSerializer::class)
    val contentPoster: Uri? = null,
)
