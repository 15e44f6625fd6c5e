package com.gardenor.core.deeplink.manager;

import com.gardenor.core.deeplink.interfaces.IDeepLinkingResolver;

/**
 * Holds the app's deep-link resolver, through which the libraries open the links they meet (ad
 * clicks...).
 */
public class DeepLinkingManager {

    private static DeepLinkingManager sInstance;

    private IDeepLinkingResolver mDeepLinkingResolver;

    private DeepLinkingManager() {
    }

    public static synchronized DeepLinkingManager get() {
        if (sInstance == null) {
            sInstance = new DeepLinkingManager();
        }
        return sInstance;
    }

    public void setDeepLinkingResolver(IDeepLinkingResolver deepLinkingResolver) {
        mDeepLinkingResolver = deepLinkingResolver;
    }

    /**
     * Null until the app has set its resolver.
     */
    public IDeepLinkingResolver getDeepLinkingResolver() {
        return mDeepLinkingResolver;
    }

    public boolean hasDeepLinkingResolver() {
        return mDeepLinkingResolver != null;
    }
}
