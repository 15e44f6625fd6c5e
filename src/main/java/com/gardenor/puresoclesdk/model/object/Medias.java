/*
 * Holds separate image and video lists of Media, read from the JSON keys "images" and "videos",
 * and copies both through a Parcel in that order.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Medias implements Parcelable {
	
	@SerializedName("images")
	private ArrayList<Media> images = new ArrayList<>();
	
	@SerializedName("videos")
	private ArrayList<Media> videos;
	
	public ArrayList<Media> getImages() {
		return images;
	}
	
	public ArrayList<Media> getVideos() {
		return videos;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(images);
		dest.writeList(videos);
	}
	
	/**
	 * images already exists here because of its field initializer, while videos is created in this
	 * constructor. Both are then filled from the parcel, and a list written as null reads back
	 * empty.
	 */
	public Medias(Parcel in) {
		in.readList(images, getClass().getClassLoader());
		videos = new ArrayList<>();
		in.readList(videos, getClass().getClassLoader());
	}
	
	public static final Creator<Medias> CREATOR = new Creator<Medias>() {
		@Override
		public Medias createFromParcel(Parcel in) {
			return new Medias(in);
		}
		
		@Override
		public Medias[] newArray(int size) {
			return new Medias[size];
		}
	};
}
