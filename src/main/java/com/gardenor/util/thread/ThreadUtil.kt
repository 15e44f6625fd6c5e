package com.gardenor.util.thread

import android.os.Handler
import android.os.Looper

object ThreadUtil {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs [runnable] later on the main thread, even when called from it. */
    @JvmStatic
    fun postInMainThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }
}
