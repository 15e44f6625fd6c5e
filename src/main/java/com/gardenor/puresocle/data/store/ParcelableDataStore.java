/*
 * Keeps lists of Parcelable objects in memory under string keys, either in one lazily created
 * shared store or in separately constructed ones.
 */
package com.gardenor.puresocle.data.store;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParcelableDataStore {
    private static ParcelableDataStore sInstance;

    public static synchronized ParcelableDataStore getInstance() {
        if (sInstance == null) {
            sInstance = new ParcelableDataStore();
        }

        return sInstance;
    }

    private Map<String, List<Parcelable>> mDatas;

    public ParcelableDataStore() {
        mDatas = new HashMap<>();
    }

    public void setData(String key, List<? extends Parcelable> data) {
        // Stores a copy, so later edits to the caller's list don't show here; a null list is
        // stored as a null value.
        mDatas.put(key, data == null ? null : new ArrayList<Parcelable>(data));
    }

    public List<Parcelable> getData(String key) {
        return mDatas.get(key);
    }

    public void clearData(String key) {
        mDatas.remove(key);
    }
}
