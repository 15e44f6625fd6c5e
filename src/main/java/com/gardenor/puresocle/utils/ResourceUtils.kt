/*
 * Reads typed-array resources into primitive arrays: getArray sizes a new array from the
 * TypedArray, fills each element by index, then recycles it. Entries that cannot be read as a
 * color or float become 0.
 */
@file:JvmName("ResourceUtils")

package com.gardenor.puresocle.utils

import android.content.res.Resources
import android.content.res.TypedArray

inline fun <A, E> Resources.getArray(
    resourceId: Int,
    defaultValue: () -> A,
    arrayCreator: (Int, (Int) -> E) -> A,
    crossinline arrayInitializer: TypedArray.(Int) -> E
): A {
    // Id 0 means no resource, so the default (an empty array in both helpers) is returned without
    // opening a TypedArray.
    if (resourceId == 0) {
        return defaultValue()
    }
    val array = obtainTypedArray(resourceId)
    val result = arrayCreator(array.length()) { index -> array.arrayInitializer(index) }
    array.recycle()
    return result
}

fun Resources.getColorArray(resourceId: Int): IntArray =
    getArray(resourceId, { intArrayOf() }, { size, init -> IntArray(size, init) }, { getColor(it, 0) })

fun Resources.getFloatArray(resourceId: Int): FloatArray =
    getArray(resourceId, { floatArrayOf() }, { size, init -> FloatArray(size, init) }, { getFloat(it, 0f) })
