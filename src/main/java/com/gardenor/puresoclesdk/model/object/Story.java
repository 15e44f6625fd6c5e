/*
 * Adds story text, a thumbnail, an entity, social details and an article reference to the shared
 * news model. Gson fills these fields, and they are parcelled after the NewsBase fields. The
 * nested Entity, StorySocial and ArticleStories objects are parcelled through their own class
 * loaders, in the same order on read and write.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Model for stories
 */
public class Story extends NewsBase {

    @SerializedName("text")
    public String text;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("entity")
    public Entity entity;

    @SerializedName("social")
    public StorySocial social;

    @SerializedName("article")
    public ArticleStories articleStories;

    @Override
    public String toString() {
        return text;
    }

    protected Story(Parcel in) {
        super(in);
        text = in.readString();
        thumbnail = in.readString();
        entity = in.readParcelable(Entity.class.getClassLoader());
        social = in.readParcelable(StorySocial.class.getClassLoader());
        articleStories = in.readParcelable(ArticleStories.class.getClassLoader());
    }

    public static final Creator<Story> CREATOR = new Creator<Story>() {
        @Override
        public Story createFromParcel(Parcel in) {
            return new Story(in);
        }

        @Override
        public Story[] newArray(int size) {
            return new Story[size];
        }
    };

    /**
     * Labels the story by its first media only: a video wins over a gif, and anything else is
     * reported as "Photo".
     */
    public String getStoryType() {
        if (medias.get(0).isVideo()) {
            return "Video";
        } else if (medias.get(0).isGif()) {
            return "Gif";
        } else {
            return "Photo";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
        dest.writeString(thumbnail);
        dest.writeParcelable(entity, flags);
        dest.writeParcelable(social, flags);
        dest.writeParcelable(articleStories, flags);
    }
}
