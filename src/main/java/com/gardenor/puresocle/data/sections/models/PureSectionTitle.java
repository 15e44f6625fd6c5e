/*
 * Section row showing a title and a "more" text, plus two image resource ids. It is the parent of
 * the audience and recycler sections, which override getViewType. Its parcel form adds title, both
 * image ids and the more text after the position.
 */
package com.gardenor.puresocle.data.sections.models;

import android.os.Parcel;

import com.gardenor.puresocle.R;

public class PureSectionTitle extends PureSection {

    /******************
     * FIELDS
     *****************/
    private String mTitle;
    /**
     * Resource id of the title image; 0 when never set.
     */
    private int mTitleImage;
    /**
     * Second image resource id, written to and read from the parcel next to mTitleImage.
     */
    private int mToolbarTitleImage;
    private String mMore;

    /******************
     * CONSTRUCTORS
     *****************/
    public PureSectionTitle(int mPosition, String title) {
        // Uses an empty more text rather than null.
        this(mPosition, title,"");
    }

    public PureSectionTitle(int mPosition, String title, String more) {
        super(mPosition);
        mTitle = title;
        mMore = more;
    }

    /******************
     * GETTERS/SETTERS
     *****************/
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleImage(int resId) {
        mTitleImage = resId;
    }

    public int getTitleImage(){
        return mTitleImage;
    }

    public String getMore() {
        return mMore;
    }

    public void setMore(String more) {
        mMore = more;
    }

    /******************
     * PARCELABLE
     *****************/
    public static final Creator<PureSectionTitle> CREATOR = new Creator<PureSectionTitle>() {
        @Override
        public PureSectionTitle createFromParcel(Parcel source) {
            return new PureSectionTitle(source);
        }

        @Override
        public PureSectionTitle[] newArray(int size) {
            return new PureSectionTitle[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Fields are written in the order title, title image, toolbar image, more; the Parcel
        // constructor and subclasses rely on this order.
        dest.writeString(this.mTitle);
        dest.writeInt(this.mTitleImage);
        dest.writeInt(this.mToolbarTitleImage);
        dest.writeString(this.mMore);
    }

    protected PureSectionTitle(Parcel in) {
        super(in);
        this.mTitle = in.readString();
        this.mTitleImage = in.readInt();
        this.mToolbarTitleImage = in.readInt();
        this.mMore = in.readString();
    }

    public int getToolbarTitleImage() {
        return mToolbarTitleImage;
    }

    public void setToolbarTitleImage(int toolbarTitleImage) {
        this.mToolbarTitleImage = toolbarTitleImage;
    }

    @Override
    public int getViewType() {
        // The delegate builds a ListingHeader cell for this type and binds title and more through
        // a TitleViewHolder.
        return R.id.title_view_holder;
    }

}
