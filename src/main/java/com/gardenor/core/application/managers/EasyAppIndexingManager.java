/*
 * Forwards app-indexing calls to the manager in the appindexing package, through one lazily
 * created shared instance of this class.
 */
package com.gardenor.core.application.managers;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.appindex.Action;

/**
 * Use the {@link com.gardenor.core.appindexing.EasyAppIndexingManager} instead.
 */
@Deprecated
public class EasyAppIndexingManager {

    private static EasyAppIndexingManager sInstance;

    private com.gardenor.core.appindexing.EasyAppIndexingManager mDelegate;

    private EasyAppIndexingManager(Context context) {
        // The delegate is fetched once here, so every later forwarded call goes to that same
        // manager object.
        mDelegate = com.gardenor.core.appindexing.EasyAppIndexingManager.get(context);
    }

    /**
     * Only the context passed on the first call is used. Later calls return the existing instance
     * and ignore their argument.
     */
    public static EasyAppIndexingManager get(Context context){
        if(sInstance == null){
            sInstance = new EasyAppIndexingManager(context);
        }
        return sInstance;
    }

    public void start(Action action) {
        mDelegate.start(action);
    }

    public void end(Action action) {
        mDelegate.end(action);
    }

    public Action buildActionView(String title, Uri website, Uri deepLink) {
        return mDelegate.buildActionView(title, website, deepLink);
    }

}
