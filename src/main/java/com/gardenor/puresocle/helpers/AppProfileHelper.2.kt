package com.gardenor.puresocle.helpers

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps a single DataStore per process for the "appProfile" file.
 */
private val Context.prefs by preferencesDataStore(name = "appProfile")
