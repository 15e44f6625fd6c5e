package com.gardenor.core.ads

import android.view.View
import com.gardenor.core.ads.easy.util.EasyAdRecyclerConfiguration
import com.gardenor.core.ads.easy.util.SpecificAdIndex
import com.gardenor.core.ads.easy.util.SpecificAdIndex.Companion.MODE_ABSOLUTE
import com.gardenor.core.ads.easy.util.SpecificAdIndex.Companion.MODE_DATA
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs
import com.gardenor.puresocle.helpers.AdHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Where a list's ad slots fall, and what a slot gives when nothing is served. */
@RunWith(RobolectricTestRunner::class)
class EasyAdRecyclerConfigurationTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun positions(mode: Int, dataCount: Int, vararg indexes: Int) =
        EasyAdRecyclerConfiguration.specific(indexes.map { SpecificAdIndex(it, mode) }).build()
            .getAdPositions(dataCount).keys.toList()

    @Test
    fun slotsFallWhereTheirModePutsThemAndOnlyWithinTheList() {
        // as the phone home sets them: every third position of the list shown
        assertEquals(listOf(3, 6, 9), positions(MODE_ABSOLUTE, 7, 3, 6, 9))
        // counted in data items, each ad pushes the next one down
        assertEquals(listOf(3, 7, 11), positions(MODE_DATA, 9, 3, 6, 9))
        // a slot needs the items before it
        assertEquals(listOf(3), positions(MODE_ABSOLUTE, 4, 3, 6, 9))
        assertEquals(listOf(3, 7), positions(MODE_DATA, 7, 3, 6, 9))
        // two slots on one position: the absolute one keeps it
        val both = EasyAdRecyclerConfiguration.specific(listOf(SpecificAdIndex(3, MODE_DATA), SpecificAdIndex(3, MODE_ABSOLUTE)))
            .build().getAdPositions(5)
        assertEquals(mapOf(3 to MODE_ABSOLUTE, 4 to MODE_DATA), both.mapValues { it.value.positionMode })
    }

    @Test
    fun aSlotWithNothingServedGivesNoAdViewToInsert() {
        // as VerticalReloadRecyclerFragment builds a slot
        val args = AdHelper.getDfpRecyclerFluidWithBanners("/0/app/tag", context, "rectangle", EasyDfpArgs.defaultPaveAdSizes)
        val config = EasyAdRecyclerConfiguration.specific(listOf(SpecificAdIndex(3, MODE_ABSOLUTE))).addDfpArgs(mapOf(3 to args)).build()
        val listener = RecordingBannerListener()
        config.loadBanner(context, 3, listener)
        idleUntil { listener.events.isNotEmpty() }
        assertEquals(listOf("noBanner:AdManagerAdView"), listener.events)
        assertEquals(View.GONE, listener.lastView!!.visibility)

        // a slot without args asks no one
        config.loadBanner(context, 6, listener)
        assertEquals("noBanner:null", listener.events.last())
    }
}
