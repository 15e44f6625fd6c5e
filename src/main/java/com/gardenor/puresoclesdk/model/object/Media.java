package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class Media implements Parcelable {
	
	@SerializedName("id")
	private long id;
	@SerializedName("image")
	private String image;
	@SerializedName("url")
	private String url;
	@SerializedName("legend")
	private String legend;
	@SerializedName("copyright")
	private String copyright;
	@SerializedName("type_id")
	private int mediaType;
	@SerializedName("sub_type_id")
	private int mediaSubType;
	@SerializedName("date_published")
	private long datePublished;
	@SerializedName("tags")
	private List<Tag> tags;
	@SerializedName("dailymotion_id")
	private String dailyMotionId;
	@SerializedName("entity_linked")
	private List<Entity> entities;
	
	private String duration;
	
	/**
	 * Source-retention marker with no members, placed on getMediaType to show that it returns one
	 * of the constants below; it is dropped after compilation.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface MEDIA_TYPE{}
	public static final int NONE = 0;
	public static final int IMAGE = 1;
	public static final int VIDEO = 2;
	public static final int DAILYMOTION = 3;
	public static final int YOUTUBE = 4;
	public static final int M6 = 16;
	public static final int VIMEO = 14;
	public static final int ALLOCINE = 9;
	public static final int MP4 = 10;
	public static final int VIDEO_EMBED = 18;
	public static final int INSTAGRAM = 23;
	
	@Retention(RetentionPolicy.SOURCE)
	public @interface MEDIA_SUB_TYPE{}
	
	public Media(){}
	
	public Media(String image){
		this.image = image;
	}
	
	/**
	 * Builds a video item. The type is set to VIDEO, so isVideo returns true and isSimpleImage
	 * returns false without touching the null image.
	 */
	public Media(long id, String url){
		this.id = id;
		this.url = url;
		mediaType = VIDEO;
	}
	
	public List<Entity> getEntities(){
		return entities;
	}
	
	public boolean isVideoEmbed() {
		return getMediaType() == VIDEO_EMBED;
	}
	public boolean isVideo(){
		return getMediaType() == VIDEO;
	}
	
	/**
	 * Needs a non-null image; a Media built from an id and URL has no image and would throw here.
	 */
	public boolean isGif(){
		return getImage().endsWith(".gif");
	}
	
	/**
	 * Short-circuits on isVideo, so isGif runs only for codes other than VIDEO; VIDEO_EMBED items
	 * still reach the image check.
	 */
	public boolean isSimpleImage(){
		return !isVideo() && !isGif();
	}
	
	public long getId() {
		return id;
	}
	
	/**
	 * Returns an empty string in place of null, so callers can use the id without a null check.
	 */
	public String getDailyMotionId() {
		return dailyMotionId != null ? dailyMotionId : "";
	}
	
	public void setDailyMotionId(String dailyMotionId) {
		this.dailyMotionId = dailyMotionId;
	}
	
	public String getImage() {
		return image;
	}
	
	public long getDatePublished() {
		return datePublished;
	}
	
	public String getCopyright() {
		return copyright;
	}
	
	public String getLegend() {
		return legend;
	}
	
	@MEDIA_TYPE
	public int getMediaType() {
		return mediaType;
	}
	
	@MEDIA_SUB_TYPE
	public int getMediaSubType() {
		return mediaSubType;
	}
	
	public String getUrl() {
		return url;
	}
	
	public List<Tag> getTags() {
		return tags;
	}
	
	public String getDuration(){
		return duration;
	}
	
	protected Media(Parcel in) {
		id = in.readLong();
		image = in.readString();
		copyright = in.readString();
		legend = in.readString();
		mediaType = in.readInt();
		mediaSubType = in.readInt();
		url = in.readString();
		datePublished = in.readLong();
		// A list written as null by writeList reads back here as an empty list, not as null.
		tags = new ArrayList<>();
		in.readList(tags, Tag.class.getClassLoader());
		// writeList stores each entry with its class name, and readList uses the given loader to
		// find the matching CREATOR for each one.
		entities = new ArrayList();
		in.readList(entities, getClass().getClassLoader());
		duration = in.readString();
		dailyMotionId = in.readString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(image);
		dest.writeString(copyright);
		dest.writeString(legend);
		dest.writeInt(mediaType);
		dest.writeInt(mediaSubType);
		dest.writeString(url);
		dest.writeLong(datePublished);
		dest.writeList(tags);
		dest.writeList(entities);
		dest.writeString(duration);
		dest.writeString(dailyMotionId);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Creator<Media> CREATOR = new Creator<Media>() {
		@Override
		public Media createFromParcel(Parcel in) {
			return new Media(in);
		}
		
		@Override
		public Media[] newArray(int size) {
			return new Media[size];
		}
	};
}
