/*
 * Holds one film, read from JSON by @SerializedName keys, and passes it between screens as a
 * Parcelable, with fields written and read in one fixed order.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A film of an entity's filmography. The image URL holds the "r_[WBFORMAT]/" size placeholder.
 */
public class Movie implements Parcelable {

    /**
     * The id is a long, and it is written first in the parcel.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("director")
    private String director;
    @SerializedName("image")
    private String image;

    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel in) {
            return new Movie(in);
        }

        @Override
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };

    /**
     * The read order (id, title, director, image) must match writeToParcel exactly, or the fields
     * get mixed up.
     */
    protected Movie(Parcel in) {
        id = in.readLong();
        title = in.readString();
        director = in.readString();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor.
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(director);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDirector() {
        return director;
    }

    public String getImage() {
        return image;
    }
}
