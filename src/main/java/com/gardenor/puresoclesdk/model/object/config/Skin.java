/*
 * Display settings for ads: on and off colours mapped from the JSON keys color_on and color_off,
 * plus background and logo strings. All four are parcelled as plain strings.
 */
package com.gardenor.puresoclesdk.model.object.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Skin
implements Parcelable {
    @SerializedName(value="color_on")
    public String colorOn;
    @SerializedName(value="color_off")
    public String colorOff;
    public String background;
    public String logo;
    public static final Parcelable.Creator<Skin> CREATOR = new Parcelable.Creator<Skin>(){

        @Override
        public Skin createFromParcel(Parcel parcel) {
            return new Skin(parcel);
        }

        @Override
        public Skin[] newArray(int n) {
            return new Skin[n];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        // The order is colorOn, colorOff, background, logo, and the Parcel constructor reads in
        // the same order. A new field needs matching changes on both sides, or values shift into
        // the wrong fields.
        parcel.writeString(this.colorOn);
        parcel.writeString(this.colorOff);
        parcel.writeString(this.background);
        parcel.writeString(this.logo);
    }

    protected Skin(Parcel parcel) {
        this.colorOn = parcel.readString();
        this.colorOff = parcel.readString();
        this.background = parcel.readString();
        this.logo = parcel.readString();
    }
}
