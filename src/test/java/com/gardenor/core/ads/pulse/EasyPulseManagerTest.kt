package com.gardenor.core.ads.pulse

import com.gardenor.core.ads.google.dfp.adapters.EasyDfpNativeAdAdapter
import com.gardenor.core.ads.google.dfp.models.EasyDfpNativeArgs
import com.gardenor.core.ads.idleUntil
import com.gardenor.core.appprofile.EasyAppProfile
import com.gardenor.core.appprofile.EasyAppProfileHelper
import com.gardenor.core.helper.HelperProvider
import com.google.android.gms.ads.nativead.NativeAd
import com.zalnorex.purepeople.activities.home.HomeActivity
import contentserver.ContentServerRule
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Home pulse: the campaign of the app profile that the server gives at start is asked of Ad Manager until it is dismissed. */
@RunWith(RobolectricTestRunner::class)
class EasyPulseManagerTest {
    companion object {
        /** Up before the app starts, as the profile is fetched then. */
        @get:ClassRule
        @JvmStatic
        val server = ContentServerRule()
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun pulse(): List<EasyPulseAdState<NativeAd>> {
        var states: List<EasyPulseAdState<NativeAd>>? = null
        MainScope().launch {
            states = EasyPulseManager[app].getPulseNativeAd<NativeAd>(EasyDfpNativeArgs.Builder("/0/app/hp").build()).toList()
        }
        idleUntil { states != null }
        return states!!
    }

    @Test
    fun theServedCampaignIsAskedForUntilItIsDismissed() {
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val helper = HelperProvider.get(app).getHelper(EasyAppProfileHelper::class.java)
        var stored: EasyAppProfile? = null
        idleUntil { stored = runBlocking { helper.getStoredProfile().first() }; stored != null }
        assertEquals("pulse-hiver", stored!!.pulseCampaign)
        // asked of Ad Manager, which has nothing here
        assertEquals(listOf(EasyPulseAdState.Loading, EasyPulseAdState.NoAd), pulse())

        // closed, as Home's close button does
        runBlocking { EasyPulseAdState.Ad<NativeAd>(app, "pulse-hiver", EasyDfpNativeAdAdapter(app), null).onClosed() }
        assertEquals(listOf(EasyPulseAdState.NoAd), pulse())
        // a state that never got its ad is torn down without one
        EasyPulseAdState.Ad<NativeAd>(app, "pulse-hiver", EasyDfpNativeAdAdapter(app), null).onDestroy()
    }
}
