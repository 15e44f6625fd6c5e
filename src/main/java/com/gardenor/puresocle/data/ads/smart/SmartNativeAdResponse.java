/*
 * Gson-mapped native ad payload that extends EasyBasicSmartResponse with text, image and click
 * fields, all kept as raw strings. Two accessors interpret them: getClickType substitutes
 * "classic" for a missing value, and openInside() is true only for the exact string "1". For
 * Parcelable, writeToParcel and the Parcel constructor both first delegate to the superclass and
 * then handle ten strings in one fixed order.
 */
package com.gardenor.puresocle.data.ads.smart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.gardenor.core.ads.smart.models.EasyBasicSmartResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SmartNativeAdResponse extends EasyBasicSmartResponse {

    /**
     * Declares no members and, with SOURCE retention, is discarded by the compiler, so it has no
     * effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CLICK_TYPE {
    }

    @SerializedName("articleTitle")
    public String articleTitle;

    @SerializedName("image")
    public String image;

    @SerializedName("description")
    public String description;

    @SerializedName("title")
    public String title;

    @SerializedName("brand")
    public String brand;

    @SerializedName("target")
    public String target;

    @SerializedName("clickType")
    public String clickType;

    @SerializedName("openInside")
    public String openInside;

    @SerializedName("callToAction")
    public String callToAction;

    @SerializedName("sponsorMention")
    public String sponsorMention;

    @SerializedName("bigImage")
    public String bigImage;

    public static final String CLASSIC_TYPE = "classic";
    /**
     * The article click type is the literal "json", compared against the value returned by
     * getClickType.
     */
    public static final String ARTICLE_TYPE = "json";

    public String getClickType() {
        // A null clickType, as when the JSON lacks the key, reads as "classic"; any other value,
        // including an unknown one, is returned unchanged.
        return clickType == null ? CLASSIC_TYPE : clickType;
    }

    public boolean openInside() {
        // Only the exact string "1" counts as true; "true", "0" and null all give false, and
        // calling equals on the constant keeps null from throwing.
        return "1".equals(openInside);
    }

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields are written first because the Parcel constructor reads them first
        // through super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(this.articleTitle);
        dest.writeString(this.sponsorMention);
        dest.writeString(this.image);
        dest.writeString(this.clickType);
        dest.writeString(this.openInside);
        dest.writeString(this.callToAction);
        dest.writeString(this.title);
        dest.writeString(this.brand);
        dest.writeString(this.bigImage);
        dest.writeString(this.description);
    }

    public SmartNativeAdResponse() {
    }

    protected SmartNativeAdResponse(Parcel in) {
        super(in);
        // These reads must match the writeToParcel order exactly; moving a line on either side
        // shifts each later string into the wrong field.
        this.articleTitle = in.readString();
        this.sponsorMention = in.readString();
        this.image = in.readString();
        this.clickType = in.readString();
        this.openInside = in.readString();
        this.callToAction = in.readString();
        this.title = in.readString();
        this.brand = in.readString();
        this.bigImage = in.readString();
        this.description = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR, which the framework uses to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<SmartNativeAdResponse> CREATOR = new Parcelable.Creator<SmartNativeAdResponse>() {
        @Override
        public SmartNativeAdResponse createFromParcel(Parcel source) {
            return new SmartNativeAdResponse(source);
        }

        @Override
        public SmartNativeAdResponse[] newArray(int size) {
            return new SmartNativeAdResponse[size];
        }
    };

    // endregion

}
