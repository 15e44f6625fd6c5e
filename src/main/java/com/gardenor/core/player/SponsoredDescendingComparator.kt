/*
 * Swaps the arguments of the ascending order, so sponsored videos sort first.
 */
package com.gardenor.core.player

import com.gardenor.core.player.model.Video

class SponsoredDescendingComparator : Comparator<Video> {

    override fun compare(left: Video, right: Video): Int {
        return compareValues(right.isSponsored, left.isSponsored)
    }
}
