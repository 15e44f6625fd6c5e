/*
 * Logs an exception at error level and also hands it to the reporter when one is set.
 */
package com.gardenor.core.crash

import android.util.Log

object EasyCrash {
    var reporter: EasyCrashReporter? = null

    fun logException(tag: String, msg: String, throwable: Throwable) {
        Log.e(tag, msg, throwable)
        reporter?.logException(throwable)
    }
}
