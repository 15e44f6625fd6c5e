/*
 * Loads one ad banner into a slideshow list row and hides the row's spinner when loading finishes.
 * requestAd builds the ad arguments (unit id, targeting value, allowed sizes, prebid adapter, app
 * version target) and logs an ad-call analytics event. It then passes the arguments to the banner
 * container. The container's listener records response details for error reports, or adds a no-ad
 * message to the slideshow adapter's shared error list.
 */
package com.gardenor.puresocle.views.viewholder.diaporama

import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.gardenor.analytics.TagManager
import com.gardenor.analytics.ga.Category
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs
import com.gardenor.core.ads.interfaces.EasyBannerListener
import com.gardenor.core.ads.views.EasyBannerContainer
import com.gardenor.puresocle.R
import com.gardenor.puresocle.activities.diaporama.VerticalDiaporamaAdapter
import com.gardenor.puresocle.fragments.article.BodyView
import com.gardenor.puresocle.helpers.AdHelper
import com.gardenor.puresocle.utils.AppUtil

class AdDiaporamaHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tag = AdDiaporamaHolder::class.java.name
    private val bannerContainer: EasyBannerContainer = itemView.findViewById(R.id.bannerLayoutNativeDiapo)
    private val progressBar: ProgressBar = itemView.findViewById(R.id.progressAdNativeDiapo)
    /**
     * Read once when the holder is created. It is used both for the request and in the no-ad
     * message.
     */
    private val unitId = itemView.context.getString(R.string.dfp_ad_unit_diaporama)

    fun requestAd() {
        val context = itemView.context
        val targetBanner = context.getString(R.string.dfp_value_target_diapo_banner)

        // An empty targeting resource skips the whole request and only hides the spinner.
        if (targetBanner.isNotEmpty()) {
            // The slot may accept the default smartphone banner sizes, the default pave sizes and
            // fluid.
            val adSizes = arrayListOf<AdSize>().apply {
                addAll(EasyDfpArgs.defaultSmartphoneBannerAdSizes)
                addAll(EasyDfpArgs.defaultPaveAdSizes)
                add(AdSize.FLUID)
            }

            val dfpArgs = AdHelper.getDfpRecyclerFluidWithBanners(unitId, context, targetBanner, adSizes)
            dfpArgs.apply {
                prebidAdapter(AdHelper.getPrebidAdapter(context.getString(R.string.prebid_request_id_diaporama_rectangle)))
            }
            AdHelper.addAppVersionTarget(dfpArgs)

            TagManager.ga().event(Category.AD, "ad_calls")
                .label("Slideshow")
                .customDimens(54, "With_Verticaldiapo")
                .tag()

            // Every outcome except a click hides the spinner. Banner events are forwarded to
            // openAppEventDeeplink with their name and info.
            bannerContainer.loadBanners(object : EasyBannerListener {
                override fun onBannerLoaded(bannerView: View) {
                    //Ajout d'info pour le rapport d'erreur
                    BodyView.LoadingException.addAdInfo("AdFragment : " + (bannerView as AdManagerAdView).responseInfo?.toString())
                    progressBar.visibility = View.GONE
                }

                override fun onBannerClicked(bannerView: View) {
                }

                override fun onNoBannerToLoad(bannerView: View?) {
                    // The message includes the unit id, so entries from different rows can be told
                    // apart.
                    VerticalDiaporamaAdapter.listeErreurs.add("Aucune pub trouvée pour l'unitid $unitId")
                    progressBar.visibility = View.GONE
                }

                override fun onBannerEvent(bannerView: View, name: String, info: String) {
                    AppUtil.openAppEventDeeplink(context, name, info)
                }

                override fun onBannerError(bannerView: View, ex: Throwable?) {
                    BodyView.LoadingException.addAdInfo("AdFragment : " + (bannerView as AdManagerAdView).responseInfo?.toString())
                    progressBar.visibility = View.GONE
                }

            }, dfpArgs)

        } else {
            progressBar.visibility = View.GONE
        }
    }

}
