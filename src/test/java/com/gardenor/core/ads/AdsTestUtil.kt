package com.gardenor.core.ads

import android.os.Looper
import android.view.View
import com.gardenor.core.ads.interfaces.EasyBannerListener
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, which the ad stand-ins answer on, until [done] (ad requests are built on other threads). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Writes down each banner call, as "loaded", "noBanner" (with the view's class, or null), "error". */
class RecordingBannerListener : EasyBannerListener {
    val events = mutableListOf<String>()
    var lastView: View? = null
    override fun onBannerLoaded(bannerView: View) { events += "loaded" }
    override fun onNoBannerToLoad(bannerView: View?) {
        events += "noBanner:" + bannerView?.javaClass?.simpleName
        lastView = bannerView
    }
    override fun onBannerError(bannerView: View, error: Throwable?) { events += "error" }
    override fun onBannerClicked(bannerView: View) { events += "clicked" }
    override fun onBannerEvent(bannerView: View, name: String, info: String) { events += "event:$name" }
}
