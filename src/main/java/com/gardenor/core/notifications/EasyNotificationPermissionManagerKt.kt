/*
 * Supplies the preferences DataStore named easyNotifs that keeps the permission prompt state.
 */
@file:JvmName("EasyNotificationPermissionManagerKt")

package com.gardenor.core.notifications

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.prefs by preferencesDataStore(name = "easyNotifs")
