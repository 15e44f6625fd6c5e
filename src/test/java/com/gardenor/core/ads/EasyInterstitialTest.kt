/*
 * Checks when interstitials are loaded, skipped and shown. RecordingActivity writes each
 * interstitial callback into a list, and ShowingAdapter reports a load at once and counts its
 * loads. The first test shows that, after an interstitial was shown, an adapter answers "none"
 * while inside its ignore timeout and asks Ad Manager once the timeout is 0. The second drives
 * EasyBackgroundInterstitialDelegate's lifecycle calls by hand, and the third runs a splash loader
 * to its end.
 */
package com.gardenor.core.ads

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.gardenor.core.ads.google.dfp.adapters.EasyDfpInterstitialAdapter
import com.gardenor.core.ads.google.dfp.models.EasyDfpInterstitialArgs
import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter
import com.gardenor.core.ads.interstitial.delegates.EasyBackgroundInterstitialDelegate
import com.gardenor.core.ads.interstitial.interfaces.EasyInterstitialListener
import com.gardenor.core.ads.interstitial.interfaces.IEasyInterstitialActivity
import com.gardenor.core.ads.smart.models.EasySmartArgs
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** When interstitials are loaded, skipped and shown. */
@RunWith(RobolectricTestRunner::class)
class EasyInterstitialTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Five minutes, so the second load in the first test falls well inside it.
     */
    private val timeout = TimeUnit.MINUTES.toMillis(5)

    /** A network that always has an interstitial, shown at once. */
    class ShowingAdapter(context: Context) : EasyInterstitialBaseAdapter(context) {
        var loads = 0
        override fun loadInterstitial(context: Context, listener: EasyInterstitialListener?) {
            // Counts each load, then marks itself loaded before telling the listener, so the
            // activity hears "loaded" within this same call.
            loads++
            onInterstitialLoaded()
            listener?.onInterstitialLoaded()
        }

        override fun onDestroy() {}
    }

    open class RecordingActivity : Activity(), IEasyInterstitialActivity {
        val events = mutableListOf<String>()
        /**
         * Lazy, so the adapter is built with the activity as its context only on first use; its
         * timeout of 0 lets each load through, which the background test counts.
         */
        val adapter by lazy { ShowingAdapter(this).apply { setIgnoreTimeout(0) } }
        override fun getInterstitialAdapter() = adapter
        override fun canLaunchInterstitial() = true
        override fun canShowInterstitial() = true
        override fun onInterstitialLoaded() { events += "loaded" }
        override fun onInterstitialFailed(e: Exception?) { events += "failed" }
        override fun onInterstitialDismissed(reason: Int) { events += "dismissed" }
        override fun onInterstitialClicked() { events += "clicked" }
        override fun onNoInterstitialToLoad() { events += "none" }
        override fun onAppEventReceived(name: String?, data: String?) { events += "event" }
    }

    @Test
    fun anInterstitialIsSkippedInsideTheTimeoutOfTheLastOneShown() {
        val activity = Robolectric.buildActivity(RecordingActivity::class.java).get()
        // the launch interstitial is shown
        ShowingAdapter(context).apply { setIgnoreTimeout(timeout) }.load(activity, activity)
        // One load by an adapter that shows at once gives "loaded"; that showing is what the later
        // loads' timeout is measured from.
        assertEquals(listOf("loaded"), activity.events)

        // as HomeBaseActivity sets up its own: inside the timeout it asks no one
        val home = EasyDfpInterstitialAdapter(activity, EasyDfpInterstitialArgs("/0/app/hp_inter", AdManagerAdRequest.Builder()))
        // Inside five minutes of that showing, this adapter asks no network and reports "none" at
        // once, with nothing to wait for.
        home.setIgnoreTimeout(timeout)
        home.load(activity, activity)
        assertEquals(listOf("loaded", "none"), activity.events)

        // past it, Ad Manager is asked, and has nothing: no error
        home.setIgnoreTimeout(0)
        home.load(activity, activity)
        // Just after load only two events exist, because Ad Manager answers later on the main
        // looper; the test then idles until a third arrives, and it is "none", not "failed".
        assertEquals(2, activity.events.size)
        idleUntil { activity.events.size == 3 }
        assertEquals(listOf("loaded", "none", "none"), activity.events)
    }

    @Test
    fun comingBackFromTheBackgroundLoadsAnInterstitialButReturningFromAnotherScreenDoesNot() {
        val activity = Robolectric.buildActivity(RecordingActivity::class.java).get()
        val delegate = EasyBackgroundInterstitialDelegate(activity)
        delegate.onCreate(activity, null)
        // A stop followed by a start with no memory trim in between, as when returning from
        // another screen, loads nothing.
        delegate.onStart(activity)
        delegate.onStop(activity)
        delegate.onStart(activity)
        assertEquals(0, activity.adapter.loads)

        delegate.onStop(activity)
        // TRIM_MEMORY_UI_HIDDEN after the stop marks the app as sent to the background, so the
        // next start loads exactly once.
        delegate.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        delegate.onStart(activity)
        assertEquals(1, activity.adapter.loads)
    }

    @Test
    fun aSplashLoaderWithNoAdEndsNotLoaded() {
        val loader = EasySmartArgs.Builder.with(1, 2).build().createInterstitialContainer(context)
        var done = false
        MainScope().launch {
            loader.load()
            done = true
        }
        idleUntil { done }
        // load returned above, so the first value of adLoaded is its final state, false when no ad
        // came.
        assertFalse(runBlocking { loader.adLoaded.first() })
    }
}
