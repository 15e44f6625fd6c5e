package com.gardenor.core.recycler.models;

/**
 * One item of a recycler list: an element of the loaded data (real data) or an element inserted
 * between them, such as an ad.
 */
public class DataContainer<T> {

    private final T mData;
    private final boolean mRealData;

    public DataContainer(T data, boolean realData) {
        mData = data;
        mRealData = realData;
    }

    public T getData() {
        return mData;
    }

    /**
     * False for an inserted element.
     */
    public boolean isRealData() {
        return mRealData;
    }
}
