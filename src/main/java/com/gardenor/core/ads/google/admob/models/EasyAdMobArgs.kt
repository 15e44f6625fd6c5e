package com.gardenor.core.ads.google.admob.models

import com.gardenor.core.ads.interfaces.EasyBannerArgs

/**
 * AdMob banner settings, second in a mediation. No AdMob banner adapter is in the framework, so a
 * mediation passes over this network.
 */
class EasyAdMobArgs : EasyBannerArgs
