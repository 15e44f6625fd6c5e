/*
 * Extends NewsBase with the channel list from the JSON key "channels" and carries it through a
 * Parcel by appending it after the NewsBase fields.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Audience extends NewsBase {
	
	@SerializedName("channels")
	private ArrayList<Channel> channels;
	
	
	protected Audience(Parcel in) {
		super(in);
		channels = in.createTypedArrayList(Channel.CREATOR);
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parent's fields must be written first and the channels after them, which matches the
		// read order in the Parcel constructor.
		super.writeToParcel(dest, flags);
		dest.writeTypedList(channels);
	}
	
	public static final Parcelable.Creator<Audience> CREATOR = new Parcelable.Creator<Audience>() {
		@Override
		public Audience createFromParcel(Parcel in) {
			return new Audience(in);
		}
		
		@Override
		public Audience[] newArray(int size) {
			return new Audience[size];
		}
	};
	
	@Override
	public long getId() {
		return id;
	}
	
	public ArrayList<Channel> getChannels() {
		return channels;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
}
