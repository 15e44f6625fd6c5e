/*
 * Top-level wrapper around one Conf. It is parcelled as a single nested Parcelable and has a
 * shortcut to the ad skin.
 */
package com.gardenor.puresoclesdk.model.object.config;

import android.os.Parcel;
import android.os.Parcelable;

public class Config
implements Parcelable {
    public Conf conf;
    public static final Parcelable.Creator<Config> CREATOR = new Parcelable.Creator<Config>(){

        @Override
        public Config createFromParcel(Parcel parcel) {
            return new Config(parcel);
        }

        @Override
        public Config[] newArray(int n) {
            return new Config[n];
        }
    };

    /**
     * Walks from conf to conf.ad and returns null if either is missing. The returned skin can
     * itself be null when the ConfigAd holds none.
     */
    public Skin getSkin() {
        if (this.conf != null && this.conf.ad != null) {
            return this.conf.ad.skin;
        }
        return null;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        parcel.writeParcelable(this.conf, n);
    }

    protected Config(Parcel parcel) {
        this.conf = (Conf)parcel.readParcelable(Conf.class.getClassLoader());
    }
}
