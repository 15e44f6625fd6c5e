/*
 * Abstract base for every section row mixed into the news list. It holds only the row's absolute
 * position; each subclass supplies getViewType and appends its own fields after the position when
 * parcelled.
 */
package com.gardenor.puresocle.data.sections.models;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class PureSection implements Parcelable {

    //*******************
    // FIELDS
    //*******************
    private int mPosition;

    public PureSection(int position){
        mPosition = position;
    }

    //*******************
    // GETTERS
    //*******************
    public int getPosition() {
        return mPosition;
    }

    /**
     * Used by the adapter as the row's view type and by the delegate to choose the cell and
     * holder.
     */
    public abstract int getViewType();

    //*******************
    // SETTERS
    //*******************
    public void setPosition(int position) {
        mPosition = position;
    }

    //*******************
    // PARCELABLE
    //*******************
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position is written first; subclass constructors call super(in) first so they read it
        // back in the same order.
        dest.writeInt(this.mPosition);
    }

    protected PureSection(Parcel in) {
        this.mPosition = in.readInt();
    }
}
