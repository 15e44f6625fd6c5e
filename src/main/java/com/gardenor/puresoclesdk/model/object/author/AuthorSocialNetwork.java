/*
 * Holds an author's link and nickname on a social network. Gson fills them from the JSON keys url
 * and nickname, and the object travels between Android components as a Parcelable.
 */
package com.gardenor.puresoclesdk.model.object.author;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuthorSocialNetwork
implements Parcelable {
    @SerializedName(value="url")
    protected String url;
    @SerializedName(value="nickname")
    protected String nickname;
    /**
     * Rebuilds instances from a Parcel through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<AuthorSocialNetwork> CREATOR = new Parcelable.Creator<AuthorSocialNetwork>(){

        @Override
        public AuthorSocialNetwork createFromParcel(Parcel parcel) {
            return new AuthorSocialNetwork(parcel);
        }

        @Override
        public AuthorSocialNetwork[] newArray(int n) {
            return new AuthorSocialNetwork[n];
        }
    };

    /**
     * Reads url and then nickname, the same order writeToParcel writes them. Swapping either side
     * would exchange the two values.
     */
    protected AuthorSocialNetwork(Parcel parcel) {
        this.url = parcel.readString();
        this.nickname = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        parcel.writeString(this.url);
        parcel.writeString(this.nickname);
    }

    public String getUrl() {
        return this.url;
    }

    public String getNickname() {
        return this.nickname;
    }
}
