// Stand-in for internals of the Dailymotion player SDK beside the in-tree
// FullscreenPlayerWebViewDialogFragment (com.dailymotion.player.android.sdk.webview.fullscreen):
// the shared full screen state and the orientation helper that the dialog drives.
package com.dailymotion.player.android.sdk.webview.fullscreen

import android.app.Activity
import android.view.OrientationEventListener
import com.dailymotion.player.android.sdk.Orientation
import com.dailymotion.player.android.sdk.PlayerView

/** The player in full screen, its dialog and the orientation asked for it. */
internal object FullscreenState {
    var playerView: PlayerView? = null
    var dialogFragment: FullscreenPlayerWebViewDialogFragment? = null
    var orientation: Orientation? = null
}

internal enum class OrientationMode { PORTRAIT, REVERSE_PORTRAIT, LANDSCAPE, REVERSE_LANDSCAPE }

/** Follows the device's orientation while enabled and active. */
internal class OrientationLockHelper(activity: Activity) : OrientationEventListener(activity) {
    var currentOrientation = OrientationMode.LANDSCAPE
    var unlockOrientation = OrientationMode.LANDSCAPE
    var isActive = false

    override fun onOrientationChanged(degrees: Int) {
        if (!isActive || degrees == ORIENTATION_UNKNOWN) return
        currentOrientation = when ((degrees + 45) / 90 % 4) {
            0 -> OrientationMode.PORTRAIT
            1 -> OrientationMode.REVERSE_LANDSCAPE
            2 -> OrientationMode.REVERSE_PORTRAIT
            else -> OrientationMode.LANDSCAPE
        }
    }
}
