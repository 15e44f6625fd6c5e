/*
 * Decides whether the app should ask for the notification permission now, asking at most once
 * while the stored flag stays set. check returns false right away below Android 13 or when the
 * permission is already granted. Otherwise it reads a flag and a launch counter from the DataStore
 * under a mutex. It raises the counter until the threshold is reached, then sets the flag and
 * returns true. get hands out one shared instance, so every caller uses the same mutex.
 */
package com.gardenor.core.notifications

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import com.gardenor.util.datastore.getValue
import com.gardenor.util.datastore.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class EasyNotificationPermissionManager private constructor(private val context: Context) {
    /**
     * Makes the read-then-write of both keys one step, so two concurrent check calls can't both
     * see didAsk as false and both return true.
     */
    private val mutex = Mutex()

    /**
     * Returns true once, when the notification permission is not granted yet and the app
     * has been launched at least [launchesToWait] times.
     */
    suspend fun check(launchesToWait: Int = DEFAULT_LAUNCHES_TO_WAIT): Boolean {
        return when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    context.checkCallingOrSelfPermission(
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED -> false
            else -> mutex.withLock {
                val didAsk = prefs.getValue(DID_ASK, false)
                when {
                    didAsk -> false
                    else -> {
                        // The stored count covers earlier calls that returned false, and +1 adds
                        // this one; with the default of 2, the first call stores 1 and returns
                        // false, and the second reaches 2 and returns true.
                        val numberOfLaunches = prefs.getValue(NUMBER_OF_LAUNCHES, 0) + 1
                        when {
                            numberOfLaunches >= launchesToWait -> {
                                prefs.update(DID_ASK, true)
                                true
                            }
                            else -> {
                                prefs.update(NUMBER_OF_LAUNCHES, numberOfLaunches)
                                false
                            }
                        }
                    }
                }
            }
        }
    }

    private val prefs get() = context.prefs

    companion object {
        const val DEFAULT_LAUNCHES_TO_WAIT = 2

        private val NUMBER_OF_LAUNCHES = intPreferencesKey("numberOfLaunches")
        private val DID_ASK = booleanPreferencesKey("didAsk")

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: EasyNotificationPermissionManager? = null

        @JvmStatic
        fun get(context: Context): EasyNotificationPermissionManager {
            // Double-checked locking: the @Volatile read skips the lock once INSTANCE is set.
            return INSTANCE ?: synchronized(EasyNotificationPermissionManager::class.java) {
                // Only the first caller's application context is kept, for as long as the process lives.
                INSTANCE ?: EasyNotificationPermissionManager(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
}
