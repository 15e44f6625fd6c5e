/*
 * Fetches the current video's post-roll VAST document and turns each media file into a Video
 * marked as post-roll. Each one is added to postRollVideos. Any failure is logged. If the list is
 * still empty afterwards, post-roll is disabled and the events listener gets an error.
 */
package com.gardenor.core.player

import android.util.Log
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.introspect.VisibilityChecker
import com.fasterxml.jackson.dataformat.xml.JacksonXmlModule
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.gardenor.core.player.dailymotion.DailymotionPlayerFragment
import com.gardenor.core.player.model.Error
import com.gardenor.core.player.model.QualitySource
import com.gardenor.core.player.model.VastModel
import com.gardenor.core.player.model.Video
import java.net.URI

suspend fun PlayerFragment.loadPostRoll() {
    // Without wrappers, repeated XML elements bind directly into lists.
    val xmlModule: JacksonXmlModule = JacksonXmlModule()
        .apply { setDefaultUseWrapper(false) }
    val xmlMapper: ObjectMapper = XmlMapper(xmlModule)
        .apply {
            // Unknown VAST elements are ignored, and fields bind even when private.
            disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            setVisibility(
                VisibilityChecker.Std.defaultInstance()
                    .withFieldVisibility(JsonAutoDetect.Visibility.ANY)
            )
        }

    try {
        val vastModel = xmlMapper.readValue(URI(currentVideo?.postRollUrl).toURL(), VastModel::class.java)

        vastModel.getMediaFiles()?.forEachIndexed { index, mediaFile ->
            val extension = vastModel.getAdParametersContent(index)

            postRollVideos.add(
                Video(
                    extension?.movieTitle,
                    extension?.movieTitle?.let { movieTitle -> extension.title?.substringAfter("$movieTitle ") },
                    null,
                    QualitySource(when(this) {
                        is DailymotionPlayerFragment -> extension?.dailymotionId
                        else -> mediaFile
                    }),
                    extension?.thumb
                ).apply { isPostRoll = true }
            )
        }
    } catch (e: Exception) {
        Log.e("PlayerFragment", "Postroll error", e)
    } finally {
        // This runs after exceptions too, so a partly filled list still counts.
        if (postRollVideos.isEmpty()) {
            canPlayPostRoll = false
            playerEventsListener?.onPostRollError(0, Error("No media file"))
        }
    }
}
