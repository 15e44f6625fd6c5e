/*
 * Holds one count, taken from JSON key nb_images, and parcels it as a single int.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Stats implements Parcelable {
    public static final Creator<Stats> CREATOR = new Creator<Stats>() {
        @Override
        public Stats createFromParcel(final Parcel in) {
            return new Stats(in);
        }

        @Override
        public Stats[] newArray(final int size) {
            return new Stats[size];
        }
    };
    @SerializedName("nb_images")
    private int nbImages;

    public int getNbImages() {
        return nbImages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(this.nbImages);
    }

    /**
     * The only constructor; it reads back the single int that writeToParcel writes.
     */
    public Stats(final Parcel in) {
        this.nbImages = in.readInt();
    }
}
