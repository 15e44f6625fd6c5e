/*
 * Carries a single article id, which Gson fills from the JSON key "id", and passes it between
 * Android components as a Parcelable holding one long.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ArticleStories implements Parcelable {
    @SerializedName("id")
    public long id;

    /**
     * Reads the one long that writeToParcel writes, so both sides must stay in step if fields are
     * added.
     */
    public ArticleStories(Parcel in) {
        id = in.readLong();
    }

    public static final Creator<ArticleStories> CREATOR = new Creator<ArticleStories>() {
        @Override
        public ArticleStories createFromParcel(Parcel in) {
            return new ArticleStories(in);
        }

        @Override
        public ArticleStories[] newArray(int size) {
            return new ArticleStories[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
    }
}
