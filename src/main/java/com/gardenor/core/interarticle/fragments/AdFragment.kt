/*
 * Shows one ad page inside an inter-article pager. onCreateView inflates the layout. onViewCreated
 * builds banner arguments (ad sizes, Criteo, a Prebid adapter and targeting) and loads them into
 * the banner container with a listener. When a banner loads, the listener hides the progress view
 * and records the response info. On an error or when there is nothing to load, it asks the parent
 * InterArticleFragment's adapter to remove this page, once the parent is resumed. onDestroyBinding
 * closes and destroys the container and drops the listener.
 */
package com.gardenor.core.interarticle.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs
import com.gardenor.core.ads.interfaces.EasyBannerListener
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter
import com.gardenor.core.interarticle.adapters.InterArticlePagerAdapter
import com.gardenor.puresocle.R
import com.gardenor.puresocle.databinding.FragmentInterAdBinding
import com.gardenor.puresocle.fragments.article.BodyView
import com.gardenor.puresocle.fragments.base.BaseFragment
import com.gardenor.puresocle.helpers.AdHelper
import com.gardenor.puresocle.utils.AppUtil
import com.gardenor.puresocle.utils.BindingCleaner
import com.gardenor.puresocle.utils.FragmentViewBindingProperty
import com.gardenor.puresocle.utils.LeakUtil

/**
 * onDestroyBinding is the BindingCleaner override that receives the binding to tear down.
 */
class AdFragment : BaseFragment(), BindingCleaner<FragmentInterAdBinding> {

    companion object {
        private const val TAG = "AdFragment"
    }

    /**
     * Current view binding
     */
    private val binding by FragmentViewBindingProperty(FragmentInterAdBinding::class.java)

    /**
     * Ad banner listener
     */
    private var bannerListener: EasyBannerListener? = null

    /**
     * Adapter [InterArticlePagerAdapter] which has instantiate this fragment
     */
    private val adapter
        get() = (parentFragment as? InterArticleFragment)?.adapter

    /**
     * @see [com.gardenor.puresocle.fragments.base.BaseFragment.onViewCreated]
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        val adUnit = getString(R.string.dfp_ad_unit_article)
        val adRequest = AdManagerAdRequest.Builder()
        val adSizes = EasyDfpArgs.defaultPaveAdSizes
        // The ad size list is spread into the vararg. withCriteo returns the arguments that the
        // Prebid adapter is attached to next.
        val rightRailAdArgs = EasyDfpBannerArgs(
            context,
            adUnit,
            adRequest,
            false,
            *adSizes.toTypedArray(),
        ).withCriteo()

        val prebidBidHbRequestId = getString(R.string.prebid_request_id_interarticle_rectangle)
        // The adapter is built from the interarticle rectangle Prebid request id. prebidAdapter
        // returns the arguments object that the targeting and loading below use.
        val prebidAdapter = EasyPrebidAdapter(prebidBidHbRequestId)
        val args = rightRailAdArgs.prebidAdapter(prebidAdapter)

        val adTargetKey = getString(R.string.dfp_key_target_position)
        val adTargetValue = getString(R.string.dfp_value_target_inter_article_rectangle)
        // Marks this slot with the inter-article rectangle position value, and AdHelper then adds
        // the app version target to the same arguments.
        args.addCustomTargeting(adTargetKey, adTargetValue)
        AdHelper.addAppVersionTarget(args)
        // The listener is kept in bannerListener and also handed to loadBanners. onDestroyBinding
        // later clears the field.
        bannerListener = (object : EasyBannerListener {
            override fun onBannerLoaded(bannerView: View) {
                // A load callback that arrives after the fragment is detached skips the progress
                // update and the info logging.
                if (isAdded) {
                    binding.progress.isVisible = false
                    val admView = bannerView as AdManagerAdView
                    BodyView.LoadingException.addAdInfo("AdFragment : ${admView.responseInfo}")
                }
            }

            // The error path logs the response info without the isAdded check. dismissAd makes its
            // own check.
            override fun onBannerError(bannerView: View, error: Throwable?) {
                val admView = bannerView as AdManagerAdView
                BodyView.LoadingException.addAdInfo("AdFragment : ${admView.responseInfo}")
                dismissAd()
            }

            override fun onBannerClicked(bannerView: View) {
            }

            // Uses the nullable Fragment.context, which is null once the fragment is detached.
            override fun onBannerEvent(bannerView: View, name: String, info: String) {
                AppUtil.openAppEventDeeplink(this@AdFragment.context, name, info)
            }

            override fun onNoBannerToLoad(bannerView: View?) {
                dismissAd()
            }
        }).also { binding.bannerContainer.loadBanners(it, args) }
    }

    /**
     * Inflated without attaching. The parent container adds the view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_inter_ad, container, false)

    /**
     * Close this ad from adapter list
     */
    private fun dismissAd() {
        if (isAdded) {
            // Returns silently when the parent is not an InterArticleFragment, so no adapter is
            // told.
            val parent = parentFragment as? InterArticleFragment ?: return
            // Removal waits until the parent is resumed. For example, an error that arrives while
            // the parent is paused removes the page only after it resumes.
            parent.lifecycleScope.launchWhenResumed {
                parent.adapter?.onAdDismissed(this@AdFragment)
            }
        }
    }

    /**
     * Clean binding references
     */
    override fun onDestroyBinding(binding: FragmentInterAdBinding) {
        // The container is closed first and then destroyed, before the listener reference is
        // dropped.
        binding.bannerContainer.close()
        binding.bannerContainer.onDestroy()

        bannerListener = null

        // Passes the root view, or null if it is already gone, to LeakUtil.
        LeakUtil.destroy(view as ViewGroup?)
    }

    /**
     * @see [androidx.fragment.app.Fragment.onDestroyView]
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
