/*
 * Models a parcelable section whose view type is the notifications home section id; it adds no
 * state, so both constructors only delegate to PureSection.
 */
package com.gardenor.puresocle.data.sections.models

import android.os.Parcel
import android.os.Parcelable
import com.gardenor.puresocle.R

open class PureSectionNotifsInactive : PureSection {

    override fun getViewType(): Int = R.id.section_notifs_home

    constructor(id: Int) : super(id)

    protected constructor(`in`: Parcel) : super(`in`)

    companion object {

        // Exposed as a static field through @JvmField so Android can rebuild instances from a
        // Parcel using the protected constructor.
        @JvmField
        val CREATOR: Parcelable.Creator<PureSectionNotifsInactive> = object : Parcelable.Creator<PureSectionNotifsInactive> {
            override fun createFromParcel(source: Parcel): PureSectionNotifsInactive {
                return PureSectionNotifsInactive(source)
            }

            override fun newArray(size: Int): Array<PureSectionNotifsInactive?> {
                return arrayOfNulls(size)
            }
        }
    }

}
