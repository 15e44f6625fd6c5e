/*
 * Pairs a video url with its VideoQuality so it can be sent through a Parcel, and sorts in reverse
 * enum order, so constants declared later in VideoQuality come first.
 */
package com.gardenor.core.player.model

import android.os.Parcel
import android.os.Parcelable

data class QualitySource(var urlSource: String? = null, var quality: VideoQuality = VideoQuality.DEFAULT) : Parcelable,
    Comparable<QualitySource> {
    override fun compareTo(other: QualitySource) = other.quality.compareTo(this.quality)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(urlSource)
        parcel.writeString(quality.name)
    }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<QualitySource> {
        /**
         * This reads fields in the order writeToParcel wrote them; valueOf throws if the stored
         * name matches no VideoQuality constant.
         */
        override fun createFromParcel(parcel: Parcel) = QualitySource(parcel.readString(), VideoQuality.valueOf(parcel.readString()!!))
        override fun newArray(size: Int) = arrayOfNulls<QualitySource?>(size)
    }
}
