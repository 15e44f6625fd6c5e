package com.gardenor.analytics

import android.content.Context
import com.gardenor.analytics.evdevio.streaming.EstatStreamingBuilder
import fr.evdevio.mesure.library.android.Estat
import fr.evdevio.mesure.library.android.EstatStreamingTagger.ConsentType
import fr.evdevio.mesure.library.android.EstatStreamingTagger.PositionCallback
import fr.evdevio.mesure.library.android.EstatStreamingTagger.StreamingConfig
import fr.evdevio.mesure.library.android.EstatStreamingTagger.StreamingType

/** Builds eStat streaming tags, once eStat is initialized by [init]. */
object EvdevioAnalyticsUtil {
    private lateinit var context: Context
    @Volatile
    private var initialized = false

    /**
     * Initializes eStat.
     *
     * @param deviceId the device's id; eStat's public API takes none, so it is not passed on
     * @param userConsumerOptIn whether the user consented to audience measurement
     */
    @Suppress("UNUSED_PARAMETER")
    internal fun init(context: Context, deviceId: String, userConsumerOptIn: Boolean) {
        this.context = context.applicationContext
        Estat.init(this.context, userConsumerOptIn)
        initialized = true
    }

    @JvmStatic
    fun estatTag(): EvdevioAnalyticsUtil = this

    @JvmStatic
    fun isEstatAnalyticsInitialized() = initialized

    /**
     * A streaming tag of property [clientId] for the media named [level1] at the url
     * [groupingModel], at level [level2], [eventNumber] long.
     */
    fun streaming(
        clientId: String,
        level1: String?,
        level2: Int,
        groupingModel: String?,
        eventNumber: Int,
        streamingType: StreamingType,
        streamingTagEventListener: PositionCallback,
        streamingConfig: StreamingConfig,
    ) = EstatStreamingBuilder(
        // eStat takes the media's url as its context and its name as its program id
        Estat.getStreaming(clientId, groupingModel, level2, level1, eventNumber, streamingType, streamingTagEventListener, streamingConfig),
        streamingConfig,
    )

    /**
     * A replay streaming tag of the video [mediaName] at [url], [duration] long, for the app of
     * [estatAppSerial]; a non-null [consent] becomes eStat's opt-in flag (opted in for OPTIN only).
     */
    fun streaming(
        estatAppSerial: String,
        mediaName: String?,
        url: String?,
        duration: Int,
        positionCallback: PositionCallback,
        consent: ConsentType?,
    ): EstatStreamingBuilder {
        consent?.let { Estat.init(context, it == ConsentType.OPTIN) }
        return streaming(estatAppSerial, mediaName, 0, url, duration, StreamingType.REPLAY, positionCallback, StreamingConfig())
    }
}
