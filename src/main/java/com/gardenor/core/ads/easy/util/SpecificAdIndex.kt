package com.gardenor.core.ads.easy.util

/**
 * An ad slot of a list at [index]: with [MODE_DATA] the index counts the data items before the
 * slot, so earlier ads push it down; with [MODE_ABSOLUTE] it is the slot's position in the list as
 * shown, ads included.
 */
class SpecificAdIndex(val index: Int, val positionMode: Int) {

    companion object {
        const val MODE_DATA = 0
        const val MODE_ABSOLUTE = 1
    }
}
