/*
 * Section with only a position that maps to the container view type. The delegate gives it a
 * FrameLayout cell and a ContainerViewHolder, into which a ViewGroup is bound.
 */
package com.gardenor.puresocle.data.sections.models;

import android.os.Parcel;

import com.gardenor.puresocle.R;

public class PureSectionHeader extends PureSection {

    /******************
     * CONSTRUCTORS
     *****************/

    public PureSectionHeader(int position) {
        super(position);
    }

    /******************
     * PARCELABLE
     *****************/

    public static final Creator<PureSectionHeader> CREATOR = new Creator<PureSectionHeader>() {
        @Override
        public PureSectionHeader createFromParcel(Parcel source) {
            return new PureSectionHeader(source);
        }

        @Override
        public PureSectionHeader[] newArray(int size) {
            return new PureSectionHeader[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds nothing to the parcel beyond the position written by PureSection.
        super.writeToParcel(dest, flags);
    }

    protected PureSectionHeader(Parcel in) {
        super(in);
    }

    @Override
    public int getViewType() {
        // Shares its cell and holder handling with folder and hearing rows in the delegate's
        // switch cases.
        return R.id.container_view_holder;
    }

}
