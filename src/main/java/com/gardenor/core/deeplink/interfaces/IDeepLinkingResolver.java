package com.gardenor.core.deeplink.interfaces;

import android.content.Context;
import android.net.Uri;

import com.gardenor.core.deeplink.exceptions.DeepLinkingException;

/**
 * The app's side of deep linking: opens the screen a uri names.
 */
public interface IDeepLinkingResolver {

    /**
     * @param fromVerifiedUrl true when the uri may open inside the app
     */
    void openFromUri(Context context, Uri uri, boolean fromVerifiedUrl) throws DeepLinkingException;
}
