/*
 * Provides the Context.prefs preferences DataStore, named "wbdPulse", where EasyPulseManager keeps
 * its dismissed pulse campaigns.
 */
@file:JvmName("EasyPulseManagerKt")

package com.gardenor.core.ads.pulse

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.prefs: DataStore<Preferences> by preferencesDataStore(name = "wbdPulse")
