/*
 * A NewsBase variant that adds a subtitle from JSON key tease and parcels it after all the
 * NewsBase fields.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Teaser extends NewsBase implements Parcelable {

    public static final Creator<Teaser> CREATOR = new Creator<Teaser>() {
        @Override
        public Teaser createFromParcel(Parcel in) {
            return new Teaser(in);
        }

        @Override
        public Teaser[] newArray(int size) {
            return new Teaser[size];
        }
    };

    /**
     * Hides the inherited title inside this class and is filled from JSON key theme; getTitle()
     * still returns the inherited field.
     */
    @SerializedName("theme")
    private String title;

    @SerializedName("tease")
    private String subtitle;

    /**
     * super(in) must read every NewsBase field before subtitle is read, mirroring writeToParcel.
     */
    protected Teaser(Parcel in) {
        super(in);
        subtitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(subtitle);
    }


    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
