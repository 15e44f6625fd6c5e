/*
 * Lazily creates one shared IoEmbedApi client. For a disk cache to be used, init must run before
 * the first get or getInstance call, since the constructor reads the cache directory only once.
 */
package com.gardenor.puresoclesdk.api.oembed;

import android.content.Context;

import java.io.File;

public class OEmbedApi {

    private static OEmbedApi instance;

    private static File cacheDirectory;

    private IoEmbedApi oEmbedApi;

    public static OEmbedApi getInstance() {
        if (instance == null) {
            instance = new OEmbedApi();
        }
        return instance;
    }

    public static IoEmbedApi get() {
        return getInstance().getOEmbedApi();
    }

    public static synchronized void init(Context context) {
        File directory = context.getCacheDir();
        if (directory != null) {
            // The builder nests OEmbedResponseCache inside this folder.
            cacheDirectory = new File(directory, "HttpResponseCache");
        }
    }

    private OEmbedApi() {
        oEmbedApi = OEmbedApiBuilder.createGlobalApi(OEmbedApiBuilder.createHttpClient(cacheDirectory));
    }

    public IoEmbedApi getOEmbedApi() {
        return oEmbedApi;
    }
}
