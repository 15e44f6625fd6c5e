/*
 * Four strings, deeplink, image, title and subtitle, filled by Gson from JSON keys of the same
 * names, exposed through getters only and carried as a Parcelable.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Toaster implements Parcelable {

    public static final Creator<Toaster> CREATOR = new Creator<Toaster>() {
        @Override
        public Toaster createFromParcel(Parcel in) {
            return new Toaster(in);
        }

        @Override
        public Toaster[] newArray(int size) {
            return new Toaster[size];
        }
    };

    @SerializedName("deeplink")
    private String deeplink;

    @SerializedName("image")
    private String image;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    /**
     * Reads the four strings in the order writeToParcel writes them; a Parcel stores no field
     * names, so swapping either side would silently mix the values.
     */
    protected Toaster(Parcel in) {
        deeplink = in.readString();
        image = in.readString();
        title = in.readString();
        subtitle = in.readString();
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDeeplink() {
        return deeplink;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as Toaster(Parcel): deeplink, image, title, subtitle.
        dest.writeString(deeplink);
        dest.writeString(image);
        dest.writeString(title);
        dest.writeString(subtitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
