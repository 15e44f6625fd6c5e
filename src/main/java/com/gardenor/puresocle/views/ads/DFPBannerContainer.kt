/*
 * Hosts one AdManagerAdView, built in init with margins read from styled attributes, and hands
 * banner loading to EasyDfpBannerAdapter. loadBanners keeps the caller's listener and relays each
 * adapter callback to it through an inner listener. didLoad tracks whether a banner has loaded, so
 * a later no-banner event leaves it open. onDestroy resets this state, releases the view through
 * the adapter and empties the container.
 */
package com.gardenor.puresocle.views.ads

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.gardenor.core.ads.google.dfp.adapters.EasyDfpBannerAdapter
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs
import com.gardenor.core.ads.google.views.EasyDfpBannerContainer
import com.gardenor.core.ads.interfaces.EasyBannerArgs
import com.gardenor.core.ads.interfaces.EasyBannerListener
import com.gardenor.puresocle.R

/*
 * Loads a DFP banner into an AdManagerAdView held by this container.
 * Supported attributes:
 *  layout margins: applied to the banner view
 */
class DFPBannerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EasyDfpBannerContainer(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "BannerContainer"
    }

    private val bannerAdapter = EasyDfpBannerAdapter
    private val bannerView: AdManagerAdView

    init {
        val margins = Rect()
        context.obtainStyledAttributes(
            attrs,
            R.styleable.DFPBannerContainer,
            defStyleAttr,
            0
        ).apply {
            // Styleable indices: 0 bottom, 1 left, 2 right, 3 top
            margins.top = getDimensionPixelOffset(3, 0)
            margins.bottom = getDimensionPixelOffset(0, 0)
            margins.left = getDimensionPixelOffset(1, 0)
            margins.right = getDimensionPixelOffset(2, 0)
            recycle()
        }

        bannerView = AdManagerAdView(context).apply {
            id = R.id.easy_dfp_banner
            visibility = View.GONE
            // getDimensionPixelOffset gives pixels, so a top attribute of 8dp on a density-2
            // screen sets topMargin to 16.
            layoutParams = ViewGroup.MarginLayoutParams(
                MarginLayoutParams.MATCH_PARENT,
                MarginLayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = margins.top
                bottomMargin = margins.bottom
                leftMargin = margins.left
                rightMargin = margins.right
            }
        }

        addView(bannerView)
    }

    /**
     * Replaced on each loadBanners call, and the inner listener reads it at callback time, so
     * callbacks from an earlier load reach the newest listener.
     */
    private var bannerListener: EasyBannerListener? = null
    /**
     * Set by the first successful load and cleared only in onDestroy.
     */
    private var didLoad = false

    override fun loadBanners(bannerListener: EasyBannerListener?, vararg bannerArgs: EasyBannerArgs) {
        // Only the first EasyDfpBannerArgs among the varargs is used, and any others are ignored.
        val bannerArgsToUse = bannerArgs.firstOrNull { it is EasyDfpBannerArgs } as? EasyDfpBannerArgs
        this.bannerListener = bannerListener
        // With no DFP args, the adapter's loadBanner is never called.
        if (bannerArgsToUse == null) {
            EasyDfpBannerAdapter.closeBanner(bannerView)
            // Propagate event :
            this.bannerListener?.onNoBannerToLoad(bannerView)
            return
        }
        bannerAdapter.loadBanner(bannerView, bannerArgsToUse,
            object : EasyBannerListener {
                override fun onNoBannerToLoad(view: View?) {
                    // The banner closes only while nothing has loaded yet, and the event is
                    // forwarded either way.
                    if (!didLoad && view is AdManagerAdView) {
                        EasyDfpBannerAdapter.closeBanner(view)
                    }
                    this@DFPBannerContainer.bannerListener?.onNoBannerToLoad(view)
                }

                override fun onBannerLoaded(bannerView: View) {
                    didLoad = true
                    this@DFPBannerContainer.bannerListener?.onBannerLoaded(bannerView)
                }

                override fun onBannerError(bannerView: View, e: Throwable?) {
                    this@DFPBannerContainer.bannerListener?.onBannerError(bannerView, e)
                }

                override fun onBannerClicked(bannerView: View) {
                    this@DFPBannerContainer.bannerListener?.onBannerClicked(bannerView)
                }

                override fun onBannerEvent(bannerView: View, name: String, info: String) {
                    this@DFPBannerContainer.bannerListener?.onBannerEvent(bannerView, name, info)
                }
            })
    }

    override fun close() {
        EasyDfpBannerAdapter.closeBanner(bannerView)
    }

    /**
     * Clearing didLoad and the listener here means adapter callbacks that arrive later reach no
     * caller.
     */
    override fun onDestroy() {
        didLoad = false
        bannerAdapter.onDestroy(bannerView)
        bannerListener = null
        removeAllViews()
    }
}
