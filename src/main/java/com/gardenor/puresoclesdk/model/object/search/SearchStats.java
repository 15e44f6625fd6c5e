/*
 * Statistics for one search category, here only the number of results found, parcelled as a single
 * int.
 */
package com.gardenor.puresoclesdk.model.object.search;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchStats
implements Parcelable {
    public int founds;
    public static final Parcelable.Creator<SearchStats> CREATOR = new Parcelable.Creator<SearchStats>(){

        @Override
        public SearchStats createFromParcel(Parcel parcel) {
            return new SearchStats(parcel);
        }

        @Override
        public SearchStats[] newArray(int n) {
            return new SearchStats[n];
        }
    };

    protected SearchStats(Parcel parcel) {
        // Reads the one int that writeToParcel writes. A new field must be added to both, in the
        // same order.
        this.founds = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        parcel.writeInt(this.founds);
    }
}
