/*
 * Describes an item with an id, name, type, image, biography, birth date and URL. Gson fills it
 * from JSON, and it can be copied through both an Android Parcel and Java serialization. aboSource
 * is never read from JSON and is set only through its setter. The Parcel form carries aboSource,
 * but the custom Java serialization leaves it out, so it comes back null after readObject.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Entity implements Parcelable, Serializable {
	
	@SerializedName("id")
	protected long id;
	
	@SerializedName("name")
	protected String name;
	
	@SerializedName("type")
	protected String type;
	
	@SerializedName("image")
	protected String image;
	
	@SerializedName("bio")
	protected Bio biography;
	
	@SerializedName("date_of_birth")
	protected String birthday;
	
	@SerializedName("url")
	protected String url;
	
	private String aboSource;
	
	/**
	 * Must read in the same order writeToParcel writes; because the Bio is nested with
	 * writeParcelable, a null biography reads back as null.
	 */
	protected Entity(Parcel in) {
		id = in.readLong();
		name = in.readString();
		type = in.readString();
		image = in.readString();
		biography = in.readParcelable(Bio.class.getClassLoader());
		birthday = in.readString();
		url = in.readString();
		aboSource = in.readString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(type);
		dest.writeString(image);
		dest.writeParcelable(biography, flags);
		dest.writeString(birthday);
		dest.writeString(url);
		dest.writeString(aboSource);
	}
	
	public static final Creator<Entity> CREATOR = new Creator<Entity>() {
		@Override
		public Entity createFromParcel(Parcel in) {
			return new Entity(in);
		}
		
		@Override
		public Entity[] newArray(int size) {
			return new Entity[size];
		}
	};
	
	/**
	 * Writes the id first and then six object fields, which readObject reads back one for one in
	 * the same order; the biography is written through Bio's own Serializable support.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeLong(id);
		out.writeObject(name);
		out.writeObject(type);
		out.writeObject(image);
		out.writeObject(biography);
		out.writeObject(birthday);
		out.writeObject(url);
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		id = in.readLong();
		name = (String) in.readObject();
		type = (String) in.readObject();
		image = (String) in.readObject();
		biography = (Bio) in.readObject();
		birthday = (String) in.readObject();
		url = (String) in.readObject();
	}
	
	public String getImage() {
		return image;
	}
	
	public String getType() {
		return type;
	}
	
	public long getId() {
		return id;
	}
	
	public Bio getBiography() {
		return biography;
	}
	
	public String getName() {
		return name;
	}
	
	public String getBirthday() {
		return birthday;
	}
	
	public String getUrl() {
		return url;
	}
	
	/**
	 * Creates an entity with only its id set; every other field stays null until the two-argument
	 * constructor or a setter fills it.
	 */
	public Entity(long id) {
		this.id = id;
	}
	
	public Entity(long id, String name) {
		this(id);
		this.name = name;
	}
	
	public void setAboSource(String aboSource) {
		this.aboSource = aboSource;
	}
	
	public String getAboSource() {
		return aboSource;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
}
