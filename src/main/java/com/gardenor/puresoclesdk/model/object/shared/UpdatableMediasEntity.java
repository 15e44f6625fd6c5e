/*
 * Extends UpdatableEntity with an id, a list of media and image and video counts, all mapped from
 * JSON. writeToParcel calls super before writing its own fields, and the Parcel constructor calls
 * super(parcel) before reading. This puts the superclass data at the front of the Parcel, and the
 * two orders must stay aligned.
 */
package com.gardenor.puresoclesdk.model.object.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Media;

import java.util.List;

public class UpdatableMediasEntity
extends UpdatableEntity
implements Parcelable {
    @SerializedName(value="id")
    public long id;
    @SerializedName(value="medias")
    public List<Media> medias;
    @SerializedName(value="nb_images")
    public int nbImages;
    @SerializedName(value="nb_videos")
    public int nbVideos;
    public static final Parcelable.Creator<UpdatableMediasEntity> CREATOR = new Parcelable.Creator<UpdatableMediasEntity>(){

        @Override
        public UpdatableMediasEntity createFromParcel(Parcel parcel) {
            return new UpdatableMediasEntity(parcel);
        }

        @Override
        public UpdatableMediasEntity[] newArray(int n) {
            return new UpdatableMediasEntity[n];
        }
    };

    /**
     * Sets only id. medias stays null and both counts stay 0 until they are filled elsewhere.
     */
    public UpdatableMediasEntity(long id) {
        this.id = id;
    }

    public UpdatableMediasEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        parcel.writeLong(this.id);
        // Items go out as a typed list, which createTypedArrayList reads back with Media.CREATOR.
        // A null list comes back null.
        parcel.writeTypedList(this.medias);
        parcel.writeInt(this.nbImages);
        parcel.writeInt(this.nbVideos);
    }

    protected UpdatableMediasEntity(Parcel parcel) {
        super(parcel);
        this.id = parcel.readLong();
        this.medias = parcel.createTypedArrayList(Media.CREATOR);
        // The counts are stored separately after the media list. They are not derived from medias,
        // so they can differ from its size.
        this.nbImages = parcel.readInt();
        this.nbVideos = parcel.readInt();
    }

    public long getId() {
        return this.id;
    }

    public int getNbVideos() {
        return this.nbVideos;
    }

    public List<Media> getMedias() {
        return this.medias;
    }

    public int getNbImages() {
        return this.nbImages;
    }
}
