/*
 * One block of a news article's content: Gson sets a Type from JSON key type and fills whichever
 * fields that kind of block uses, such as text, medias, an author, a folder of articles or a
 * single article. The convenience constructors set one field together with its matching type and
 * leave the rest null. writeToParcel and the Parcel constructor carry all eleven fields in one
 * fixed order, with the type stored as its enum ordinal.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.author.Author;

import java.util.ArrayList;

public class NewsBlock implements Parcelable {

    public static final Creator<NewsBlock> CREATOR = new Creator<NewsBlock>() {
        @Override
        public NewsBlock createFromParcel(final Parcel in) {
            return new NewsBlock(in);
        }

        @Override
        public NewsBlock[] newArray(final int size) {
            return new NewsBlock[size];
        }
    };

    @SerializedName("type")
    private Type type;
    @SerializedName("text")
    private String text;
    @SerializedName("image")
    private String image;
    @SerializedName("articles")
    private ArrayList<NewsBase> articles;
    @SerializedName("brand")
    private String brand;
    @SerializedName("medias")
    private ArrayList<Media> medias;
    @SerializedName("social")
    private Social social;
    @SerializedName("inreadId")
    private String inreadId;
    @SerializedName("news_author")
    private Author author;
    @SerializedName("folder")
    private ArrayList<NewsBase> folder;
    @SerializedName("article")
    private NewsBase singleArticle;


    public ArrayList<NewsBase> getFolder() {
        return folder;
    }

    public void setType(final Type type) {
        this.type = type;
    }

    public void setText(final String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public String getBrand() {
        return brand;
    }

    public Author getAuthor() {
        return author;
    }

    public Type getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getInReadId() {
        return inreadId;
    }

    public Social getSocial() {
        return social;
    }

    public ArrayList<Media> getMedias() {
        return medias;
    }

    public NewsBase getSingleArticle() {
        return singleArticle;
    }

    public ArrayList<NewsBase> getArticles() {
        return articles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // A null type is stored as -1, which no ordinal can equal; FOLDER, the tenth constant, is
        // written as 9.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.text);
        dest.writeParcelable(this.social, 0);
        dest.writeString(this.inreadId);
        dest.writeParcelable(this.author, 0);
        // A typed list keeps no per-element class name, so the reader needs NewsBase.CREATOR; a
        // null list is written as -1 and comes back null.
        dest.writeTypedList(this.folder);
        dest.writeTypedList(this.medias);
        dest.writeString(this.image);
        dest.writeString(this.brand);
        dest.writeTypedList(this.articles);
        // writeParcelable records the class name, so the reader has to look it up through a class
        // loader.
        dest.writeParcelable(this.singleArticle, flags);
    }

    public NewsBlock() {
    }

    public NewsBlock(final Type type) {
        this.type = type;
    }

    public NewsBlock(final String text) {
        this.text = text;
        this.type = Type.TEXT;
    }

    public NewsBlock(Author author) {
        this.author = author;
        this.type = Type.AUTHOR;
    }

    public NewsBlock(final ArrayList<NewsBase> folder) {
        this.folder = folder;
        this.type = Type.FOLDER;
    }

    protected NewsBlock(final Parcel in) {
        int tmpType = in.readInt();
        // Maps the int back through Type.values(), so reordering or inserting constants changes
        // which constant a stored int means; the writing and reading sides must use the same enum.
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.text = in.readString();
        this.social = in.readParcelable(Social.class.getClassLoader());
        this.inreadId = in.readString();
        this.author = in.readParcelable(Author.class.getClassLoader());
        this.folder = in.createTypedArrayList(NewsBase.CREATOR);
        this.medias = in.createTypedArrayList(Media.CREATOR);
        this.image = in.readString();
        this.brand = in.readString();
        this.articles = in.createTypedArrayList(NewsBase.CREATOR);
        this.singleArticle = in.readParcelable(NewsBase.class.getClassLoader());
    }

    @SuppressWarnings("unused")
    public enum Type {
        @SerializedName("text")
        TEXT,
        @SerializedName("medias")
        MEDIAS,
        @SerializedName("social")
        SOCIAL,
        @SerializedName("intro")
        INTRO,
        @SerializedName("header_image")
        HEADER_IMAGE,
        @SerializedName("date")
        DATE,
        @SerializedName("inread")
        INREAD,
        @SerializedName("news_author")
        AUTHOR,
        @SerializedName("riddle")
        RIDDLE,
        @SerializedName("folder")
        FOLDER,
        @SerializedName("single_article")
        SINGLE_ARTICLE,
        @SerializedName("collection_articles")
        COLLECTION_ARTICLES
    }
}
