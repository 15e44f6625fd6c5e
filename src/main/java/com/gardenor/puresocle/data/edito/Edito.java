/*
 * Holds a serializable list of top tags. The Context constructor fills the list from resources,
 * and the no-argument constructor leaves it empty.
 */
package com.gardenor.puresocle.data.edito;

import android.content.Context;
import android.content.res.TypedArray;

import com.gardenor.puresocle.R;
import com.gardenor.puresoclesdk.model.object.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Edito implements Serializable {

    private List<Tag> mTopTags = new ArrayList<>();

    public Edito() {
    }

    public Edito(Context context) {
        TypedArray array = context.getResources().obtainTypedArray(R.array.top_tags);
        for (int i = 0; i < array.length(); i++) {
            // Each entry of top_tags must refer to another typed array, which supplies the tag's
            // string at index 0 and its int at index 1.
            final int id = array.getResourceId(i, 0);
            TypedArray icon = context.getResources().obtainTypedArray(id);
            mTopTags.add(new Tag(icon.getString(0), icon.getInt(1, 0)));
            icon.recycle();
        }
        array.recycle();

    }

    /**
     * Returns the live list, so a caller's changes alter this object's state.
     */
    public List<Tag> getTopTags() {
        return mTopTags;
    }
}
