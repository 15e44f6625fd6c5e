/*
 * Switches an Activity between a default orientation and a landscape fullscreen mode that hides
 * the system bars. Each assignment to fullscreen locks the requested orientation, updates the
 * bars, then enables a sensor listener. Once the device is physically held in the pose that
 * matches the lock, with system auto-rotate on, the listener releases the lock after 200 ms and
 * disables itself. Owners drive it through onCustomResume, onPause and onDestroy.
 */
package com.gardenor.core.player.base

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.Surface
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import kotlin.properties.Delegates

sealed class AbstractFullscreenHandler(
    protected val activity: Activity,
    private val defaultOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
) {
    /**
     * Main-looper handler, so the delayed orientation changes run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val window = activity.window
    private val windowInsetController = WindowCompat.getInsetsController(
        window,
        activity.findViewById(android.R.id.content)
    )
    private val contentResolver = activity.contentResolver
    private val windowManager = activity.windowManager

    private val orientationListener: OrientationEventListener = object :
        OrientationEventListener(activity) {
        override fun onOrientationChanged(orientation: Int) {
            // The lock is released only when the user's auto-rotate setting is 1 (a missing
            // setting reads as 0) and enableOrientationListener allows it.
            if (Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1 &&
                enableOrientationListener
            ) {
                // The current mode picks the pose that ends the lock: near 90 or 270 degrees when
                // fullscreen, near 0 otherwise.
                if (fullscreen) {
                    // a few degrees of tolerance around each landscape angle
                    if (orientation in 86..94 || orientation in 266..274) {
                        // Setting UNSPECIFIED lets the system follow the sensor again, so later
                        // turns rotate the screen freely.
                        handler.postDelayed({
                            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        }, 200)
                        // stop listening until the listener is enabled again
                        disable()
                    }
                } else {
                    // a few degrees of tolerance around the portrait angle
                    if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN &&
                        ((orientation in -4..4) || (orientation in 356..364))
                    ) {
                        handler.postDelayed({
                            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        }, 200)
                        // stop listening until the listener is enabled again
                        disable()
                    }
                }
            }
        }
    }

    /**
     * The callback runs on every assignment, even when the value does not change. It locks the
     * orientation first, then updates the bars, then re-arms the listener that will later release
     * the lock.
     */
    protected var fullscreen: Boolean by Delegates.observable(false) { _, _, isFullscreen ->
        doRotation(isFullscreen)
        updateImmersiveState(isFullscreen)
        doRotationListener()
    }

    var enableOrientationListener = true

    init {
        updateImmersiveState()
    }

    fun onDestroy() {
        orientationListener.disable()
    }

    internal fun doRotation(isFullscreen: Boolean) {
        // At ROTATION_270 the device is already in reverse landscape, so that is kept to avoid a
        // 180-degree flip; any other rotation gives normal landscape.
        val rotation = windowManager.defaultDisplay.rotation
        activity.requestedOrientation = if (isFullscreen) {
            if (rotation == Surface.ROTATION_270) {
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        } else {
            defaultOrientation
        }
    }

    // show or hide system bars (immersive mode)
    internal fun updateImmersiveState(isFullscreen: Boolean = fullscreen) {
        // In fullscreen the content draws behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, !isFullscreen)
        // If no controller was found, only the decor-fits change is applied.
        windowInsetController?.let {
            it.systemBarsBehavior = if (isFullscreen) {
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_TOUCH
            }
            if (isFullscreen) {
                it.hide(SYSTEM_BARS_TYPE)
            } else {
                it.show(SYSTEM_BARS_TYPE)
            }
        }
    }

    protected open fun doRotationListener() {
        // On a device without an orientation sensor the listener is never enabled, so the lock
        // stays until fullscreen changes.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable()
        }
    }

    // Call this in onResume
    open fun onCustomResume(allowRotation: Boolean = true) {
        // Bars hidden before a pause are hidden again on resume.
        if (fullscreen) {
            updateImmersiveState(true)
        }
        if (allowRotation) {
            doRotationListener()
        }
    }

    open fun onPause() {
        orientationListener.disable()
    }

    private companion object {
        val SYSTEM_BARS_TYPE = WindowInsetsCompat.Type.systemBars()
    }
}
