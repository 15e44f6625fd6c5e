/*
 * Extends the shared news model with social-post fields, which Gson fills from JSON keys such as
 * "fullname", "peopleid" and "socialnetwork". The parcel constructor and writeToParcel both hand
 * off to NewsBase first and then process the eight own fields in one fixed order, so the two must
 * change together. Nested media goes through Parcel's Parcelable support, and the other fields are
 * plain strings or a long.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class SocialNews extends NewsBase {
    public static final String SOCIAL_FACEBOOK = "facebook";
    public static final String SOCIAL_TWITTER = "twitter";
    public static final String SOCIAL_YOUTUBE = "youtube";

    @SerializedName("description")
    private String description;

    @SerializedName("fullname")
    private String fullname;

    @SerializedName("kind")
    private String kind;

    @SerializedName("name")
    private String name;

    /**
     * Read and written with the Media class loader, and a null media is written and read back as
     * null by Parcel.
     */
    @SerializedName("media")
    public Media media;

    @SerializedName("peopleid")
    public long peopleid;

    @SerializedName("socialnetwork")
    public String socialnetwork;

    @SerializedName("username")
    public String username;

    public String getDescription() {
        return description;
    }

    public String getFullname() {
        return fullname;
    }

    public String getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public Media getMedia() {
        return media;
    }

    public long getPeopleid() {
        return peopleid;
    }

    public String getSocialnetwork() {
        return socialnetwork;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Leaves every field at its Java default: null for the strings and media, zero for peopleid.
     */
    public SocialNews() {}

    /**
     * Must call super(in) before reading its own fields, because writeToParcel writes the NewsBase
     * part first; the reads then follow the write order exactly.
     */
    protected SocialNews(Parcel in) {
        super(in);
        description = in.readString();
        fullname = in.readString();
        kind = in.readString();
        name = in.readString();
        media = in.readParcelable(Media.class.getClassLoader());
        peopleid = in.readLong();
        socialnetwork = in.readString();
        username = in.readString();
    }

    public static final Creator<SocialNews> CREATOR = new Creator<SocialNews>() {
        @Override
        public SocialNews createFromParcel(Parcel in) {
            return new SocialNews(in);
        }

        @Override
        public SocialNews[] newArray(int size) {
            return new SocialNews[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(description);
        dest.writeString(fullname);
        dest.writeString(kind);
        dest.writeString(name);
        dest.writeParcelable(media, flags);
        dest.writeLong(peopleid);
        dest.writeString(socialnetwork);
        dest.writeString(username);
    }
}
