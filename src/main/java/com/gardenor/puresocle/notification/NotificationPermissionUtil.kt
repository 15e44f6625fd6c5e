/*
 * Decides, when an activity starts, whether to show the consent notice, a notification onboarding
 * screen, or both, and provides the settings intent and deeplink check for notification
 * permission. displayCmpAndNotifOnboarding shows only the consent notice when POST_NOTIFICATIONS
 * is granted or not required. Otherwise it runs in the activity's lifecycleScope. It asks Didomi
 * whether consent is needed, shows the notice, suspends until the notice is hidden, and then
 * starts NotificationOnboardingActivity. Two private suspend helpers turn Didomi callbacks into
 * coroutine resumes.
 */
@file:JvmName("NotificationPermissionUtil")

package com.gardenor.puresocle.notification

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.gardenor.core.notifications.EasyNotificationPermissionManager
import com.gardenor.puresocle.R
import com.gardenor.puresocle.helpers.CmpHelper
import com.gardenor.util.activity.ActivityUtil

import io.didomi.sdk.Didomi
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

const val NOTIF_PERMISSION_DEEPLINK_HOST = "notifPermission"

const val NOTIF_PERMISSION_HOST_FOR_RESOLVER = "notifpermission"

/**
 * ACTION_APP_NOTIFICATION_SETTINGS only exists from API 26, so older devices fall back to the app
 * details screen, addressed by a package: URI instead of an extra.
 */
fun Context.getNotifPermissionIntent(): Intent {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    } else {
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:$packageName")
        )
    }
}

fun AppCompatActivity.displayCmpAndNotifOnboarding() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS) ==
        PackageManager.PERMISSION_GRANTED
    ) {
        // On older devices permission is granted by default, or it's already granted
        CmpHelper.displayCMPIfNeeded(this)
        return
    }
    val permissionManager = EasyNotificationPermissionManager.get(this as Context)
    val didomi = Didomi.getInstance()
    // Because the coroutine is tied to the activity lifecycle, destroying the activity cancels any
    // pending wait below.
    lifecycleScope.launch {
        // When check(1) returns false, only the consent notice is shown and onboarding is skipped.
        if (!permissionManager.check(1)) {
            CmpHelper.displayCMPIfNeeded(this@displayCmpAndNotifOnboarding)
        } else {
            if (didomi.isConsentNeeded(timeout = 1000)) {
                // Show CMP, then Onboarding
                CmpHelper.displayCMPIfNeeded(this@displayCmpAndNotifOnboarding)
                // Suspending here keeps onboarding from opening on top of the consent notice.
                didomi.waitUntilNoticeHidden()
            }
            ActivityUtil.startActivity(
                this@displayCmpAndNotifOnboarding,
                ActivityUtil.intent(
                    this@displayCmpAndNotifOnboarding,
                    NotificationOnboardingActivity::class,
                    Bundle()
                ),
                null,
                false
            )
        }
    }
}

// Waits for Didomi to be ready, then tells whether consent must be collected; false on timeout
private suspend fun Didomi.isConsentNeeded(timeout: Long): Boolean {
    // The 1000 ms passed by the caller bounds the wait for onReady, which may never fire.
    return withTimeoutOrNull(timeout) {
        suspendCoroutine<Unit> { continuation ->
            onReady {
                continuation.resume(Unit)
            }
        }
        shouldConsentBeCollected()
    } == true
}

private suspend fun Didomi.waitUntilNoticeHidden() {
    suspendCancellableCoroutine<Unit> { continuation ->
        val listener = object : EventListener() {
            override fun hideNotice(event: HideNoticeEvent) {
                continuation.resume(Unit)
            }
        }
        addEventListener(listener)
        // Removing the listener on cancellation stops a destroyed activity's continuation from
        // being resumed later.
        continuation.invokeOnCancellation {
            removeEventListener(listener)
        }
    }
}

/**
 * True only below API 33, when the scheme matches the string resource and the host equals
 * NOTIF_PERMISSION_DEEPLINK_HOST exactly, with case counted.
 */
fun Context.isNotifPermissionDeeplink(uri: Uri): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
        uri.scheme == getString(R.string.deeplink_scheme) &&
        uri.host == NOTIF_PERMISSION_DEEPLINK_HOST
