/*
 * Maps a biography JSON object, whose keys are French labels such as "Métier" and "Pays", onto
 * eight string fields. It copies those strings through a Parcel in a fixed order. The public
 * constants name several of these keys. The birthday field reads the key "Naissance", which is not
 * among the constants.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Also Serializable through default Java serialization, so all eight string fields are written by
 * that mechanism as well.
 */
public class Bio implements Parcelable, Serializable {
	
	public static final String JOB = "Métier";
	
	public static final String BIRTHDAY = "Anniversaire";
	
	public static final String COUNTRY = "Pays";
	
	public static final String AGE = "Âge";
	
	public static final String GENDER = "Genre";
	
	public static final String ASTRO = "Astro";
	
	public static final String TITLE_ORIGINAL = "Titre original";
	
	public static final String TEXT_HTML = "text_html";
	
	@SerializedName(JOB)
	private String job;
	
	@SerializedName("Naissance")
	private String birthday;
	
	/**
	 * Accepts either the accented key "Âge" or the plain "Age" into the same field.
	 */
	@SerializedName(value = AGE, alternate = "Age")
	private String age;
	
	@SerializedName(COUNTRY)
	private String country;
	
	@SerializedName(ASTRO)
	private String astro;
	
	@SerializedName(TITLE_ORIGINAL)
	private String title_original;
	
	@SerializedName(TEXT_HTML)
	private String text_html;
	
	@SerializedName(GENDER)
	private String gender;
	
	/**
	 * Reads the eight strings in exactly the order writeToParcel writes them; changing the order
	 * on one side only would put values into the wrong fields.
	 */
	protected Bio(Parcel in) {
		job = in.readString();
		birthday = in.readString();
		age = in.readString();
		country = in.readString();
		astro = in.readString();
		title_original = in.readString();
		text_html = in.readString();
		gender = in.readString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(job);
		dest.writeString(birthday);
		dest.writeString(age);
		dest.writeString(country);
		dest.writeString(astro);
		dest.writeString(title_original);
		dest.writeString(text_html);
		dest.writeString(gender);
	}
	
	public static final Creator<Bio> CREATOR = new Creator<Bio>() {
		@Override
		public Bio createFromParcel(Parcel in) {
			return new Bio(in);
		}
		
		@Override
		public Bio[] newArray(int size) {
			return new Bio[size];
		}
	};
	
	public String getTextHtml() {
		return text_html;
	}
	
	public String getTitleOriginal() {
		return title_original;
	}
	
	public String getGender() {
		return gender;
	}
	
	public String getAge() {
		return age;
	}
	
	public String getAstro() {
		return astro;
	}
	
	public String getBirthday() {
		return birthday;
	}
	
	public String getCountry() {
		return country;
	}
	
	public String getJob() {
		return job;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
}
