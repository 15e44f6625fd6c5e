/*
 * Shows a Smart parallax banner as one item in an ad queue. When the queue calls activate, load
 * runs. If args are present and the device is not flagged as a tablet, a lazily built adapter
 * fills a lazily built banner view. Results pass through innerListener to listener, and the
 * no-banner and error outcomes also report onFail to the queue. Pause and resume do nothing, and
 * destroy drops both listeners before destroying the banner view.
 */
package com.gardenor.core.ads.parallax

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.gardenor.core.ads.interfaces.EasyBannerListener
import com.gardenor.core.ads.queue.EasyAdInQueue
import com.gardenor.core.ads.queue.EasyAdInQueueFailListener
import com.gardenor.core.ads.smart.R
import com.gardenor.core.ads.smart.adapters.EasySmartBannerAdapter
import com.gardenor.core.ads.smart.interfaces.EasySASAdClickHandler
import com.gardenor.core.ads.smart.models.EasySmartArgs
import com.gardenor.core.ads.smart.views.EasySASBannerView

class EasyParallaxBannerView : FrameLayout, EasyAdInQueue {

    companion object {
        const val FORMAT_ID = 60286
    }

    private val bannerView: EasySASBannerView by lazy {
        EasySASBannerView(context)
    }

    /**
     * Assigning adClickHandler also builds the adapter, because its setter forwards straight to
     * it.
     */
    private val adapter: EasySmartBannerAdapter by lazy {
        EasySmartBannerAdapter(context)
    }

    override var adInQueueFailListener: EasyAdInQueueFailListener? = null
    var listener: EasyBannerListener? = null
    var args: EasySmartArgs? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    fun load() {
        // Missing args or the tablet resource flag both count as failure: listener gets
        // onNoBannerToLoad(null), then the queue fail listener is notified.
        if (args == null || resources.getBoolean(R.bool.easy_is_tablet)) {
            listener?.onNoBannerToLoad(null)
            adInQueueFailListener?.onFail()
        } else {
            // args is a mutable var, so it is re-read null-safely here instead of reusing the
            // checked value.
            args?.also {
                adapter.loadBanner(bannerView, it, innerListener)
            }
        }
    }

    var adClickHandler: EasySASAdClickHandler<EasySASBannerView>? = null
        set(value) {
            field = value
            adapter.setAdClickHandler(value)
        }

    /**
     * Adds a queue failure report to the no-banner and error results; the loaded, click and event
     * results are only forwarded.
     */
    private val innerListener = object : EasyBannerListener {
        override fun onBannerLoaded(bannerView: View) {
            listener?.onBannerLoaded(bannerView)
        }

        override fun onNoBannerToLoad(bannerView: View?) {
            listener?.onNoBannerToLoad(bannerView)
            adInQueueFailListener?.onFail()
        }

        override fun onBannerError(bannerView: View, error: Throwable?) {
            listener?.onBannerError(bannerView, error)
            adInQueueFailListener?.onFail()
        }

        override fun onBannerClicked(bannerView: View) {
            listener?.onBannerClicked(bannerView)
        }

        override fun onBannerEvent(bannerView: View, name: String, info: String) {
            listener?.onBannerEvent(bannerView, name, info)
        }
    }

    override fun activate() {
        load()
    }

    override fun pause() {
        // Nothing to do
    }

    override fun resume() {
        // Nothing to do
    }

    /**
     * Both listeners are cleared first, so any later callback through innerListener reaches
     * neither of them.
     */
    override fun destroy() {
        listener = null
        adInQueueFailListener = null
        bannerView.onDestroy()
    }
}
