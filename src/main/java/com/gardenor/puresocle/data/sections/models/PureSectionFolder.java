package com.gardenor.puresocle.data.sections.models;

import android.os.Parcel;

import com.gardenor.puresocle.R;

/**
 * Section shown as a FolderView. Its view type gets a ContainerViewHolder, which the sections
 * fragment fills with the folder.
 */
public class PureSectionFolder extends PureSection {

    public PureSectionFolder(int position) {
        super(position);
    }

    public static final Creator<PureSectionFolder> CREATOR = new Creator<PureSectionFolder>() {
        @Override
        public PureSectionFolder createFromParcel(Parcel source) {
            return new PureSectionFolder(source);
        }

        @Override
        public PureSectionFolder[] newArray(int size) {
            return new PureSectionFolder[size];
        }
    };

    protected PureSectionFolder(Parcel in) {
        super(in);
    }

    @Override
    public int getViewType() {
        return R.id.sections_folder;
    }
}
