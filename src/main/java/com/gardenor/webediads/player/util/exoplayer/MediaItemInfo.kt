/*
 * Describes one playable video (URI, title, optional image and duration) and turns it into either
 * an ExoPlayer MediaItem for local playback or a Cast MediaQueueItem for a receiver. Both
 * conversions use the same mimeType, which is worked out from the URI when the object is built.
 * The Cast form also carries this whole object, serialized to JSON and converted to an org.json
 * object, as custom data. The ExoPlayer form carries the object as its tag.
 */
package com.gardenor.webediads.player.util.exoplayer

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.images.WebImage
import com.gardenor.webediads.player.models.PlayerParams
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement

@Serializable
data class MediaItemInfo(
    @Serializable(with = UriAsStringSerializer::class)
    val uri: Uri,
    val title: String?,
    val imageInfo: MediaImageInfo?,
    val durationMillis: Long,
) {
    /**
     * Builds from player parameters and keeps only one image kind, in the order HD, then LD, then
     * poster, so with both HD and LD URLs present only the HD one is stored. Every branch creates
     * a MediaImageInfo, so imageInfo is never null here, though all of its URIs can be.
     */
    constructor(uri: Uri, playerParams: PlayerParams, durationMillis: Long) : this(
        uri,
        playerParams.contentMedia?.contentTitle,
        when {
            playerParams.hasChromecastImageHdUrl() -> MediaImageInfo(
                chromecastHDUri = playerParams.chromecastImageHdUrl?.let { Uri.parse(it) }
            )

            playerParams.hasChromecastImageLdUrl() -> MediaImageInfo(
                chromecastLDUri = playerParams.chromecastImageLdUrl?.let { Uri.parse(it) }
            )

            else -> MediaImageInfo(
                contentPoster = playerParams.contentMedia?.contentPoster?.let { Uri.parse(it) }
            )
        },
        durationMillis
    )

    // 2 is ExoPlayer's HLS content type
    private val mimeType = if (Util.inferContentType(uri) == 2) {
        "application/x-mpegURL"
    } else {
        "video/mp4"
    }

    /**
     * Produces a buffered movie item with autoplay set. The custom data is attached only when
     * encoding yields a JsonObject, and the stream duration is passed through unchanged.
     */
    fun toMediaQueueItem(): MediaQueueItem = MediaInfo.Builder(uri.toString())
        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
        .setContentType(mimeType)
        .setMetadata(
            MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
                title?.let { putString(MediaMetadata.KEY_TITLE, it) }

                // Uses the same HD, LD, poster priority as the constructor, and adds at most one
                // image.
                if (imageInfo?.chromecastHDUri != null) {
                    addImage(WebImage(imageInfo.chromecastHDUri))
                } else if (imageInfo?.chromecastLDUri != null) {
                    addImage(WebImage(imageInfo.chromecastLDUri))
                } else if (imageInfo?.contentPoster != null) {
                    addImage(WebImage(imageInfo.contentPoster))
                }
            }
        )
        .setStreamDuration(durationMillis)
        .also {
            // This MediaItemInfo, serialized, is attached as custom data when it encodes to a JSON
            // object
            (Json.encodeToJsonElement(this@MediaItemInfo) as? JsonObject)?.toBaseObject()?.let { customData ->
                it.setCustomData(customData)
            }
        }
        .build()
        .let { MediaQueueItem.Builder(it).setAutoplay(true).build() }

    /**
     * Only the URI, mime type and title go into the item. The image and duration stay reachable
     * through the tag.
     */
    fun toMediaItem(): MediaItem = MediaItem.Builder()
        .setUri(uri)
        .setMimeType(mimeType)
        .setMediaMetadata(
            com.google.android.exoplayer2.MediaMetadata.Builder()
                .setTitle(title)
                .build()
        )
        .setTag(this)
        .build()
}
