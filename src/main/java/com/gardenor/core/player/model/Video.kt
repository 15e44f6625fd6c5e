/*
 * Describes a playable video with quality variants, artwork and ad-roll URLs; secondary
 * constructors adapt one source or URL into the sources list, and getSource picks a variant.
 */
package com.gardenor.core.player.model

import kotlin.collections.listOfNotNull

data class Video(
    var title: String? = null,
    var subTitle: String? = null,
    var duration: Long? = 0,
    var sources: List<QualitySource>? = emptyList(),
    var thumbnail: String? = null,
    var cover: String? = null,
    var preRollUrl: String? = null,
    var postRollUrl: String? = null,
) {
    /**
     * These body properties are left out of copy() and are ignored by equals.
     */
    var isPostRoll : Boolean? = null
    var isSponsored : Boolean = false

    /**
     * A null source gives a null sources list rather than an empty one; cover is always null here.
     */
    constructor(
        title: String? = null,
        subTitle: String? = null,
        duration: Long? = 0,
        source: QualitySource? = null,
        thumb: String? = null,
        preRollUrl: String? = null,
        postRollUrl: String? = null
    ) : this(title, subTitle, duration, source?.let { listOf(it) }, thumb, null, preRollUrl, postRollUrl)

    /**
     * The list always holds one entry, because the QualitySource built here is never null even
     * when url is.
     */
    constructor(
        title: String? = null,
        subTitle: String? = null,
        duration: Long? = 0,
        url: String? = null,
        thumb: String? = null,
        preRollUrl: String? = null,
        postRollUrl: String? = null
    ) : this(title, subTitle, duration, listOfNotNull(QualitySource(url, VideoQuality.DEFAULT)), thumb, null, preRollUrl, postRollUrl)

    /**
     * Tries an exact quality match that has a URL first, then the highest quality with a URL by
     * enum declaration order; e.g. asking for 720P with only 480P and 1080P present returns 1080P.
     */
    fun getSource(quality: VideoQuality): QualitySource? {
        return sources?.firstOrNull { it.quality == quality && it.urlSource != null }
            ?: sources?.sortedByDescending { it.quality }?.firstOrNull { it.urlSource != null }
    }

    // Equality ignores the cover and the pre/post-roll URLs
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Video
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (duration != other.duration) return false
        if (sources != other.sources) return false
        if (thumbnail != other.thumbnail) return false
        return true
    }

    /**
     * Hashes exactly the fields equals compares, so equal videos hash alike.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (sources?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        return result
    }
}
