/*
 * Colour theme for a tag: background, title and date colours from JSON, plus an int background
 * resource. It is both Parcelable and Serializable, and its colour getters return the values with
 * surrounding whitespace removed.
 */
package com.gardenor.puresoclesdk.model.object.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TagTheme
implements Parcelable,
Serializable {
    @SerializedName(value="color")
    public String backgroundColor;
    @SerializedName(value="titleColor")
    public String titleColor;
    @SerializedName(value="dateColor")
    public String dateColor;
    /**
     * The public constructor does not take this value, so it stays 0 unless the setter is called.
     * It is carried through the Parcel as an int after the three colours.
     */
    public int backgroundResources;
    public static final Parcelable.Creator<TagTheme> CREATOR = new Parcelable.Creator<TagTheme>(){

        @Override
        public TagTheme createFromParcel(Parcel parcel) {
            return new TagTheme(parcel);
        }

        @Override
        public TagTheme[] newArray(int n) {
            return new TagTheme[n];
        }
    };

    /**
     * Calls trim on the stored value, so the field must be non-null. For example, " #FF0000 "
     * comes back as "#FF0000". The title and date getters follow the same rule.
     */
    public String getBackgroundColor() {
        return this.backgroundColor.trim();
    }

    public String getTitleColor() {
        return this.titleColor.trim();
    }

    public String getDateColor() {
        return this.dateColor.trim();
    }

    public int getBackgroundResources() {
        return this.backgroundResources;
    }

    public void setBackgroundResources(int backgroundResources) {
        this.backgroundResources = backgroundResources;
    }

    public TagTheme(String backgroundColor, String titleColor, String dateColor) {
        this.backgroundColor = backgroundColor;
        this.titleColor = titleColor;
        this.dateColor = dateColor;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        parcel.writeString(this.backgroundColor);
        parcel.writeString(this.titleColor);
        parcel.writeString(this.dateColor);
        parcel.writeInt(this.backgroundResources);
    }

    protected TagTheme(Parcel parcel) {
        this.backgroundColor = parcel.readString();
        this.titleColor = parcel.readString();
        this.dateColor = parcel.readString();
        this.backgroundResources = parcel.readInt();
    }
}
