/*
 * Wraps ShortcutManager and AppWidgetManager to add, enable, disable and pin shortcuts and to pin
 * widgets. addDynamicShortcuts skips a URI that is already present. It trims dynamic shortcuts so
 * manifest plus dynamic stay within four, then adds one with a numeric id from getNextShortcutId
 * and a rank from getHistoricAppShortcutRank. lastShortcutId is file-level state seeded once from
 * the highest numeric dynamic id. Shortcut intents carry an extra that isAppOpenedByShortcut reads
 * back.
 */
@file:JvmName("ShortcutsUtil")

package com.gardenor.util.application

import android.annotation.TargetApi
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.text.TextUtils
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.annotation.DrawableRes
import androidx.core.content.getSystemService
import com.gardenor.util.R
import com.gardenor.util.compat.CompatUtil

/**
 * Turns the drawable resource into an Icon using this context, then delegates to the Icon
 * overload.
 */
@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N_MR1)
fun Context.addDynamicShortcuts(uri: Uri, @DrawableRes iconRes: Int, label: String) =
    addDynamicShortcuts(uri, Icon.createWithResource(this, iconRes), label)

/**
 * Does nothing below API 25 or when no ShortcutManager is available.
 */
@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N_MR1)
fun Context.addDynamicShortcuts(uri: Uri, icon: Icon, label: String?) {
    if (SDK_INT >= Build.VERSION_CODES.N_MR1) {
        getSystemService<ShortcutManager>()?.run {
            val manifestShortcutsCount = manifestShortcuts.size
            if (manifestShortcutsCount >= MAX_DISPLAYED_SHORTCUTS)  return // Do not add any more shortcut
            // A snapshot taken before any removal, used for both the duplicate check and the room
            // count.
            val dynamicShortcuts = dynamicShortcuts
            if (dynamicShortcuts.isNotEmpty()) {
                if (dynamicShortcuts.any { it.intent?.data == uri }) return // this shortcuts already exists
            }
            // The id is drawn only after both early returns, so skipped calls don't consume ids.
            val shortcutId =  getNextShortcutId(this@addDynamicShortcuts).toString()
            if ((manifestShortcutsCount + dynamicShortcuts.size) >= MAX_DISPLAYED_SHORTCUTS) { // Make room for the new shortcut
                // Removes every dynamic shortcut after the first (MAX_DISPLAYED_SHORTCUTS - manifestShortcutsCount - 1)
                // by rank: 1 manifest and 3 dynamic removes 1, leaving room for the new one.
                val oldestShortcut = dynamicShortcuts.sortedBy { it.rank }.asSequence().drop(MAX_DISPLAYED_SHORTCUTS - manifestShortcutsCount - 1).map { it.id }.toList()
                // Removing first leaves manifest plus dynamic at three, so the addition brings the
                // total back to four.
                removeDynamicShortcuts(oldestShortcut)
            }
            // A null or empty label falls back to the no_title string; short and long labels share
            // the text.
            val shortcutTitle = if (label.isNullOrEmpty()) getString(R.string.no_title) else label
            // The intent is ACTION_VIEW on the uri with the shortcut extra, and the rank places
            // the shortcut after the non-numeric dynamic ones.
            addDynamicShortcuts(listOf(ShortcutInfo.Builder(this@addDynamicShortcuts, shortcutId)
                .setShortLabel(shortcutTitle)
                .setLongLabel(shortcutTitle)
                .setRank(getHistoricAppShortcutRank())
                .setIcon(icon)
                .setIntent(getDynamicShortcutIntent(uri))
                .build()
            ))
        }
    }
}

@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N_MR1)
fun Context.enableShortcut(shortcutId: String) = enableShortcuts(listOf(shortcutId))

/**
 * Ids are passed through unchanged; this is a no-op below API 25 or without a ShortcutManager.
 */
@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N_MR1)
fun Context.enableShortcuts(shortcutIds: List<String?>) {
    if (SDK_INT >= Build.VERSION_CODES.N_MR1) {
        getSystemService<ShortcutManager>()?.enableShortcuts(shortcutIds)
    }
}

@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N_MR1)
fun Context.disableShortcut(shortcutId: String) = disableShortcuts(listOf(shortcutId))

/**
 * Mirrors enableShortcuts, with the same API 25 and null-manager guards.
 */
@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N_MR1)
fun Context.disableShortcuts(shortcutIds: List<String?>) {
    if (SDK_INT >= Build.VERSION_CODES.N_MR1) {
        getSystemService<ShortcutManager>()?.disableShortcuts(shortcutIds)
    }
}

/**
 * Cap on manifest plus dynamic shortcuts, as counted by addDynamicShortcuts.
 */
private const val MAX_DISPLAYED_SHORTCUTS = 4
/**
 * -1 means not yet seeded. The value lives only in memory, so it is seeded again from the manager
 * in a new process.
 */
private var lastShortcutId = -1

@TargetApi(Build.VERSION_CODES.N_MR1)
@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N_MR1)
private fun getNextShortcutId(context: Context): Int {
    // Below API 25 this returns -1 without touching the counter.
    if (SDK_INT < Build.VERSION_CODES.N_MR1) return -1
    // Seeds from the largest id that parses as an Int, with non-numeric ids counting as -1; with
    // no dynamic shortcuts the first id is 0. Example: ids "3", "7" and "x" seed 7, and the call
    // returns 8.
    if (lastShortcutId == -1) {
        lastShortcutId = context.getSystemService<ShortcutManager>()?.dynamicShortcuts
            ?.maxOfOrNull { it.id.toIntOrNull() ?: -1 }
            ?: -1
    }
    if (lastShortcutId == Int.MAX_VALUE) return 0 // NOT ENOUGH NEW IDS IDK WHAT TO DO
    return ++lastShortcutId
}

@TargetApi(Build.VERSION_CODES.N_MR1)
fun ShortcutManager.getHistoricAppShortcutRank(): Int {
    return if (SDK_INT >= Build.VERSION_CODES.N_MR1) {
        dynamicShortcuts.count { TextUtils.isDigitsOnly(it.id).not() } // Count historic shortcuts
    } else -1
}

/**
 * Boolean extra set by getDynamicShortcutIntent and read by isAppOpenedByShortcut, which defaults
 * to false.
 */
private const val EXTRA_FROM_APP_SHORTCUT = "android_app_shortcut"
fun Intent.isAppOpenedByShortcut() = getBooleanExtra(EXTRA_FROM_APP_SHORTCUT, false)
fun getDynamicShortcutIntent(uri: Uri): Intent =
    Intent(Intent.ACTION_VIEW, uri).putExtra(EXTRA_FROM_APP_SHORTCUT, true)

@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N_MR1)
inline fun <reified T> Context.reifiedRequestPinAddWidget(): Boolean = requestPinAddWidget(T::class.java)

/**
 * True only on API 26 or later when AppWidgetManager exists, supports pin requests and accepts the
 * request for the provider class; otherwise false. No extras or callback are passed.
 */
@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N_MR1)
fun <T> Context.requestPinAddWidget(widgetProviderClass: Class<T>) =
    SDK_INT >= Build.VERSION_CODES.O && getSystemService<AppWidgetManager>()?.run {
        isRequestPinAppWidgetSupported && requestPinAppWidget(ComponentName(this@requestPinAddWidget, widgetProviderClass), null, null)
    } ?: false

@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O)
fun Context.requestPinShortcut(shortcutId: String) {
    // No-op below API 26, without a ShortcutManager, or when pin requests are not supported.
    if (SDK_INT >= Build.VERSION_CODES.O) {
        val shortcutManager = getSystemService<ShortcutManager>()
        if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported) {
            val pinShortcutInfo = ShortcutInfo.Builder(this, shortcutId).build()

            // The success callback is a broadcast PendingIntent, request code 0, wrapping
            // createShortcutResultIntent's intent with CompatUtil's update-current immutable
            // flags.
            shortcutManager.requestPinShortcut(pinShortcutInfo, PendingIntent.getBroadcast(this, 0,
            shortcutManager.createShortcutResultIntent(pinShortcutInfo), CompatUtil.PENDING_INTENT_UPDATE_CURRENT_IMMUTABLE).intentSender)
        }
    }
}
