package com.gardenor.analytics.evdevio.streaming

import fr.evdevio.mesure.library.android.EstatStreamingTagger
import fr.evdevio.mesure.library.android.EstatStreamingTagger.StreamingConfig
import fr.evdevio.mesure.library.android.EstatStreamingTagger.StreamingEvent
import org.json.JSONObject

/**
 * An eStat streaming tag: the player's events and the activity's lifecycle reach its [tagger];
 * the variables go in its config's custom data.
 */
class EstatStreamingBuilder internal constructor(
    private val tagger: EstatStreamingTagger,
    private val config: StreamingConfig,
) {
    private val variables = JSONObject()

    /** Name of the media measured. */
    val mediaName: String? get() = tagger.mediaName

    /** Variable [index], e.g. 1 for the origin; the custom data reads {"1":"Article",...}. */
    fun setVariable(index: Int, value: String?): EstatStreamingBuilder {
        variables.put(index.toString(), value)
        config.setCustomData(variables.toString())
        return this
    }

    fun notifyPlay(position: Int) = tagger.notifyEvent(StreamingEvent.PLAY, position)

    fun notifyPause(position: Int) = tagger.notifyEvent(StreamingEvent.PAUSE, position)

    fun notifyStop(position: Int) = tagger.notifyEvent(StreamingEvent.STOP, position)

    fun onActivityResume() = tagger.onActivityResume()

    fun onActivityPause() = tagger.onActivityPause()

    /** Stops the tag for good, e.g. when another media starts. */
    fun disable() = tagger.disable()
}
