package com.dailymotion.player.android.sdk.webview.fullscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.dailymotion.player.android.sdk.Orientation
import com.dailymotion.player.android.sdk.PlayerContainerView
import com.dailymotion.player.android.sdk.R
import com.dailymotion.player.android.sdk.utils.KeepClass
import com.dailymotion.player.android.sdk.webview.bridge.EnterFullscreenEvent
import com.dailymotion.player.android.sdk.webview.bridge.ExitFullscreenEvent

/**
 * Dialog that hosts the player container in fullscreen. It shares the player view, dialog and
 * orientation with the rest of the SDK through FullscreenState.
 */
@KeepClass
internal class FullscreenPlayerWebViewDialogFragment : DialogFragment() {

    private var containerView: PlayerContainerView? = null
    private var rootContainer: FrameLayout? = null
    private var orientationHelper: OrientationLockHelper? = null

    /**
     * Filled in onCreate and restored on exit. It stays 0 if the fragment had no activity at
     * onCreate.
     */
    private var orientationBeforeFullscreen = 0

    /**
     * Before onCreateView has inflated rootContainer, this only stores the reference. The caller
     * must detach the view from its old parent first, because addView throws if the child already
     * has a parent.
     */
    internal fun addContainerView(containerView: PlayerContainerView) {
        this.containerView = containerView
        rootContainer?.let {
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.addView(this.containerView, params)
            it.bringChildToFront(this.containerView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frameless dialog style
        setStyle(STYLE_NO_FRAME, 0)
        
        // Capture the original orientation and create orientation helper
        activity?.let {
            orientationBeforeFullscreen = it.requestedOrientation
            orientationHelper = OrientationLockHelper(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Make the dialog fill the screen and handle the back key
        setupActivityForFullscreen()
        // attachToRoot is false because DialogFragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.dm_sdk_fragment_dialog_fullscreen_player_webview, container, false)
        rootContainer = view.findViewById(R.id.rootContainer)

        // Register this dialog fragment and move the player container to fullscreen
        FullscreenState.dialogFragment = this
        val playerView = FullscreenState.playerView
        val newWebViewContainer = playerView
            ?.containerView
        // This reads back the value set just above, so it is normally this fragment.
        val newDialogFragment = FullscreenState.dialogFragment
        if (newWebViewContainer != null && newDialogFragment != null) {
            // Detach the container from its current parent
            val existingParent = newWebViewContainer.parent as? ViewGroup
            // A View can have only one parent, so it must leave the inline player before it is
            // added here.
            existingParent?.removeView(newWebViewContainer)
            newDialogFragment.addContainerView(newWebViewContainer)
        }

        // Show the exit fullscreen button directly at the ad level
        containerView
            ?.adContainerView
            ?.apply {
                resizeVideoView()
                showExitFullscreenButton()
            }

        return view
    }

    override fun onPause() {
        super.onPause()
        orientationHelper?.disable()
    }

    override fun onResume() {
        super.onResume()
        orientationHelper?.enable()
    }

    override fun onStart() {
        super.onStart()
        // Re-apply the dialog layout and back key handling whenever the dialog is shown
        setupActivityForFullscreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only perform one-time actions when the view is first created
        if (savedInstanceState == null) {
            // Toggle the controller state and dispatch the fullscreen event (first time only)
            containerView?.playerWebView?.controller?.apply {
                // This is a flip, not a set. exitFullscreenDialogFragment flips it back, so
                // entries and exits must stay paired.
                isSuspended = !isSuspended
                eventDispatcher.dispatch(EnterFullscreenEvent())
            }

            // Fade in the player
            fadeInContainerView()

            // Lock the activity orientation based on the orientation prop
            val orientation = FullscreenState.orientation
            val requestedOrientation = when (orientation) {
                is Orientation.Portrait -> android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                is Orientation.ReversePortrait -> android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                is Orientation.Landscape -> android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                is Orientation.ReverseLandscape -> android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                // With no orientation prop, fullscreen falls back to landscape.
                null -> android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            // Apply orientation to activity
            activity?.requestedOrientation = requestedOrientation

            // Update the orientation helper with the initial orientation mode
            val orientationMode = when (requestedOrientation) {
                android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> OrientationMode.PORTRAIT
                android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> OrientationMode.REVERSE_PORTRAIT
                android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> OrientationMode.REVERSE_LANDSCAPE
                android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> OrientationMode.LANDSCAPE
                else -> OrientationMode.LANDSCAPE
            }

            // Set both current and unlock orientation to the initial orientation
            // This ensures that the initial orientation is used regardless of
            // how the activity was rotated before entering fullscreen
            orientationHelper?.apply {
                currentOrientation = orientationMode
                unlockOrientation = orientationMode
                isActive = true
            }
        }
    }

    /**
     * Order matters: orientation is restored before dismiss, and playerView is read before
     * FullscreenState is cleared below.
     */
    internal fun exitFullscreenDialogFragment() {
        // Restore original orientation and disable helper first
        removeActivityFullscreenSetup()
        
        // Dismiss the dialog fragment
        dismiss()
        // Get the container from the playerView and hand it back to the playerView
        val webViewContainer = FullscreenState.playerView?.containerView
        // This must run before FullscreenState.playerView is set to null, or the container is
        // never handed back.
        val webViewContainerPlayerView = FullscreenState.playerView
        if (webViewContainer != null && webViewContainerPlayerView != null) {
            // Restore the enter fullscreen button
            webViewContainer.adContainerView?.showEnterFullscreenButton()

            val parentLayout = webViewContainer.parent as? ViewGroup
            // Remove from current parent
            parentLayout?.removeView(webViewContainer)
            // Re-register it with the playerView
            webViewContainerPlayerView.registerContainerView(webViewContainer)
        }
        // Unregister dialog fragment and player view
        FullscreenState.dialogFragment = null
        FullscreenState.playerView = null
        // Toggle the controller state and dispatch the fullscreen event
        containerView?.playerWebView?.controller?.apply {
            isSuspended = !isSuspended
            eventDispatcher.dispatch(ExitFullscreenEvent())
        }
    }

    // Make the dialog window fill the screen and route the back key to exiting fullscreen
    private fun setupActivityForFullscreen() {
        // Does nothing when the fragment has no dialog.
        dialog?.let { dialog ->
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Handle back key by exiting fullscreen instead of dismissing dialog
            dialog.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                    exitFullscreenDialogFragment()
                    // Returning true stops the dialog's default cancel on back, so the container
                    // is always returned.
                    true // consume event
                } else {
                    false
                }
            }
        }
    }

    /**
     * Undoes what onCreate captured: the helper stops and the activity gets its earlier
     * orientation back.
     */
    private fun removeActivityFullscreenSetup() {
        // Disable orientation helper
        orientationHelper?.disable()

        activity?.let { activity ->
            // Restore original orientation
            activity.requestedOrientation = orientationBeforeFullscreen
        }
    }

    /**
     * Goes from fully transparent to opaque over 300 ms.
     */
    private fun fadeInContainerView() {
        containerView?.apply {
            alpha = 0f
            animate()
                .alpha(1f)
                .setDuration(300)
                .start()
        }
    }
}
