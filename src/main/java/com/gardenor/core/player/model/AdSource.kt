package com.gardenor.core.player.model

/**
 * Tells whether an ad comes from VAST or IMA.
 */
enum class AdSource {
    VAST, IMA
}
