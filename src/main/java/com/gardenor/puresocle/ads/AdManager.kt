/*
 * Singleton that turns ad position names into ad sizes, prebid adapters and targeted request
 * arguments, and loads native and pulse native ads through library adapters. Instance methods
 * match position strings against two resource string arrays, while the companion's
 * getPossibleAdSizes matches resource IDs against fixed ID arrays. init must run on a background
 * thread to fill UUID and isLimitAdTrackingEnabled; before that both keep their defaults. Pulse ad
 * states are collected in the caller's lifecycle scope and passed to the listener on the main
 * dispatcher.
 */
package com.gardenor.puresocle.ads

import android.content.Context
import android.content.res.Resources
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.gardenor.analytics.TagManager
import com.gardenor.analytics.ga.Category
import com.gardenor.core.ads.easy.nativead.EasyNativeAdListener
import com.gardenor.core.ads.google.dfp.adapters.EasyDfpNativeAdAdapter
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpNativeArgs
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter
import com.gardenor.core.ads.pulse.EasyPulseAdState
import com.gardenor.core.ads.pulse.EasyPulseManager
import com.gardenor.puresocle.R
import com.gardenor.puresocle.helpers.AdHelper
import com.gardenor.util.screen.ScreenUtil
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Use init properly to force UUID generation
 */
class AdManager private constructor(context: Context) {

    /**
     * The application context is kept rather than the passed one, so the process-wide instance
     * holds no Activity.
     */
    private val context = context.applicationContext

    private val resources: Resources = context.resources

    /**
     * Created on the first native ad load, not when the singleton is built.
     */
    private val nativeAdAdapter by lazy { EasyDfpNativeAdAdapter(this.context) }

    /**
     * getAdSizes and createPrebidBannerAdapter test position names for membership in these two
     * arrays.
     */
    private val bannerPositions = resources.getStringArray(R.array.banner_positions)
    private val rectanglePositions = resources.getStringArray(R.array.rectangle_positions)

    private val pulseManager = EasyPulseManager[context]

    /**
     * Each size group is added at most once, whatever the number of matching positions, and banner
     * sizes always come before pave sizes. For positions ("a", "b") with "a" a banner and "b" a
     * rectangle, the result is the tablet or smartphone banner sizes followed by the pave sizes;
     * with no match it is an empty array.
     */
    fun getAdSizes(vararg positions: String): Array<AdSize> {
        val adSizeList = ArrayList<AdSize>()
        for (position in positions) {
            if (position in bannerPositions) {
                adSizeList
                    .addAll(if (resources.getBoolean(R.bool.easy_is_tablet)) EasyDfpArgs.defaultTabletBannerAdSizes else EasyDfpArgs.defaultSmartphoneBannerAdSizes)
                break
            }
        }

        for (position in positions) {
            if (position in rectanglePositions) {
                adSizeList.addAll(EasyDfpArgs.defaultPaveAdSizes)
                break
            }
        }

        return adSizeList.toTypedArray()
    }

    /**
     * Written only by init.
     */
    var isLimitAdTrackingEnabled: Boolean = false
        private set

    /**
     * Stays empty when tracking is limited, when no id is returned, when one of the caught
     * failures occurs, or when init has never run off the main thread.
     */
    var UUID = ""
        private set

    fun init() {
        // The advertising id can only be fetched off the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // A main-thread call returns without changing any state.
            return
        }
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled
            // When tracking is limited, the returned id is dropped even if present.
            UUID = if (isLimitAdTrackingEnabled) "" else adInfo.id ?: ""
        } catch (e: Exception) {
            // Only these four failure types are absorbed; any other exception reaches the caller.
            if (!(e is NullPointerException || e is IOException || e is GooglePlayServicesNotAvailableException || e is GooglePlayServicesRepairableException)) {
                throw e
            }
            UUID = ""
        }
    }

    fun loadMenuNativeAd(adUnitIdRes: Int, listener: EasyNativeAdListener<NativeAd>?) {
        // Zero is never a valid resource ID, so it means no ad unit is configured and the listener
        // is told there is nothing to load.
        if (adUnitIdRes == 0) {
            listener?.onNoNativeToLoad()
            return
        }

        // Targets the ops position and the homepage section; the app version is added to the built
        // args before loading.
        val nativeArgs = EasyDfpNativeArgs.Builder(context.getString(adUnitIdRes)).apply {
            addCustomTargeting(POSITION_KEY, listOf(context.getString(R.string.position_ops)))
            addCustomTargeting("section", "homepage")
        }.build()
        AdHelper.addAppVersionTarget(nativeArgs)
        nativeAdAdapter.loadNativeAd(nativeArgs, listener)
    }

    /**
     * A banner match wins: the rectangle multicall tag is used only when no position is a banner.
     * Returns null when no position matches either array.
     */
    fun createPrebidBannerAdapter(vararg positions: String): EasyPrebidAdapter? {
        var idsRes = null as Int?
        for (position in positions) {
            if (position in bannerPositions) {
                idsRes = R.string.prebid_request_id_tag_banner
                break
            }
        }

        if (idsRes == null) {
            for (position in positions) {
                if (position in rectanglePositions) {
                    idsRes = R.string.prebid_request_id_tag_rectangle_multicall
                    break
                }
            }
        }

        return if (idsRes != null) {
            EasyPrebidAdapter(context.getString(idsRes))
        } else null
    }

    fun getPulseAd(
        lifecycleOwner: LifecycleOwner,
        adUnit: String,
        section: String,
        listener: EasyPulseManager.Listener<NativeAd>
    ) {
        // The flow is collected in the owner's lifecycleScope, so collection stops when that owner
        // is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            pulseManager.getPulseNativeAd<NativeAd>(
                EasyDfpNativeArgs.Builder(adUnit)
                    .addCustomTargeting(POSITION_KEY, context.getString(R.string.position_pulse))
                    .addCustomTargeting("section", section)
                    .build().apply { AdHelper.addAppVersionTarget(this) } as EasyDfpNativeArgs
            )
                .collect { state ->
                    when (state) {
                        is EasyPulseAdState.Ad -> withContext(Dispatchers.Main.immediate) {
                            // Main.immediate runs the callback without re-dispatching when already
                            // on the main thread. States other than Ad and Closed are ignored.
                            listener.onLoaded(state)
                        }
                        is EasyPulseAdState.Closed -> withContext(Dispatchers.Main.immediate) {
                            listener.onClosed()
                        }
                        else -> {}
                    }
                }
        }
    }

    fun onPulseClosed(lifecycleOwner: LifecycleOwner, ad: EasyPulseAdState.Ad<*>) {
        // ad.onClosed runs in a coroutine tied to the owner's lifecycle, not on the caller's
        // stack.
        lifecycleOwner.lifecycleScope.launch {
            ad.onClosed()
        }
    }

    companion object {
        private const val TAG = "AdManager"

        /**
         * 15 minutes, or 900000 milliseconds.
         */
        @JvmField
        val INTER_CAPPING = TimeUnit.MINUTES.toMillis(15)

        @JvmStatic
        fun tagGAHit() {
            TagManager
                .ga()
                .event(Category.CRM, "Clic_Pub")
                .label("Clic_Pub")
                .tag()
        }

        /**
         * These hold string resource IDs, not position names, and getPossibleAdSizes compares
         * against them. The mtf rectangle ID also appears in the big-cell list.
         */
        @JvmStatic
        val BANNER_POSITIONS: IntArray = intArrayOf(
            R.string.position_top_banner,
            R.string.position_banner_atf,
            R.string.position_banner_mtf,
            R.string.position_banner_btf
        )
        @JvmStatic
        val RECTANGLE_POSITIONS: IntArray = intArrayOf(
            R.string.position_rectangle_atf,
            R.string.position_rectangle_mtf,
            R.string.position_rectangle_btf
        )
        @JvmStatic
        val BIG_CELL_NATIVE_BANNER_POSITIONS: IntArray = intArrayOf(
            R.string.position_rectangle_mtf,
            R.string.position_banner_mtf
        )
        @JvmStatic
        val SMALL_CELL_NATIVE_BANNER_POSITIONS: IntArray = intArrayOf(
            R.string.position_banner_mtf
        )

        const val POSITION_KEY = "position"

        /**
         * An adaptive banner sized to the full screen width comes first when requested, then
         * banner sizes, then pave sizes. With adaptiveBanner true and IDs (position_banner_mtf,
         * position_rectangle_atf), the list is [adaptive, banner sizes..., pave sizes...]. With no
         * IDs and adaptiveBanner false, it is empty.
         */
        @JvmStatic
        fun getPossibleAdSizes(
            context: Context, adaptiveBanner: Boolean, vararg bannerPositions: Int
        ): List<AdSize> {
            val adSizeList = ArrayList<AdSize>()

            if (adaptiveBanner) {
                adSizeList
                    .add(
                        AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                            context, ScreenUtil.getScreenWidth(context)
                        )
                    )
            }

            var isBanner = false
            var isRectangle = false
            for (bannerPosition in bannerPositions) {
                // Once a flag is true it is never reset, and the loop stops as soon as both are
                // set.
                if (!isBanner) isBanner =
                    bannerPosition in BANNER_POSITIONS
                if (!isRectangle) isRectangle =
                    bannerPosition in RECTANGLE_POSITIONS
                if (isBanner && isRectangle) {
                    break
                }
            }
            if (isBanner) {
                adSizeList
                    .addAll(if (context.resources.getBoolean(R.bool.easy_is_tablet)) EasyDfpArgs.defaultTabletBannerAdSizes else EasyDfpArgs.defaultSmartphoneBannerAdSizes)
            }

            if (isRectangle) {
                adSizeList.addAll(EasyDfpArgs.defaultPaveAdSizes)
            }
            return adSizeList
        }

        /**
         * Volatile lets the unsynchronized first read in getInstance see a fully published
         * instance.
         */
        @Volatile
        private var instance: AdManager? = null

        @JvmStatic
        fun getInstance(context: Context): AdManager {
            return instance ?: synchronized(AdManager::class.java) {
                // The second null check inside the lock stops two threads that both missed the
                // first check from building two instances.
                instance ?: AdManager(context).also {
                    instance = it
                }
            }
        }

        /**
         * The banner prebid tag and the app version target are always applied. The top-banner
         * position is added after the caller's map.
         */
        @JvmStatic
        @JvmOverloads
        fun createHeaderBannerArgs(
            context: Context,
            adUnitId: Int,
            customTargeting: Map<String, Any> = emptyMap()
        ): EasyDfpBannerArgs {
            return EasyDfpBannerArgs(
                context,
                context.getString(adUnitId),
                AdManagerAdRequest.Builder()
            ).run {
                prebidAdapter(AdHelper.getPrebidAdapter(context.getString(R.string.prebid_request_id_tag_banner)))
                customTargeting.forEach {
                    // Only String and List values are used, and any other value type is skipped.
                    // List elements are cast to String unchecked.
                    when (val value = it.value) {
                        is String -> {
                            addCustomTargeting(it.key, value)
                        }
                        is List<*> -> {
                            @Suppress("UNCHECKED_CAST")
                            addCustomTargeting(it.key, value as List<String>)
                        }
                    }
                }
                addCustomTargeting(POSITION_KEY, listOf(context.getString(R.string.position_top_banner)))

                // apply returns the args themselves, so run yields the built EasyDfpBannerArgs.
                apply {
                    AdHelper.addAppVersionTarget(this)
                }
            }
        }
    }

}
