/*
 * Holds an embedded social post's URL and network type from JSON, and passes them between screens
 * as a Parcelable.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A social post embedded in an article body: its URL and its network ("youtube", "facebook",
 * "twitter"...).
 */
public class Social implements Parcelable {

    @SerializedName("url")
    private String url;
    /**
     * The JSON key "type" gives the network name.
     */
    @SerializedName("type")
    private String type;

    public static final Creator<Social> CREATOR = new Creator<Social>() {
        @Override
        public Social createFromParcel(Parcel in) {
            return new Social(in);
        }

        @Override
        public Social[] newArray(int size) {
            return new Social[size];
        }
    };

    /**
     * The URL is read first, then the type, matching writeToParcel.
     */
    protected Social(Parcel in) {
        url = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay the same as in the Parcel constructor.
        dest.writeString(url);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
