/*
 * Decides when to show the Google Play in-app review prompt and keeps its state in a preferences
 * DataStore. setReviewNeeded records that a review is wanted, and getInstance builds one
 * process-wide manager whose init prefetches review info in the background.
 * displayInAppReviewIfNecessary then uses that prefetch or makes a fresh request, launches the
 * flow once the activity is resumed, and records that the prompt was shown. canReview gates both
 * init and display: there is no prompt in the session that first recorded the need, after an
 * earlier prompt, or after a crash in the previous run.
 */
package com.gardenor.puresocle.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.core.app.ComponentActivity
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.gardenor.util.datastore.getValue
import com.gardenor.util.datastore.update
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// region In App Review manager
private val Context.prefs: DataStore<Preferences> by preferencesDataStore("inAppReview")
/**
 * The extension property's getter already compiles to getPrefs(Context) on the JVM, so this
 * function needs a different JVM name to avoid a signature clash.
 */
@JvmName("inAppReviewPrefs")
private fun Context.getPrefs() = prefs
// endregion

class InAppReviewManager(private val context: Context, private val coroutineScope: CoroutineScope) {
    internal val reviewManager: ReviewManager = ReviewManagerFactory.create(context)
    /**
     * This stays null when init was never run or canReview was false. In that case the display
     * path requests review info itself.
     */
    private var reviewInfoTask: Deferred<ReviewInfo?>? = null
    var TAG = "InAppReviewManager"

    // Set when the review need was first recorded during this session, so no prompt is shown until a later one
    private var currentSession = false

    private suspend fun canReview(): Boolean {
        return !currentSession &&
                context.getPrefs().getValue(NEEDS_REVIEW, false) &&
                !context.getPrefs().getValue(HAS_REVIEWED, false) &&
                !Firebase.crashlytics.didCrashOnPreviousExecution()
    }

    suspend fun init() {
        // withContext waits for its async child, so init returns only after the prefetch ends.
        // NonCancellable keeps the check and the request going even if the caller is cancelled.
        withContext(NonCancellable) {
            if (canReview()) {
                reviewInfoTask = async { requestReview() }
            }
        }
    }

    /**
     * Any failure from Play becomes null, so callers either fall back to another request or skip
     * the prompt.
     */
    private suspend fun requestReview(): ReviewInfo? = try {
        reviewManager.requestReview()
    } catch (_: Exception) {
        null
    }

    fun setReviewNeeded() {
        coroutineScope.launch {
            if (context.getPrefs().getValue(HAS_REVIEWED, false)) {
                return@launch
            }
            // Set once a call in this session turns NEEDS_REVIEW from false to true; a need left over
            // from an earlier session leaves it false, so the prompt can show now.
            currentSession = currentSession || !context.getPrefs().getValue(NEEDS_REVIEW, false)
            context.getPrefs().update(NEEDS_REVIEW, true)
        }
    }

    fun displayInAppReviewIfNecessary(activity: ComponentActivity) {
        activity.lifecycleScope.launch {
            if (!canReview()) return@launch
            // The prefetched info is tried first, then one fresh request; if both give null,
            // nothing is shown.
            val reviewInfo = reviewInfoTask?.await()
                ?: requestReview()
                ?: return@launch
            try {
                withContext(Dispatchers.Main.immediate) {
                    // This suspends until the activity reaches RESUMED, so the flow is never
                    // launched from an activity in the background.
                    activity.lifecycle.whenResumed {
                        reviewManager.launchReview(activity, reviewInfo)
                    }
                }
                // The flags are written only if launchReview returns normally; an exception skips
                // this write, so a later call can try again.
                context.getPrefs().edit { prefs ->
                    prefs[NEEDS_REVIEW] = false
                    prefs[HAS_REVIEWED] = true
                }
            } catch (exception: Exception) {
                Log.e(TAG, "Error in review process")
            }
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        internal var instance: InAppReviewManager? = null

        fun getInstance(context: Context): InAppReviewManager {
            if (instance == null) {
                // The application context is kept so the static instance holds no activity.
                instance = InAppReviewManager(context.applicationContext, CoroutineScope(Dispatchers.IO))
                // Prefetch the review info in the background
                CoroutineScope(Dispatchers.IO).launch {
                    instance!!.init()
                }
            }
            return instance!!
        }

        private val NEEDS_REVIEW = booleanPreferencesKey("needsReview")
        private val HAS_REVIEWED = booleanPreferencesKey("hasReviewed")
    }
}
