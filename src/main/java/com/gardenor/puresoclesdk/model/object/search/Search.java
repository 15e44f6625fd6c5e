/*
 * Groups search results by kind: articles as NewsBase, entities and people as Entity, photos and
 * videos as Media. Each kind is wrapped in a SearchCategory with its own stats. The five
 * categories are written one after another and read back in the same order.
 */
package com.gardenor.puresoclesdk.model.object.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.NewsBase;

public class Search
implements Parcelable {
    public SearchCategory<NewsBase> articles;
    @SerializedName(value="entity")
    public SearchCategory<Entity> entities;
    @SerializedName(value="people")
    public SearchCategory<Entity> people;
    public SearchCategory<Media> photos;
    public SearchCategory<Media> videos;
    public static final Parcelable.Creator<Search> CREATOR = new Parcelable.Creator<Search>(){

        @Override
        public Search createFromParcel(Parcel parcel) {
            return new Search(parcel);
        }

        @Override
        public Search[] newArray(int n) {
            return new Search[n];
        }
    };

    /**
     * The raw SearchCategory casts drop the element type, so the type parameter is not checked
     * here. Each category rebuilds its own list using the element class it stored.
     */
    protected Search(Parcel parcel) {
        this.articles = (SearchCategory)parcel.readParcelable(SearchCategory.class.getClassLoader());
        this.entities = (SearchCategory)parcel.readParcelable(SearchCategory.class.getClassLoader());
        this.people = (SearchCategory)parcel.readParcelable(SearchCategory.class.getClassLoader());
        this.photos = (SearchCategory)parcel.readParcelable(SearchCategory.class.getClassLoader());
        this.videos = (SearchCategory)parcel.readParcelable(SearchCategory.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        // A null category is written as a null marker and comes back null, so a missing kind
        // survives the round trip.
        parcel.writeParcelable(this.articles, n);
        parcel.writeParcelable(this.entities, n);
        parcel.writeParcelable(this.people, n);
        parcel.writeParcelable(this.photos, n);
        parcel.writeParcelable(this.videos, n);
    }
}
