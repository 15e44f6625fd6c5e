/*
 * A news item built by Gson from JSON, or rebuilt from a Parcel, on top of the id and medias
 * inherited from UpdatableMediasEntity. writeToParcel writes the inherited state through super
 * first, then this class's fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. Equality depends on id alone.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.shared.UpdatableMediasEntity;

import java.util.ArrayList;
import java.util.List;

public class NewsBase extends UpdatableMediasEntity {

    public static final Creator<NewsBase> CREATOR = new Creator<NewsBase>() {
        @Override
        public NewsBase createFromParcel(Parcel in) {
            return new NewsBase(in);
        }

        @Override
        public NewsBase[] newArray(int size) {
            return new NewsBase[size];
        }
    };

    @SerializedName("title")
    public String title;
    public String url;
    @SerializedName("surtitle")
    public String surTitle;
    @SerializedName("tags")
    public List<Tag> tags;
    @SerializedName("entity_linked")
    public List<Entity> linkedEntities;
    @SerializedName(value = "isSponsor")
    public boolean isSponsor;

    public NewsBase() {
    }

    public NewsBase(final long id) {
        super(id);
    }

    /**
     * Assigns the inherited id directly rather than calling super(id); every field except id and
     * title stays unset.
     */
    public NewsBase(final long id, final String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Wraps the one media in a new one-element list that becomes the inherited medias; a null
     * media gives a list holding one null.
     */
    public NewsBase(final long id, String title, final Media media) {
        this.id = id;
        this.title = title;
        ArrayList<Media> list = new ArrayList<>();
        list.add(media);
        medias = list;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSurTitle() {
        return surTitle;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public List<Entity> getLinkedEntities() {
        return linkedEntities;
    }

    public boolean getSponsor() {
        return isSponsor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // A Parcel stores no field names, so these writes must match the reads in NewsBase(Parcel)
        // one for one; a new field goes at the same position in both.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.surTitle);
        dest.writeString(this.url);
        dest.writeList(this.linkedEntities);
        dest.writeTypedList(this.tags);
        dest.writeByte((byte) (this.isSponsor ? 1 : 0));
    }

    protected NewsBase(final Parcel in) {
        super(in);
        this.title = in.readString();
        this.surTitle = in.readString();
        this.url = in.readString();
        // Starts from an empty list because readList appends into it, so a null list that was
        // written comes back empty, while tags below comes back null.
        this.linkedEntities = new ArrayList<>();
        in.readList(this.linkedEntities, Entity.class.getClassLoader());
        this.tags = in.createTypedArrayList(Tag.CREATOR);
        this.isSponsor = in.readByte() != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Any subclass instance, such as a Teaser, equals a NewsBase that has the same id.
        return o instanceof NewsBase && ((NewsBase) o).getId() == this.getId();
    }
}
