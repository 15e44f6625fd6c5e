/*
 * Section that shows a horizontal list of parcelable items under a title. Its section type doubles
 * as its view type, which the delegate uses to choose the container class. It also carries an ad
 * flag, a source, a screen name and a tag theme, and writes all of them after the title fields
 * when parcelled.
 */
package com.gardenor.puresocle.data.sections.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import com.gardenor.puresocle.R;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class PureSectionRecycler extends PureSectionTitle implements Parcelable {

    //*******************
    // FIELDS
    //*******************
    private int mSectionType;
    /**
     * Items shown in the horizontal list; the wildcard allows any Parcelable element type, written
     * and read through writeList and readArrayList.
     */
    private ArrayList<? extends Parcelable> mDatas;
    /**
     * Read through hasNativeAd; compared in equals and written to the parcel as one byte.
     */
    private boolean mHasNativeAd;
    private String mSource;
    private String mScreenName;
    /**
     * Parcelled with the other fields but not compared in equals.
     */
    private TagTheme mTagTheme;

    //*******************
    // CONSTANTS
    //*******************
    public static final int SECTION_EDITO = 0;
    /**
     * Most section types reuse view ids, so the type can be returned as a view type unchanged.
     */
    public static final int SECTION_ENTITY = R.id.sections_entity;
    public static final int SECTION_SPONSO_NEWS = R.id.sections_sponso_news;
    public static final int SECTION_TEASERS = R.id.sections_teaser;
    public static final int SECTION_SPONSO_MEDIA = R.id.sections_sponso_media;
    public static final int SECTION_LAST_YEAR = R.id.sections_last_year;
    public static final int SECTION_VIDEO = R.id.sections_videos;
    public static final int SECTION_NEWS = R.id.section_news;
    public static final int SECTION_NOTIFS_DISABLE = R.id.section_notifs_home;

    /**
     * Source retention: the annotation only guides lint checks on the constructor argument and is
     * gone at runtime.
     */
    @IntDef({SECTION_EDITO, SECTION_TEASERS, SECTION_LAST_YEAR,SECTION_SPONSO_MEDIA, SECTION_SPONSO_NEWS, SECTION_VIDEO,SECTION_NEWS,SECTION_NOTIFS_DISABLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SECTION_TYPE {}

    public String getScreenName() {
        return mScreenName;
    }

    public void setScreenName(String screenName) {
        this.mScreenName = screenName;
    }

    public PureSectionRecycler(int position, String title, String titleMore, @SECTION_TYPE int essType) {
        super(position, title, titleMore);
        mSectionType = essType;
        setPosition(position);
    }

    //*******************
    // GETTERS
    //*******************
    public int getSectionType() {
        return mSectionType;
    }

    public boolean hasNativeAd() {
        return mHasNativeAd;
    }

    public String getSource() {
        return mSource;
    }

    public ArrayList<? extends Parcelable> getDatas() {
        return mDatas;
    }

    @Override
    public int getViewType() {
        return mSectionType;
    }

    //*******************
    // SETTERS
    //*******************
    public void setSectionType(int sectionTYpe) {
        mSectionType = sectionTYpe;
    }

    public void setHasNativeAd(boolean mHasNativeAd) {
        this.mHasNativeAd = mHasNativeAd;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public void setDatas(ArrayList<? extends Parcelable> datas) {
        mDatas = datas;
    }

    //*******************
    // EQUALS / HASH
    //*******************
    @Override
    public boolean equals(Object o) {
        // Equality depends only on section type, ad flag, source and data; position, titles,
        // screen name and theme are ignored, so sections at different positions can be equal.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PureSectionRecycler that = (PureSectionRecycler) o;

        if (mSectionType != that.mSectionType) {
            return false;
        }
        if (mHasNativeAd != that.mHasNativeAd) {
            return false;
        }
        if (mSource != null ? !mSource.equals(that.mSource) : that.mSource != null) {
            return false;
        }
        return mDatas != null ? mDatas.equals(that.mDatas) : that.mDatas == null;

    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal sections always share a hash code.
        int result = mSectionType;
        result = 31 * result + (mHasNativeAd ? 1 : 0);
        result = 31 * result + (mSource != null ? mSource.hashCode() : 0);
        result = 31 * result + (mDatas != null ? mDatas.hashCode() : 0);
        return result;
    }

    //*******************
    // PARCELABLE
    //*******************
    public static final Creator<PureSectionRecycler> CREATOR = new Creator<PureSectionRecycler>() {
        @Override
        public PureSectionRecycler createFromParcel(Parcel source) {
            return new PureSectionRecycler(source);
        }

        @Override
        public PureSectionRecycler[] newArray(int size) {
            return new PureSectionRecycler[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields come first, then type, ad flag, source, screen name, theme and data. The Parcel
        // constructor must read them in this exact order.
        super.writeToParcel(dest, flags);
        dest.writeInt(mSectionType);
        // Parcel has no boolean write here, so the flag is stored as byte 1 or 0 and read back as
        // "not zero".
        dest.writeByte(mHasNativeAd ? (byte) 1 : (byte) 0);
        dest.writeString(mSource);
        dest.writeString(mScreenName);
        dest.writeParcelable(mTagTheme,flags);
        // writeList stores each element with its type, so the reader needs a class loader that can
        // find the element classes.
        dest.writeList(mDatas);
    }

    protected PureSectionRecycler(Parcel in) {
        super(in);
        mSectionType = in.readInt();
        mHasNativeAd = in.readByte() != 0;
        mSource = in.readString();
        mScreenName = in.readString();
        mTagTheme = in.readParcelable(TagTheme.class.getClassLoader());
        // Uses this class's loader to rebuild the parcelable items in the list.
        mDatas = in.readArrayList(PureSectionRecycler.class.getClassLoader());
    }

    public TagTheme getTagTheme() {
        return mTagTheme;
    }

    public void setTagTheme(TagTheme mTagTheme) {
        this.mTagTheme = mTagTheme;
    }

}
