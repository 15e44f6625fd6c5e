/*
 * Holds one kind of search result: a stats object plus a list of Parcelable results. The generic
 * type is erased at runtime, so writeToParcel stores the first element's class, and the reader
 * uses it to get a class loader for the items.
 */
package com.gardenor.puresoclesdk.model.object.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchCategory<T extends Parcelable>
implements Parcelable {
    public SearchStats stats;
    public ArrayList<T> results;
    public static final Parcelable.Creator<SearchCategory> CREATOR = new Parcelable.Creator<SearchCategory>(){

        @Override
        public SearchCategory createFromParcel(Parcel parcel) {
            return new SearchCategory(parcel);
        }

        @Override
        public SearchCategory[] newArray(int n) {
            return new SearchCategory[n];
        }
    };

    protected SearchCategory(Parcel parcel) {
        this.stats = (SearchStats)parcel.readParcelable(SearchStats.class.getClassLoader());
        int n = parcel.readInt();
        // A count of 0 stands for a list that was either empty or null, so both come back as null
        // results.
        if (n == 0) {
            this.results = null;
            return;
        }
        // the element class is written ahead of the list to supply its class loader
        Class clazz = (Class)parcel.readSerializable();
        // The count only sizes the new list, and readList then appends the elements. For example,
        // 3 written items give an ArrayList of capacity 3 holding those 3.
        this.results = new ArrayList(n);
        parcel.readList(this.results, clazz.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        parcel.writeParcelable(this.stats, n);
        if (this.results != null && this.results.size() != 0) {
            parcel.writeInt(this.results.size());
            parcel.writeSerializable(this.results.get(0).getClass());
            parcel.writeList(this.results);
        } else {
            parcel.writeInt(0);
        }
    }
}
