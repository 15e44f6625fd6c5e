/*
 * Holds a channel's audience figures, read from JSON through @SerializedName keys, and passes them
 * between screens as a Parcelable.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One TV channel's audience in an {@link Audience}: its logo, its name, its share and its viewers.
 */
public class Channel implements Parcelable {

    /**
     * The JSON key "title" is the channel's name.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("channel_image")
    private String channelImage;
    /**
     * The share is stored as a double, and viewers below as a long.
     */
    @SerializedName("percent")
    private double percent;
    @SerializedName("viewers")
    private long viewers;

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    /**
     * The only constructor reads a Parcel. Fields are read in the exact order writeToParcel writes
     * them (title, image, percent, viewers), and changing one side without the other mixes the
     * values up.
     */
    protected Channel(Parcel in) {
        title = in.readString();
        channelImage = in.readString();
        percent = in.readDouble();
        viewers = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must stay in step with the Parcel constructor.
        dest.writeString(title);
        dest.writeString(channelImage);
        dest.writeDouble(percent);
        dest.writeLong(viewers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public double getPercent() {
        return percent;
    }

    public long getViewers() {
        return viewers;
    }
}
