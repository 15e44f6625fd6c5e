/*
 * Keeps a single process-wide Edito built from resources and serves its top tags. init(context)
 * must run before getInstance(), which returns null until then. Calls to init after the first are
 * ignored.
 */
package com.gardenor.puresocle.data.edito;

import android.content.Context;

import com.gardenor.puresoclesdk.model.object.Tag;

import java.util.List;

public class EditoManager {

    private static EditoManager instance;
    private Edito mEdito;

    public static EditoManager getInstance() {
        return instance;
    }

    private EditoManager(Context context) {
        mEdito = new Edito(context);
    }

    public List<Tag> getTopTags() {
        return mEdito.getTopTags();
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new EditoManager(context);
        }
    }

}
