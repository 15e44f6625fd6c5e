/*
 * Fullscreen handler whose mode is set only through onFullScreenChanged. It overrides no lifecycle
 * callbacks, so its owner calls onCustomResume, onPause and onDestroy.
 */
package com.gardenor.core.player.base

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.lifecycle.DefaultLifecycleObserver

class ExoPlayerFullScreenHandler(
    activity: Activity,
    defaultOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
) : AbstractFullscreenHandler(activity, defaultOrientation), DefaultLifecycleObserver {

    fun onFullScreenChanged(fullscreen: Boolean) {
        this.fullscreen = fullscreen
    }

}
