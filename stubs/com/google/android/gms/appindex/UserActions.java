// Stand-in for the App Indexing client (play-services-appindexing / firebase-appindexing), which
// no registry here serves: it keeps the actions in progress; there is no index to send them to.
package com.google.android.gms.appindex;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UserActions {
    private static UserActions sInstance;
    private final List<Action> mActions = new ArrayList<>();

    public static synchronized UserActions getInstance(Context context) {
        if (sInstance == null) sInstance = new UserActions();
        return sInstance;
    }

    public synchronized void start(Action action) {
        mActions.add(action);
    }

    public synchronized void end(Action action) {
        mActions.remove(action);
    }
}
