/*
 * Holds an author read from JSON and passes it between screens as a Parcelable. The four strings
 * are written in a fixed order, followed by the nested AuthorSocialNetwork as a Parcelable of its
 * own, and the Parcel constructor reads them back in that same order.
 */
package com.gardenor.puresoclesdk.model.object.author;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An article's author: name, picture, description and social network profile.
 */
public class Author implements Parcelable {

    @SerializedName("firstname")
    protected String firstname;
    @SerializedName("lastname")
    protected String lastname;
    @SerializedName("picture")
    protected String picture;
    @SerializedName("description")
    protected String description;
    /**
     * A nested object under "social_network", which may be absent; it is written with
     * writeParcelable, which also accepts null.
     */
    @SerializedName("social_network")
    protected AuthorSocialNetwork socialNetwork;

    public static final Creator<Author> CREATOR = new Creator<Author>() {
        @Override
        public Author createFromParcel(Parcel parcel) {
            return new Author(parcel);
        }

        @Override
        public Author[] newArray(int n) {
            return new Author[n];
        }
    };

    /**
     * The read order (firstname, lastname, picture, description, social network) must match
     * writeToParcel.
     */
    protected Author(Parcel parcel) {
        this.firstname = parcel.readString();
        this.lastname = parcel.readString();
        this.picture = parcel.readString();
        this.description = parcel.readString();
        // The class loader of AuthorSocialNetwork lets the parcel rebuild the nested object.
        this.socialNetwork = parcel.readParcelable(AuthorSocialNetwork.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        parcel.writeString(this.firstname);
        parcel.writeString(this.lastname);
        parcel.writeString(this.picture);
        parcel.writeString(this.description);
        // The flags received here are passed on to the nested object's own parcelling.
        parcel.writeParcelable(this.socialNetwork, n);
    }

    public String getFirstname() {
        return this.firstname;
    }

    public String getLastname() {
        return this.lastname;
    }

    public String getPicture() {
        return this.picture;
    }

    public String getDescription() {
        return this.description;
    }

    public AuthorSocialNetwork getSocialNetwork() {
        return this.socialNetwork;
    }
}
