/*
 * Checks, under Robolectric, that tags built through TagManager's builders reach their analytics
 * client with every value they were given. Google Analytics event, screen and timing hits are read
 * back from the tracker of id UA-1. The fa() screen event is read from the line it logs, and the
 * eStat streaming tag from its media name and config. setUp runs before each test: it initialises
 * TagManager, installs the collector of log lines and registers the tracker id that lastHit reads.
 */
package com.gardenor.analytics

import android.os.Parcel
import android.util.SparseArray
import com.gardenor.analytics.ga.Category
import com.gardenor.analytics.ga.timing.GATimingTag
import com.google.android.gms.analytics.GoogleAnalytics
import fr.evdevio.mesure.library.android.EstatStreamingTagger
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Tags built as the app builds them reach their analytics client with every value given. */
@RunWith(RobolectricTestRunner::class)
class TagManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val logged = mutableListOf<String>()

    @Before
    fun setUp() {
        // as PureSocleApplication.onCreate does
        TagManager.init(context, false)
        // Each analytics line that TagManager logs is kept in logged, which the fa() test reads.
        TagManager.setAnalyticsLogging { logged.add(it) }
        TagManager.addGATrackerId("UA-1")
    }

    /**
     * Gives the last hit the tracker of id UA-1 recorded, as a map of hit keys to values; the
     * tests compare it whole, so an extra or missing key fails them.
     */
    private fun lastHit() = GoogleAnalytics.getInstance(context).newTracker("UA-1").hits.last()

    @Test
    fun gaEventReachesTheTrackerWithItsDimensions() {
        // Dimension 9 is given null and, as the expected map shows, adds no &cd9 key;
        // nonInteraction(true) appears as &ni=1.
        TagManager.ga().event(Category.UX, "Open").customDimens(1, "open_from_push").customDimens(9, null)
            .label("Open").nonInteraction(true).tag()

        assertEquals(
            mapOf("&t" to "event", "&ec" to "UX", "&ea" to "Open", "&el" to "Open", "&cd1" to "open_from_push",
                "&ni" to "1", "&tid" to "UA-1"),
            lastHit(),
        )
    }

    @Test
    fun gaScreenTakesASparseArrayOfDimensions() {
        // Dimensions keyed by index in a SparseArray: keys 6 and 8 become &cd6 and &cd8.
        val dims = SparseArray<String>().apply { put(6, "42"); put(8, "Article") }
        TagManager.ga().screen("Article_Social").customDimens(dims).tag()

        assertEquals(mapOf("&t" to "screenview", "&cd" to "Article_Social", "&cd6" to "42", "&cd8" to "Article", "&tid" to "UA-1"), lastHit())
    }

    @Test
    fun gaTimingSurvivesAParcelAndIsSentWithTheValueSetLast() {
        // as TimingsTagger keeps it in an EventTag, then sets the measured value
        val timing = TagManager.ga().timing("app_launch", "App_Total_loaded", 0L).label("Fresh_Launch").customDimens(3, "on").build()
        // The built timing tag is written to a Parcel and read back after rewinding to position 0,
        // so label, category, variable and dimension must all survive parceling.
        val parcel = Parcel.obtain()
        parcel.writeParcelable(timing, 0)
        parcel.setDataPosition(0)
        val copy = parcel.readParcelable<GATimingTag>(GATimingTag::class.java.classLoader)!!
        parcel.recycle()
        // The value set on the copy, 2500, replaces the 0 given at build time and is sent as &utt.
        copy.value = 2500
        copy.tag()

        assertEquals(
            mapOf("&t" to "timing", "&utc" to "app_launch", "&utv" to "App_Total_loaded", "&utl" to "Fresh_Launch",
                "&cd3" to "on", "&utt" to "2500", "&tid" to "UA-1"),
            lastHit(),
        )
    }

    @Test
    fun faScreenEventIsLoggedWithItsParams() {
        // The null param Star is left out of the logged line, which the second assert checks.
        TagManager.fa().screenBuilder("People", null).param("Entity_ID", "7").param("Star", null).tag()

        val line = logged.last()
        assertTrue(line, line.startsWith("FA screen_view "))
        assertTrue(line, line.contains("screen_name=People") && line.contains("Entity_ID=7") && !line.contains("Star"))
    }

    @Test
    fun estatStreamingCarriesTheMediaAndItsVariables() {
        // initEstat comes before estat(), and the check after notifyPlay confirms the init took.
        TagManager.initEstat("device", true)
        val config = EstatStreamingTagger.StreamingConfig()
        val streaming = TagManager.estat().streaming(
            clientId = "serial", level1 = "Clip", level2 = 0, groupingModel = "https://video.example/1.mp4",
            eventNumber = 30, streamingType = EstatStreamingTagger.StreamingType.REPLAY,
            streamingTagEventListener = { 0 }, streamingConfig = config,
        ).setVariable(1, "Article").setVariable(2, "42")
        streaming.notifyPlay(0)

        assertTrue(EvdevioAnalyticsUtil.isEstatAnalyticsInitialized())
        assertEquals("Clip", streaming.mediaName)
        // setVariable(1, ...) and setVariable(2, ...) end up as the keys "1" and "2" of the
        // config's customData JSON.
        assertEquals("""{"1":"Article","2":"42"}""", JSONObject(config.customData).toString())
    }
}
