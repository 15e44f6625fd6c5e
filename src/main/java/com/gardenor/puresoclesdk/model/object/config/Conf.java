/*
 * Holds one configuration snapshot: a long time, a device description, ad settings and a list of
 * tags, each copied into and out of a Parcel. Config wraps one Conf and reaches the ad skin
 * through its ad field.
 */
package com.gardenor.puresoclesdk.model.object.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardenor.puresoclesdk.model.object.Tag;

import java.util.ArrayList;

public class Conf
implements Parcelable {
    public long time;
    public Device device;
    public ConfigAd ad;
    public ArrayList<Tag> tags;
    public static final Parcelable.Creator<Conf> CREATOR = new Parcelable.Creator<Conf>(){

        @Override
        public Conf createFromParcel(Parcel parcel) {
            return new Conf(parcel);
        }

        @Override
        public Conf[] newArray(int n) {
            return new Conf[n];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        // Fields go out as time, device, ad, tags. The Parcel constructor must read them back in
        // exactly this order.
        parcel.writeLong(this.time);
        parcel.writeParcelable(this.device, n);
        parcel.writeParcelable(this.ad, n);
        parcel.writeTypedList(this.tags);
    }

    protected Conf(Parcel parcel) {
        this.time = parcel.readLong();
        this.device = (Device)parcel.readParcelable(Device.class.getClassLoader());
        this.ad = (ConfigAd)parcel.readParcelable(ConfigAd.class.getClassLoader());
        // Returns null when a null tags list was written.
        this.tags = parcel.createTypedArrayList(Tag.CREATOR);
    }
}
