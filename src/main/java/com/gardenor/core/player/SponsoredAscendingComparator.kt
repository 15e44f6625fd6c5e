/*
 * Orders videos by isSponsored in natural order, so unsponsored Boolean values sort first.
 */
package com.gardenor.core.player

import com.gardenor.core.player.model.Video

class SponsoredAscendingComparator : Comparator<Video> {

    override fun compare(left: Video, right: Video): Int {
        return compareValues(left.isSponsored, right.isSponsored)
    }
}
