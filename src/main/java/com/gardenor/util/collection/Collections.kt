package com.gardenor.util.collection

import android.content.Context

/** A pair whose first value is an int, e.g. an index and the item found at it. */
data class IntObjectPair<T>(val first: Int, val second: T)

/**
 * A value built once, on the first [get], from the context given then; later calls return it,
 * whatever context they give.
 */
class ContextInitializedValue<T>(private val initializer: (Context) -> T) {
    @Volatile
    private var value: Any? = UNSET

    @Suppress("UNCHECKED_CAST")
    fun get(context: Context): T =
        (if (value !== UNSET) value else synchronized(this) {
            if (value === UNSET) value = initializer(context)
            value
        }) as T

    private companion object {
        val UNSET = Any()
    }
}

object IterUtil {
    /** True when the collection is null or has no item. */
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection.isNullOrEmpty()

    /** True when the array is null or has no item. */
    @JvmStatic
    fun <T> isEmpty(array: Array<T>?): Boolean = array.isNullOrEmpty()
}
