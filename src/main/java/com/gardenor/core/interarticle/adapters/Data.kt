/*
 * Holds a parcelable item with its position; @Parcelize generates the Parcelable code.
 */
package com.gardenor.core.interarticle.adapters

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Data<T : Parcelable>(
    val dataPosition: Int,
    val item: T,
) : Parcelable
