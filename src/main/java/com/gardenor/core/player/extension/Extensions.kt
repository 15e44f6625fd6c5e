/*
 * Collection helpers: removing one matching map entry, and building a SparseArray from Int-keyed
 * pairs.
 */
package com.gardenor.core.player.extension

import android.util.SparseArray

inline fun <K, V> MutableMap<K, V>.removeFirst(predicate: (K, V) -> Boolean) {
    val iterator = iterator()
    while (iterator.hasNext()) {
        val entry = iterator.next()
        if (predicate(entry.key, entry.value)) {
            iterator.remove()
            // Stops at the first match in the map's iteration order, so later matching entries
            // stay.
            break
        }
    }
}

/**
 * For duplicate keys the last pair wins, since put overwrites.
 */
inline fun <T> sparseArrayOf(vararg pairs: Pair<Int, T>): SparseArray<T> =
    SparseArray<T>(pairs.size).also { array ->
        pairs.forEach { pair ->
            array.put(pair.first, pair.second)
        }
    }
