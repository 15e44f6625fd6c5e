/*
 * Builds a replay streaming tag for one media item through the analytics TagManager, taking the
 * levels and grouping from the media's legend and URL. It then attaches seven numbered variables
 * for the origin, the media id, its entities, its tags and its URL.
 */
package com.gardenor.puresocle.models.tagging.evdevio

import android.content.Context
import com.gardenor.analytics.TagManager
import com.gardenor.analytics.evdevio.streaming.EstatStreamingBuilder
import com.gardenor.puresocle.R
import com.gardenor.puresoclesdk.model.`object`.Media
import fr.evdevio.mesure.library.android.EstatStreamingTagger

internal object EvdevioTagDelegate {
    /**
     * The client id comes from string resources, so the context must resolve them. Variables 1 to
     * 7 are chained onto the returned builder. With no entities, variable 3 becomes the text
     * "null", because toString is applied to a null id.
     */
    fun streaming(
        context: Context,
        media: Media,
        origin: String,
        eventNumber: Int
    ): EstatStreamingBuilder = TagManager.estat().streaming(
        clientId = context.getString(R.string.evdevio_id),
        level1 = media.legend,
        level2 = 0,
        groupingModel = media.url,
        eventNumber = eventNumber,
        streamingType = EstatStreamingTagger.StreamingType.REPLAY,
        streamingTagEventListener = { -1 },
        streamingConfig = EstatStreamingTagger.StreamingConfig().apply {
            this.level1 = media.legend
            this.level4 = "android-app"
        }
    ).setVariable(1, origin)
        .setVariable(2, media.id.toString())
        .setVariable(3, media.entities?.firstOrNull()?.id.toString())
        .setVariable(4, media.entities.firstOrNull()?.name)
        .setVariable(5, media.tags?.joinToString { it.id.toString() })
        .setVariable(6, media.entities?.joinToString { it.id.toString() })
        .setVariable(7, media.url)
}
