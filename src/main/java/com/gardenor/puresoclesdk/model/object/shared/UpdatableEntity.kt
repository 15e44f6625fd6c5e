/*
 * Base Parcelable entity holding published and updated timestamps that Gson maps from JSON. It
 * exposes date as the later of the two. The Parcel constructor must read the two longs in the same
 * order writeToParcel writes them. CREATOR rebuilds a plain UpdatableEntity, not a subclass.
 */
package com.gardenor.puresoclesdk.model.`object`.shared

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class UpdatableEntity() : Parcelable {
    @JvmField
    @SerializedName("date_published")
    var datePublished: Long = 0

    @SerializedName("date_updated")
    var dateUpdated: Long = 0

    /**
     * The later of the two timestamps: published 100 and updated 0 give 100, and published 100 and
     * updated 250 give 250.
     */
    val date: Long get() = dateUpdated.coerceAtLeast(datePublished)

    protected constructor(parcel: Parcel) : this() {
        datePublished = parcel.readLong()
        dateUpdated = parcel.readLong()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(datePublished)
        dest.writeLong(dateUpdated)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UpdatableEntity> {
        override fun createFromParcel(parcel: Parcel): UpdatableEntity = UpdatableEntity(parcel)

        override fun newArray(size: Int): Array<UpdatableEntity?> = arrayOfNulls(size)
    }
}
