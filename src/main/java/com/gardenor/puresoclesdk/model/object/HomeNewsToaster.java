/*
 * Groups a title with a list of news items, which Gson fills from the "title" and "data" JSON
 * keys, and carries them across Android components as a Parcelable.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Home model for news toaster list
 *
 * @see NewsBase
 */
public class HomeNewsToaster implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("data")
    private List<NewsBase> news;

    /**
     * Reads the title first and then the typed list, the same order writeToParcel writes them, and
     * each list element is rebuilt through NewsBase.CREATOR.
     */
    protected HomeNewsToaster(Parcel in) {
        title = in.readString();
        news = in.createTypedArrayList(NewsBase.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(news);
    }

    public String getTitle() {
        return title;
    }

    public List<NewsBase> getNews() {
        return news;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeNewsToaster> CREATOR = new Creator<HomeNewsToaster>() {
        @Override
        public HomeNewsToaster createFromParcel(Parcel in) {
            return new HomeNewsToaster(in);
        }

        @Override
        public HomeNewsToaster[] newArray(int size) {
            return new HomeNewsToaster[size];
        }
    };

}
