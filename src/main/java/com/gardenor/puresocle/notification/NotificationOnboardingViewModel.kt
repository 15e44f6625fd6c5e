/*
 * Holds two event streams that the onboarding activity collects. Cancelling and finishing the
 * permission request both go through closeEvent.
 */
package com.gardenor.puresocle.notification

import androidx.lifecycle.ViewModel
import com.gardenor.util.coroutines.call
import kotlinx.coroutines.flow.MutableSharedFlow

class NotificationOnboardingViewModel: ViewModel() {
    val closeEvent = MutableSharedFlow<Unit>()
    val displayPermissionEvent = MutableSharedFlow<Unit>()

    fun onDisplayPermission() = displayPermissionEvent.call(this)

    fun onCancel() = closeEvent.call(this)

    fun onPermissionsDone() {
        closeEvent.call(this)
    }
}
