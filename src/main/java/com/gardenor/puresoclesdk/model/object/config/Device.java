package com.gardenor.puresoclesdk.model.object.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The "device" part of the app config. The app reads none of its keys; it is kept so that
 * {@link Conf} parcels as it is read.
 */
public class Device implements Parcelable {

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel parcel) {
            return new Device(parcel);
        }

        @Override
        public Device[] newArray(int n) {
            return new Device[n];
        }
    };

    protected Device(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
    }
}
