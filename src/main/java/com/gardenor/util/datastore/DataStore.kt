/*
 * Kotlin extension helpers over Jetpack DataStore: Preferences stores get read flows, one-shot
 * reads with fallbacks and edit-based writes, and any typed store can be replaced whole. Each
 * write runs inside one edit or updateData call, so its read and write form one transaction.
 */
package com.gardenor.util.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

//////////////////////////// Preferences ////////////////////////////

fun <T> DataStore<Preferences>.get(key: Preferences.Key<T>) =
    data.map { it[key] }

fun <T : Any> DataStore<Preferences>.get(key: Preferences.Key<T>, defaultValue: T) =
    data.map { it[key] ?: defaultValue }

/**
 * Only the first emission is read, so a missing key or a flow that completes without emitting both
 * yield defaultValue.
 */
suspend fun <T> DataStore<Preferences>.getValue(key: Preferences.Key<T>, defaultValue: T) =
    get(key).firstOrNull() ?: defaultValue

suspend fun DataStore<Preferences>.addToSet(key: Preferences.Key<Set<String>>, value: String) {
    // A missing key becomes a one-element set, and adding a value already present leaves the set
    // unchanged.
    edit { it[key] = it[key]?.plus(value) ?: setOf(value) }
}

suspend fun DataStore<Preferences>.removeFromSet(key: Preferences.Key<Set<String>>, value: String) {
    // A missing key is stored as an empty set instead of staying absent.
    edit { it[key] = it[key]?.minus((value)) ?: setOf() }
}

suspend fun <T> DataStore<Preferences>.update(
    key: Preferences.Key<T>,
    value: T,
) {
    edit { it[key] = value }
}

suspend fun DataStore<Preferences>.update(
    block: suspend MutablePreferences.() -> Unit,
) {
    edit(block)
}

suspend fun <T> DataStore<Preferences>.update(
    key: Preferences.Key<T>,
    transform: suspend (T?) -> T,
) {
    // The transform gets null when the key is absent.
    edit { it[key] = transform(it[key]) }
}

suspend fun <T> DataStore<Preferences>.remove(
    key: Preferences.Key<T>,
) {
    edit { it.remove(key) }
}

//////////////////////////// Proto ////////////////////////////

suspend fun <T> DataStore<T>.update(value: T) {
    updateData { value }
}

//////////////////////////// Common ////////////////////////////

suspend fun DataStore<Preferences>.clear() {
    edit { it.clear() }
}
