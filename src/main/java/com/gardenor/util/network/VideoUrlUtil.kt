/*
 * Pulls video IDs out of YouTube and Dailymotion URIs and tells whether a URI's host belongs to
 * either service, matching hosts by substring.
 */
package com.gardenor.util.network

import android.net.Uri
import java.util.regex.Pattern

const val YT_HOST = "www.youtube.com"
const val YT_SHORT_HOST = "youtu.be"
/**
 * The lookbehind keeps only the text after "watch?v=", "/videos/" or "embed/", up to the first #,
 * & or ?, so "…/watch?v=abc&t=5" yields "abc".
 */
private val YT_PATTERN =
    Pattern.compile("(?<=watch\\?v=|/videos/|embed/)[^#&\\?]*")
const val DM_HOST = "dailymotion.com"
const val DM_SHORT_HOST = "dai.ly"

val Uri?.youtubeId: String?
    get() = if (this == null) {
        null
    } else {
        when {
            // The short host is checked first, and its ID is the last path segment, so
            // "youtu.be/abc" gives "abc".
            host?.contains(YT_SHORT_HOST) == true -> lastPathSegment
            host?.contains(YT_HOST) == true -> {
                val matcher = YT_PATTERN.matcher(toString())
                if (matcher.find()) matcher.group() else null
            }
            else -> null
        }
    }

val Uri.isYoutubeLink get() = host?.let { it.contains(YT_SHORT_HOST) || it.contains(YT_HOST) } ?: false

val Uri?.dailymotionId: String?
    get() = this?.lastPathSegment?.takeIf { it.isNotBlank() }?.let { path ->
        // Drops the trailing "_slug" part of the segment, if any
        val index = path.lastIndexOf('_')
        if (index < 0) path else path.substring(0, index)
    }

val Uri.isDailymotionLink get() = host?.let { it.contains(DM_HOST) || it.contains(DM_SHORT_HOST) } ?: false
