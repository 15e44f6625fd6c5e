/*
 * Section that draws a separator row, with an optional colour that the delegate applies only when
 * it is not zero.
 */
package com.gardenor.puresocle.data.sections.models;

import android.os.Parcel;

import androidx.annotation.ColorInt;

import com.gardenor.puresocle.R;

public class PureSectionSeparator extends PureSection {

    public PureSectionSeparator(int mPosition) {
        super(mPosition);
    }

    /******************
     * FIELDS
     *****************/
    @ColorInt
    private int mColor;

    /******************
     * SETTERS / GETTERS
     *****************/
    public void setColor(@ColorInt int color) {
        // Expects a packed colour int, not a resource id; leaving it unset keeps 0, which the
        // delegate treats as no colour.
        mColor = color;
    }

    @ColorInt
    public int getColor() {
        return mColor;
    }

    /******************
     * PARCELABLE
     *****************/
    public static final Creator<PureSectionSeparator> CREATOR = new Creator<PureSectionSeparator>() {
        @Override
        public PureSectionSeparator createFromParcel(Parcel source) {
            return new PureSectionSeparator(source);
        }

        @Override
        public PureSectionSeparator[] newArray(int size) {
            return new PureSectionSeparator[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The colour follows the parent's position in the parcel and is read back in that order.
        dest.writeInt(this.mColor);
    }

    protected PureSectionSeparator(Parcel in) {
        super(in);
        this.mColor = in.readInt();
    }

    @Override
    public int getViewType() {
        // The delegate inflates cell_separator for this type and wraps it in a
        // SeparatorViewHolder.
        return R.id.separator_view_holder;
    }
}
