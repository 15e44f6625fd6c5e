/*
 * Ad configuration that holds only the Skin returned by Config.getSkin. Parcelling writes and
 * reads that one nested object.
 */
package com.gardenor.puresoclesdk.model.object.config;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigAd
implements Parcelable {
    public Skin skin;
    public static final Parcelable.Creator<ConfigAd> CREATOR = new Parcelable.Creator<ConfigAd>(){

        @Override
        public ConfigAd createFromParcel(Parcel parcel) {
            return new ConfigAd(parcel);
        }

        @Override
        public ConfigAd[] newArray(int n) {
            return new ConfigAd[n];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        parcel.writeParcelable(this.skin, n);
    }

    protected ConfigAd(Parcel parcel) {
        // Skin's class loader is passed so the nested object can be rebuilt through Skin.CREATOR.
        // A skin written as null reads back as null.
        this.skin = (Skin)parcel.readParcelable(Skin.class.getClassLoader());
    }
}
