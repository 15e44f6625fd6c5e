/*
 * A sponsor block holding a title from JSON key text, a logo image from key logo and a list of
 * articles, carried as a Parcelable. writeToParcel and the Parcel constructor use the same order:
 * title, image, then the article list.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sponso implements Parcelable {
    public static final Creator<Sponso> CREATOR = new Creator<Sponso>() {
        @Override
        public Sponso createFromParcel(Parcel in) {
            return new Sponso(in);
        }

        @Override
        public Sponso[] newArray(int size) {
            return new Sponso[size];
        }
    };
    @SerializedName("text")
    private String title;
    @SerializedName("logo")
    private String image;
    @SerializedName("articles")
    private List<NewsBase> news;

    protected Sponso(Parcel in) {
        title = in.readString();
        image = in.readString();
        // A null article list written by writeTypedList comes back null here, not empty.
        news = in.createTypedArrayList(NewsBase.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(image);
        dest.writeTypedList(news);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Replaces the value Gson read from key text.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public List<NewsBase> getNews() {
        return news;
    }

    public String getImage() {
        return image;
    }
}
