/*
 * A tag read by Gson from JSON with an id, name, label, index flag and theme, plus a counter that
 * setCounter and incrementCounter change. Tags are equal, hashed and printed by id alone, while
 * compareTo orders them by counter. writeToParcel and the Parcel constructor handle the six fields
 * in the same fixed order, counter first.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;

import java.io.Serializable;

public class Tag implements Parcelable, Comparable<Tag>, Serializable {

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    /**
     * Fixed tag ids of the same kind getId returns; the name prefixes group them and are used as
     * they stand.
     */
    public static final int SPORT_ID = 374;
    public static final int CINEMA_ID = 90;
    public static final int FASHION_ID = 272;
    public static final int BEAUTY_ID = 55;
    public static final int MUSIC_ID = 280;
    public static final int VIDEO_ID = 413;
    public static final int TVSHOW_ID = 364;
    public static final int PICTURE_ID = 317;
    public static final int TV_ID  = 388;
    public static final int LOOKS_ID  = 254;
    public static final int BON_PLAN_ID = 614;

    public static final int PM_ZAPPING_ID = 184;
    public static final int PM_MEDIAS = 131;
    public static final int PM_BUSINESS_ID = 194;
    public static final int PM_SERIES_ID = 199;
    public static final int PM_TV_ID = 139;
    public static final int PM_AUDIENCE_ID = 14;
    public static final int PM_INTERVIEWS_ID = 12;

    public static final int PB_CINEMA_ID = 854 ;
    public static final int PB_MUSIC_ID = 914;
    public static final int PB_GAMING_ID = 916;
    public static final int PB_BUZZ_ID = 912;
    public static final int PB_SPORT_ID = 913;
    public static final int PB_NEWS_ID = 40;
    public static final int PB_TV_ID = 915;
    public static final int PB_YOUTUBERS_ID = 910;
    public static final int PB_HOBBIES_ID = 1228;

    public static final int PT_FASHION_ID = 2011;
    public static final int PT_BEAUTY_ID = 2022;
    public static final int PT_JEWELLERY_ID = 2023;
    public static final int PT_WEDDING_ID = 589;
    public static final int PT_HAIRSTYLE_ID = 510;
    public static final int PT_SELECTION_ID = 522;

    public static final int STAR_CHILDREN_ID = 153;
    public static final int ROYALTY_ID = 164;

    public static final int PB_CINEMA_SERIES_ID = 911;
    public static final int PB_SERIES_ID = 849;
    public static final int PB_STREAMING_ID = 1290;
    public static final int PB_TECH_ID = 1173;
    public static final int PB_STREET_ZONE_ID = 1011;

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("label")
    private String label;
    @SerializedName("toIndex")
    private boolean toIndex;
    private int counter;
    @SerializedName("theme")
    private TagTheme theme;


    public TagTheme getTheme() {
        return theme;
    }

    /**
     * Sets counter to 0 explicitly; label, toIndex and theme stay unset.
     */
    public Tag(String mName, int mId) {
        this.id = mId;
        this.name = mName;
        counter = 0;
    }

    public Tag(String mName, int mId, TagTheme theme) {
        this(mName, mId);
        this.theme = theme;
    }

    /**
     * Leaves name null, so getName falls back to label, which this constructor also leaves null.
     */
    public Tag(int id) {
        this(null, id);
    }

    /**
     * Reads in exactly the order writeToParcel writes; theme goes through readParcelable, so it
     * may come back null.
     */
    protected Tag(Parcel in) {
        counter = in.readInt();
        id = in.readInt();
        name = in.readString();
        label = in.readString();
        toIndex = in.readByte() != 0;
        theme = in.readParcelable(TagTheme.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(counter);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(label);
        dest.writeByte((byte) (toIndex ? 1 : 0));
        dest.writeParcelable(theme, flags);
    }

    public String getName() {
        // TextUtils.isEmpty treats null and "" alike, so a tag with name "" and label "x" returns
        // "x".
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else  {
            return label;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    /**
     * Changing id also changes equals and hashCode, so a tag already held in a HashSet or used as
     * a map key would no longer be found there.
     */
    public void setTagId(int id) {
        this.id = id;
    }

    public boolean isToIndex(){ return toIndex;}

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void incrementCounter() {
        this.counter++;
    }


    /**
     * Ascending by counter only: counters 2 and 5 give -1, and 5 and 2 give 1; two tags with
     * different ids but equal counters compare as 0 even though equals says they differ.
     */
    @Override
    public int compareTo(Tag tag) {
        if (this.getCounter() < tag.getCounter()) {
            return -1;
        } else if (this.getCounter() > tag.getCounter()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Tag)) {
            return false;
        }
        Tag t = (Tag) o;
        // Equal when ids match, whatever the name, label or counter; hashCode returns id, which
        // keeps hash-based collections consistent with this.
        return this.getId() == t.getId();
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        // Prints the id alone, so id 7 gives "7".
        return String.valueOf(id);
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
