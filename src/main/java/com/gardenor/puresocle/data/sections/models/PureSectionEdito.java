/*
 * Recycler section for an editorial bloc with a Tag and a bloc index. The bloc index picks one of
 * eight view types, and equality and parcelling add tag and index to the parent's fields.
 */
package com.gardenor.puresocle.data.sections.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardenor.puresocle.R;
import com.gardenor.puresoclesdk.model.object.Tag;

public class PureSectionEdito extends PureSectionRecycler {

    private Tag mTag;
    private int mBlocPosition; // Position of the bloc: first, second, ...

    /**
     * The section type is fixed to SECTION_EDITO, but getViewType below ignores it and uses the
     * bloc index instead.
     */
    public PureSectionEdito(int position, String title, String more, Tag tag, int blocPosition){
        super(position, title, more, SECTION_EDITO);
        mTag = tag;
        mBlocPosition = blocPosition;
    }

    public Tag getTag() {
        return mTag;
    }

    public int getBlocPosition() {
        return mBlocPosition;
    }

    @Override
    public int getViewType() {
        // Bloc index 0 to 7 maps to edito view types 1 to 8; for example index 2 returns
        // sections_edito_3. Any other index returns 0, for which the delegate's getContainer has
        // no case and returns null.
        switch (mBlocPosition) {
            case 0:
                return R.id.sections_edito_1;
            case 1:
                return R.id.sections_edito_2;
            case 2:
                return R.id.sections_edito_3;
            case 3:
                return R.id.sections_edito_4;
            case 4:
                return R.id.sections_edito_5;
            case 5:
                return R.id.sections_edito_6;
            case 6:
                return R.id.sections_edito_7;
            case 7:
                return R.id.sections_edito_8;
            default:
                return 0;
        }
    }

    //*******************
    // EQUALS / HASH
    //*******************
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The parent compares section type, ad flag, source and data; title and position are not
        // compared, so two blocs with those equal, the same tag and the same index are equal.
        if (!super.equals(o)) {
            return false;
        }

        PureSectionEdito that = (PureSectionEdito) o;

        if (mBlocPosition != that.mBlocPosition) {
            return false;
        }
        return mTag != null ? mTag.equals(that.mTag) : that.mTag == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Combines the parent hash with tag and bloc index, the same fields equals compares, so
        // equal objects hash alike.
        result = 31 * result + (mTag != null ? mTag.hashCode() : 0);
        result = 31 * result + mBlocPosition;
        return result;
    }

    //*******************
    // PARCELABLE
    //*******************
    public static final Parcelable.Creator<PureSectionEdito> CREATOR = new Parcelable.Creator<PureSectionEdito>() {
        @Override
        public PureSectionEdito createFromParcel(Parcel source) {
            return new PureSectionEdito(source);
        }

        @Override
        public PureSectionEdito[] newArray(int size) {
            return new PureSectionEdito[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Tag then bloc index are written after the parent's fields; the Parcel constructor below
        // must read them in this order.
        dest.writeParcelable(this.mTag, 0);
        dest.writeInt(this.mBlocPosition);
    }

    protected PureSectionEdito(Parcel in) {
        super(in);
        this.mTag = in.readParcelable(Tag.class.getClassLoader());
        this.mBlocPosition = in.readInt();
    }
}
