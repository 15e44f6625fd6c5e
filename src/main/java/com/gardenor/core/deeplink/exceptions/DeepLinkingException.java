package com.gardenor.core.deeplink.exceptions;

import android.net.Uri;

/**
 * Thrown by a deep-link resolver that cannot open a uri.
 */
public class DeepLinkingException extends Exception {

    private final Uri mUri;

    public DeepLinkingException(Uri uri) {
        super("Cannot open " + uri);
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }
}
