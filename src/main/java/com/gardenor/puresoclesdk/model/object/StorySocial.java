/*
 * Holds a story's social network details and parcels them as four strings in declaration order.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Social network details of a story.
 */
public class StorySocial implements Parcelable{
    public String logo;
    public String color;
    @SerializedName("socialnetwork")
    public String socialNetwork;
    public String username;

    /**
     * Reads the four strings in the order writeToParcel writes them, since swapping either side
     * would shift values into the wrong fields.
     */
    protected StorySocial(Parcel in) {
        logo = in.readString();
        color = in.readString();
        socialNetwork = in.readString();
        username = in.readString();
    }

    public static final Creator<StorySocial> CREATOR = new Creator<StorySocial>() {
        @Override
        public StorySocial createFromParcel(Parcel in) {
            return new StorySocial(in);
        }

        @Override
        public StorySocial[] newArray(int size) {
            return new StorySocial[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(logo);
        dest.writeString(color);
        dest.writeString(socialNetwork);
        dest.writeString(username);
    }
}
