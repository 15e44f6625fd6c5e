package com.gardenor.puresocle.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// region In App Review manager
private val Context.prefs: DataStore<Preferences> by preferencesDataStore("inAppReview")
// endregion
