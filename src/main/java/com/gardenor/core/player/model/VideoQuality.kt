/*
 * Lists the qualities in the ascending order that Video.getSource sorts by, and resolves each
 * one's display name from a string resource.
 */
package com.gardenor.core.player.model

import android.content.Context

enum class VideoQuality {
    DEFAULT,
    QUALITY_240P,
    QUALITY_360P,
    QUALITY_480P,
    QUALITY_720P,
    QUALITY_1080P,
    QUALITY_1440P;
    /**
     * E.g. QUALITY_720P resolves player_video_quality_720p; an unmatched name gives id 0, which
     * getString rejects.
     */
    fun getTitle(context: Context) = context.getString(context.resources.getIdentifier("player_video_${name.lowercase()}", "string", context.packageName))

}
