package com.gardenor.puresoclesdk.model.object;

import com.google.gson.annotations.SerializedName;

/**
 * A film of an entity's filmography. The image URL holds the "r_[WBFORMAT]/" size placeholder.
 */
public class Movie {

    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("director")
    private String director;
    @SerializedName("image")
    private String image;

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
