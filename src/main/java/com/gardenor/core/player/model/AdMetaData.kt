/*
 * Carries details of an IMA ad; the factory fills only the skip offset and ad data, leaving the
 * other fields null.
 */
package com.gardenor.core.player.model

import com.google.ads.interactivemedia.v3.api.AdEvent
import kotlin.math.roundToInt

class AdMetaData {
    var skipMessage: String? = null
    var clickThroughUrl: String? = null
    var skipOffset: Int? = null
    var skipText: String? = null
    var adData: Map<String, String>? = null

    companion object {
        fun fromExoAdEvent(adMetaEvent: AdEvent) =
            AdMetaData().apply {
                // The ad's skip time offset is rounded to the nearest whole number, e.g. 4.6
                // becomes 5.
                skipOffset = adMetaEvent.ad.skipTimeOffset.roundToInt()
                adData = adMetaEvent.adData
            }
    }
}
