package com.gardenor.core.ads.easy.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.gardenor.core.ads.google.dfp.adapters.EasyDfpBannerAdapter
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs
import com.gardenor.core.ads.interfaces.EasyBannerListener

/**
 * The ad slots of a recycler list and the Ad Manager args of each, keyed by slot index.
 */
class EasyAdRecyclerConfiguration private constructor(
    val adIndexes: List<SpecificAdIndex>,
    val dfpArgs: Map<Int, EasyDfpArgs>
) {

    /**
     * Where the slots fall in a list of [dataCount] data items: position in the list as shown to
     * slot, in order. A slot needs the items before it: one past the end of the list has no place
     * (yet). Where two slots claim one position, the absolute one takes it and the other follows.
     */
    fun getAdPositions(dataCount: Int): Map<Int, SpecificAdIndex> {
        val absolute = adIndexes.filter { it.positionMode == SpecificAdIndex.MODE_ABSOLUTE && it.index >= 0 }
            .associateByTo(sortedMapOf()) { it.index }
        val byData = adIndexes.filter { it.positionMode != SpecificAdIndex.MODE_ABSOLUTE && it.index >= 0 }
            .sortedBy { it.index }.toMutableList()
        val positions = LinkedHashMap<Int, SpecificAdIndex>()
        var data = 0
        var position = 0
        while (true) {
            val slot = absolute.remove(position) ?: byData.firstOrNull()?.takeIf { it.index == data }?.also { byData.removeAt(0) }
            if (slot != null) positions[position] = slot
            else if (data < dataCount) data++
            else break
            position++
        }
        return positions
    }

    /**
     * Loads the banner of the slot at [index] into a new Ad Manager view, which [listener] gets on
     * onBannerLoaded to insert. When nothing is served, or the slot has no banner args, it gets
     * onNoBannerToLoad, and the view is closed and taken out of any list it was put in.
     */
    fun loadBanner(context: Context, index: Int, listener: EasyBannerListener) {
        val args = dfpArgs[index] as? EasyDfpBannerArgs ?: return listener.onNoBannerToLoad(null)
        EasyDfpBannerAdapter.loadBanner(AdManagerAdView(context), args, object : EasyBannerListener.Relay(listener) {
            override fun onNoBannerToLoad(bannerView: View?) {
                (bannerView as? AdManagerAdView)?.let {
                    EasyDfpBannerAdapter.closeBanner(it)
                    (it.parent as? ViewGroup)?.removeView(it)
                }
                super.onNoBannerToLoad(bannerView)
            }
        })
    }

    class Builder internal constructor(private val adIndexes: List<SpecificAdIndex>) {
        private val dfpArgs = HashMap<Int, EasyDfpArgs>()

        fun addDfpArgs(args: Map<Int, EasyDfpArgs>): Builder = apply { dfpArgs.putAll(args) }

        fun build() = EasyAdRecyclerConfiguration(adIndexes.toList(), dfpArgs.toMap())
    }

    companion object {
        /** A configuration with ad slots at the given indexes. */
        @JvmStatic
        fun specific(adIndexes: List<SpecificAdIndex>) = Builder(adIndexes)
    }
}
