package com.gardenor.core.ads.mediation.models

import com.gardenor.core.ads.google.admob.models.EasyAdMobArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs
import com.gardenor.core.ads.interfaces.EasyBannerArgs
import com.gardenor.core.ads.smart.models.EasySmartArgs

/**
 * The settings of a banner mediation, one per network in the order the networks are asked; a
 * network without settings is passed over.
 */
class EasyMediationArgs(
    val smart: EasySmartArgs?,
    val admob: EasyAdMobArgs?,
    val dfp: EasyDfpBannerArgs?
) : EasyBannerArgs {

    val networks: List<EasyBannerArgs?>
        get() = listOf(smart, admob, dfp)
}
