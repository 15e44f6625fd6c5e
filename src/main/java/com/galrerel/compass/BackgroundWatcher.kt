/*
 * Lets an implementing observer attach itself to, and detach itself from, the process-wide
 * lifecycle, so its callbacks track the whole app.
 */
package com.galrerel.compass

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

interface BackgroundWatcher : DefaultLifecycleObserver {

    fun startBackgroundWatcher() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun stopBackgroundWatcher() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }
}
