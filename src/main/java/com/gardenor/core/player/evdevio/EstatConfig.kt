/*
 * Pairs an app's eStat serial with a consent type that stays reassignable after construction.
 */
package com.gardenor.core.player.evdevio

import fr.evdevio.mesure.library.android.EstatStreamingTagger

data class EstatConfig(
    val estatAppSerial: EstatAppSerial,
    var consent: EstatStreamingTagger.ConsentType
)
