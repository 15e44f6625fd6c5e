package com.gardenor.core.appindexing;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.appindex.Action;
import com.google.android.gms.appindex.UserActions;

/**
 * Reports to App Indexing the pages the user views: an action starts when a page shows and ends
 * when it leaves.
 */
public class EasyAppIndexingManager {

    private static EasyAppIndexingManager sInstance;

    private final UserActions mUserActions;

    private EasyAppIndexingManager(Context context) {
        mUserActions = UserActions.getInstance(context.getApplicationContext());
    }

    public static synchronized EasyAppIndexingManager get(Context context) {
        if (sInstance == null) {
            sInstance = new EasyAppIndexingManager(context);
        }
        return sInstance;
    }

    public void start(Action action) {
        mUserActions.start(action);
    }

    public void end(Action action) {
        mUserActions.end(action);
    }

    /**
     * A view action on the page titled title, at website on the web and deepLink in the app.
     */
    public Action buildActionView(String title, Uri website, Uri deepLink) {
        return Action.newAction(Action.TYPE_VIEW, title, website, deepLink);
    }
}
