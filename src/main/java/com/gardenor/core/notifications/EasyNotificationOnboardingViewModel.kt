/*
 * Holds the home arguments this screen was started with and sends them to the activity when
 * goToNext is called. Its companion decides after the splash screen whether onboarding is shown.
 * The arguments are read from saved state under HOME_ARGS, the key computeSplashscreenDestination
 * uses in the activity intent.
 */
package com.gardenor.core.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.gardenor.core.splashscreen.EasySplashscreenDestination
import com.gardenor.core.splashscreen.EasySplashscreenEndReason
import com.gardenor.util.coroutines.emit
import com.gardenor.util.lifecycle.require
import kotlinx.coroutines.flow.MutableSharedFlow

open class EasyNotificationOnboardingViewModel(handle: SavedStateHandle) : ViewModel() {
    private val homeArgs = handle.require<Bundle>(HOME_ARGS)
    /**
     * With no replay, a value emitted while nothing collects is lost.
     */
    internal val goToNextEvent = MutableSharedFlow<Bundle>()

    @CallSuper
    open fun onStart() {
    }

    @CallSuper
    open fun goToNext() {
        goToNextEvent.emit(this, homeArgs)
    }

    companion object {
        const val HOME_ARGS = "homeArgs"

        suspend inline fun <reified A : EasyNotificationOnboardingActivity> computeSplashscreenDestination(
            context: Context,
            manager: EasyNotificationPermissionManager,
            endReason: EasySplashscreenEndReason,
            homeArgs: Bundle,
            condition: Int = 2
        ): EasySplashscreenDestination =
            when {
                // Ending after CMP always goes home, without asking the permission manager.
                endReason == EasySplashscreenEndReason.AFTER_CMP -> {
                    EasySplashscreenDestination.Home(homeArgs)
                }
                // Onboarding opens only when the manager's check with condition, 2 by default,
                // passes; the arguments are nested under HOME_ARGS.
                manager.check(condition) -> {
                    EasySplashscreenDestination.Activity(
                        Intent(context, A::class.java)
                            .putExtras(bundleOf(HOME_ARGS to homeArgs))
                            .setData(null)
                    )
                }
                else -> {
                    EasySplashscreenDestination.Home(homeArgs)
                }
            }
    }
}
