/*
 * Holds a built GA timing hit so it can be passed in a Parcel and sent later. GATimingTagBuilder
 * fills the timing parameters through GABuilder, and build copies them together with the value.
 * tag then sends the hit through GoogleAnalyticsUtil.
 */
package com.gardenor.analytics.ga.timing

import android.os.Parcel
import android.os.Parcelable
import com.gardenor.analytics.GoogleAnalyticsUtil
import com.gardenor.analytics.ga.GABuilder

/** A GA timing hit, kept until [tag] sends it with its [value] in ms. */
class GATimingTag private constructor(private val hit: HashMap<String, String>, @JvmField var value: Long) : Parcelable {

    /**
     * The pair added last replaces the "&utt" the builder stored, so a value changed after build
     * is the one sent; value 1200 sends "&utt" as "1200".
     */
    fun tag() = GoogleAnalyticsUtil.send(hit + ("&utt" to value.toString()))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeMap(hit)
        dest.writeLong(value)
    }

    /** A timing of [variable] in [category], with an optional label. */
    class GATimingTagBuilder internal constructor(category: String, variable: String, private val value: Long) :
        GABuilder<GATimingTagBuilder>("timing") {
        init {
            set("&utc", category)
            set("&utv", variable)
            set("&utt", value.toString())
        }

        fun label(label: String?) = set("&utl", label)

        /**
         * Copies the hit, so later calls on this builder leave the built tag unchanged.
         */
        fun build() = GATimingTag(HashMap(hit), value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GATimingTag> {
            // Reads the map and then the long, in the order writeToParcel wrote them.
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            override fun createFromParcel(source: Parcel) =
                GATimingTag(source.readHashMap(String::class.java.classLoader) as HashMap<String, String>, source.readLong())

            override fun newArray(size: Int) = arrayOfNulls<GATimingTag>(size)
        }
    }
}
