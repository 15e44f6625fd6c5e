/*
 * Robolectric tests of InAppReviewManager's deferred review request. newProcess() replaces the
 * manager singleton with a fresh one whose Play review manager is swapped by reflection for a
 * counting fake, and openHome() starts HomeActivity; a Batch in-app message whose custom JSON
 * holds a rating field flags a review. The tests check that none launches in the session that
 * flagged it, that exactly one launches at the next start, that a finished review is not asked
 * again, and that a crash recorded by Crashlytics in the previous run blocks the request. The
 * review DataStore is cleared before each test.
 */
package com.gardenor.puresocle.utils

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.batch.android.Batch
import com.batch.android.BatchInAppMessage
import com.gardenor.core.ads.idleUntil
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import com.zalnorex.purepeople.activities.home.HomeActivity
import contentserver.ContentServerRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A review flagged by a Batch "rating" message is asked for at the next start of Home, once. */
@RunWith(RobolectricTestRunner::class)
class InAppReviewManagerTest {
    @get:Rule
    val server = ContentServerRule()

    private val app = RuntimeEnvironment.getApplication()

    /** Play's fake review service, counting the reviews launched. */
    class CountingReviewManager(context: Context) : FakeReviewManager(context) {
        // Incremented before the fake flow runs, so it counts each request even if the returned
        // task fails.
        var launches = 0
        override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
            launches++
            return super.launchReviewFlow(activity, reviewInfo)
        }
    }

    /** A new process: a new manager, on the fake Play service. */
    private fun newProcess(): CountingReviewManager {
        val play = CountingReviewManager(app)
        // Each call builds a new manager, as a restarted process would, and stores it in instance;
        // the reviewManager field is then overwritten so every launch reaches the counter.
        InAppReviewManager.instance = InAppReviewManager(app, CoroutineScope(Dispatchers.IO)).also {
            InAppReviewManager::class.java.getDeclaredField("reviewManager").apply { isAccessible = true }.set(it, play)
        }
        return play
    }

    /**
     * A Batch in-app message whose custom payload sets rating to 1, the flag the manager reacts
     * to.
     */
    private fun rating() = Batch.Messaging.deliver(BatchInAppMessage("rate", "Rate us", "", null, JSONObject("{\"rating\":1}")))

    private fun openHome() = Robolectric.buildActivity(HomeActivity::class.java).setup()

    /**
     * A fixed wait of 20 rounds of idling plus a 20 ms sleep, about 400 ms, giving work on the IO
     * dispatcher time to finish when a test asserts that nothing happened.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Before
    fun noReviewYet() = runBlocking {
        @Suppress("UNCHECKED_CAST")
        val prefs = Class.forName("com.gardenor.puresocle.utils.InAppReviewManagerKt")
            .getDeclaredMethod("inAppReviewPrefs", Context::class.java).apply { isAccessible = true }
            .invoke(null, app) as DataStore<Preferences>
        prefs.edit { it.clear() }
        // runBlocking returns its last expression, and Unit keeps this @Before method's return
        // type void as JUnit requires.
        Unit
    }

    @Test
    fun aFlaggedReviewIsAskedAtTheNextStart() {
        var play = newProcess()
        openHome()
        rating()
        idle()
        // The flag is acted on only at a later start, so none launches in this session.
        assertEquals(0, play.launches)
        // A new manager and a new Home act as the next start, which launches the flagged review
        // once.
        play = newProcess()
        openHome()
        idleUntil { play.launches == 1 }
    }

    @Test
    fun aReviewIsNotAskedTwice() {
        // The flag is set on a manager that never opens Home, so the first launch comes with the
        // next process.
        newProcess()
        rating()
        var play = newProcess()
        openHome()
        idleUntil { play.launches == 1 }
        // the review ends, and is written down
        idle()
        // A second flag after the review was recorded still leads to no launch.
        rating()
        play = newProcess()
        openHome()
        idle()
        assertEquals(0, play.launches)
    }

    @Test
    fun noReviewIsAskedAfterACrash() {
        newProcess()
        rating()
        // the app's own Crashlytics (the JVM keeps an earlier test's Firebase) writes down a crash
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("crash"))
        try {
            // the next process, whose Crashlytics finds the crash
            FirebaseApp.clearInstancesForTest()
            FirebaseApp.initializeApp(app)
            // The crash must be seen as persisted before the new manager is built, or the test
            // would not show that a crash blocks the review.
            assertTrue(FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution())
            val play = newProcess()
            openHome()
            idle()
            assertEquals(0, play.launches)
        } finally {
            // later tests start their own Firebase, with no crash
            FirebaseApp.clearInstancesForTest()
        }
    }
}
