/*
 * A person entity that adds stats, medias, linked entities and articles to Entity, filled by Gson
 * from JSON. A Parcel round trip goes through Entity first, then four of this class's fields in
 * one fixed order. Java serialization is handled separately by writeObject and readObject, which
 * carry only seven fields that this class does not declare.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class People extends Entity {

    public static final Creator<People> CREATOR = new Creator<People>() {
        @Override
        public People createFromParcel(Parcel in) {
            return new People(in);
        }

        @Override
        public People[] newArray(int size) {
            return new People[size];
        }
    };

    @SerializedName("stats")
    private Stats stats;

    @SerializedName("allocine")
    private Allocine allocine;

    /**
     * Field initializers run after super(in) and before the constructor body, so readList below
     * appends into this empty list and the field is never null after unparceling.
     */
    @SerializedName("entity_linked")
    private List<Entity> linkedEntities = new ArrayList<>();

    @SerializedName("medias")
    private Medias medias;

    @SerializedName("articles")
    private List<NewsBase> news;

    public Allocine getAllocine() {
        return allocine;
    }

    public Stats getStats() {
        return stats;
    }

    public List<Entity> getLinkedEntities() {
        return linkedEntities;
    }

    public Medias getMedias() {
        return medias;
    }

    public List<NewsBase> getNews() {
        return news;
    }

    /**
     * True only when medias exists, its video list exists and that list has at least one entry.
     */
    public boolean hasVideo() {
        return medias != null && medias.getVideos() != null && medias.getVideos().size() > 0;
    }

    public People(Parcel in) {
        super(in);
        in.readList(linkedEntities, Entity.class.getClassLoader());
        medias = in.readParcelable(Media.class.getClassLoader());
        // Gets a fresh list because readList fills an existing list and does not create one.
        news = new ArrayList<>();
        in.readList(news, NewsBase.class.getClassLoader());
        stats = in.readParcelable(Stats.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(linkedEntities);
        dest.writeParcelable(medias, flags);
        dest.writeList(news);
        dest.writeParcelable(stats, flags);
    }

    /**
     * Writes id as a long, then six objects in a fixed order; readObject must read them in the
     * same order and cast each to the same type, or it throws or swaps values.
     */
    private void writeObject(final ObjectOutputStream out) throws IOException {
        out.writeLong(id);
        out.writeObject(name);
        out.writeObject(type);
        out.writeObject(image);
        out.writeObject(biography);
        out.writeObject(birthday);
        out.writeObject(url);
    }

    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        id = in.readLong();
        name = (String) in.readObject();
        type = (String) in.readObject();
        image = (String) in.readObject();
        biography = (Bio) in.readObject();
        birthday = (String) in.readObject();
        url = (String) in.readObject();
    }
}
