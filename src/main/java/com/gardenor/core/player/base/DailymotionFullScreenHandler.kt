/*
 * Fullscreen handler that drives itself from a Lifecycle. Calling attach registers it as an
 * observer. Resume re-applies the immersive state and the rotation listener, pause stops the
 * listener, and destroy stops it and unregisters the handler.
 */
package com.gardenor.core.player.base

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class DailymotionFullScreenHandler(
    activity: Activity,
    defaultOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
) : AbstractFullscreenHandler(activity, defaultOrientation), DefaultLifecycleObserver {

    fun onFullScreenChanged(fullscreen: Boolean) {
        this.fullscreen = fullscreen
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The qualified super call runs the base class's no-argument cleanup rather than the
        // observer's default.
        super<AbstractFullscreenHandler>.onDestroy()
        owner.lifecycle.removeObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        onCustomResume(true)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<AbstractFullscreenHandler>.onPause()
    }

    fun attach(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

}
