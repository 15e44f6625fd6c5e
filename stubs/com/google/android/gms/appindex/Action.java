// Stand-in for App Indexing (play-services-appindexing / firebase-appindexing), which no registry here serves.
package com.google.android.gms.appindex;

import android.net.Uri;

import java.util.Objects;

/**
 * A user action on a piece of content that the app reports for indexing.
 */
public class Action {
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";

    private final String mType;
    private final String mName;
    private final Uri mWebUrl;
    private final Uri mAppUri;

    private Action(String type, String name, Uri webUrl, Uri appUri) {
        mType = type;
        mName = name;
        mWebUrl = webUrl;
        mAppUri = appUri;
    }

    public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
        return new Action(type, name, webUrl, appUri);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Action)) return false;
        Action a = (Action) o;
        return Objects.equals(mType, a.mType) && Objects.equals(mName, a.mName)
                && Objects.equals(mWebUrl, a.mWebUrl) && Objects.equals(mAppUri, a.mAppUri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mType, mName, mWebUrl, mAppUri);
    }
}
