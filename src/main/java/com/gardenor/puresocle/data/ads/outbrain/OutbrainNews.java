/*
 * Adds a subtitle to the base news item and keeps it Parcelable. The base fields are written first
 * and the subtitle after them.
 */
package com.gardenor.puresocle.data.ads.outbrain;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardenor.puresoclesdk.model.object.NewsBase;

public class OutbrainNews extends NewsBase {

    public String subtitle;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.subtitle);
    }

    public OutbrainNews() {
    }

    protected OutbrainNews(Parcel in) {
        super(in);
        // Must read in the same order writeToParcel wrote: base fields first, then the subtitle.
        this.subtitle = in.readString();
    }

    /**
     * Parcelable requires this CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<OutbrainNews> CREATOR = new Parcelable.Creator<OutbrainNews>() {
        @Override
        public OutbrainNews createFromParcel(Parcel source) {
            return new OutbrainNews(source);
        }

        @Override
        public OutbrainNews[] newArray(int size) {
            return new OutbrainNews[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
