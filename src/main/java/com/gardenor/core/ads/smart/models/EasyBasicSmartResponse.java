package com.gardenor.core.ads.smart.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.gardenor.util.network.NetworkUtil;

/**
 * A custom Smart ad read from the "ad" object of the Smart answer: its click URL, its click
 * counter and its impression pixel, and the raw JSON it came from. Subclasses add their fields
 * and parcel them after these.
 */
public abstract class EasyBasicSmartResponse implements Parcelable {

    @SerializedName("clickUrl")
    private String mClickUrl;

    @SerializedName("clickCounterUrl")
    private String mClickCounterUrl;

    @SerializedName("pixelUrl")
    private String mPixelUrl;

    private transient String mRawJson;

    protected EasyBasicSmartResponse() {
    }

    protected EasyBasicSmartResponse(Parcel in) {
        mClickUrl = in.readString();
        mClickCounterUrl = in.readString();
        mPixelUrl = in.readString();
        mRawJson = in.readString();
    }

    public String getClickUrl() {
        return mClickUrl;
    }

    public String getRawJson() {
        return mRawJson;
    }

    public void setRawJson(String rawJson) {
        mRawJson = rawJson;
    }

    /**
     * Counts a click of the ad.
     */
    public void hitUrlCounter() {
        NetworkUtil.hit(mClickCounterUrl);
    }

    /**
     * Counts an impression of the ad.
     */
    public void pixelPrint() {
        NetworkUtil.hit(mPixelUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mClickUrl);
        dest.writeString(mClickCounterUrl);
        dest.writeString(mPixelUrl);
        dest.writeString(mRawJson);
    }

    @Override
    public String toString() {
        return "clickUrl='" + mClickUrl + "', clickCounterUrl='" + mClickCounterUrl + "', pixelUrl='" + mPixelUrl + "'";
    }
}
