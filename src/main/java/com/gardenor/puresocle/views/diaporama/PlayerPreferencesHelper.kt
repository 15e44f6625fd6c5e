/*
 * Keeps the player's mute flag in a preferences DataStore named "player". Reads come out as a Flow
 * of the stored flag, and writes go through a suspending edit of the same key.
 */
package com.gardenor.puresocle.views.diaporama

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.playerPrefs: DataStore<Preferences> by preferencesDataStore("player")

class PlayerPreferencesHelper(private val context: Context) {
  private val prefs: DataStore<Preferences>
    get() = context.playerPrefs

  // Emits again after every write to the store, and reads false while the key has never been set.
  val isMuted: Flow<Boolean> = prefs.data
    .map { preferences -> preferences[IS_MUTED] ?: false }

  suspend fun setMuted(isMuted: Boolean) {
    prefs.edit { it[IS_MUTED] = isMuted }
  }

  companion object {
    private val IS_MUTED = booleanPreferencesKey("is_muted")
  }
}
