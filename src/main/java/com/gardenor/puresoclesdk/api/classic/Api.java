package com.gardenor.puresoclesdk.api.classic;

import android.content.Context;

import com.gardenor.puresoclesdk.api.base.PureSocleApiBuilder;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * This class is a wrapper around Pure API, providing handy static and instance method for accessing it.
 * Do not forget to call {@link #init(Context, String, String)} with correct parameters however.
 */
public class Api {

    private static Api instance;
    private static String baseUrl;
    private static String stageUrl;
    private static File cacheDirectory;

    /**
     * Call this one before using the API.
     */
    public synchronized static void init(Context context, String baseUrl, String stageUrl) {
        Api.baseUrl = baseUrl;
        Api.stageUrl = stageUrl;
        File appCacheDirectory = context.getCacheDir();
        // With no cache directory, cacheDirectory stays null and is passed to createHttpClient as
        // is.
        if (appCacheDirectory != null) {
            cacheDirectory = new File(appCacheDirectory, "HttpResponseCache");
        }
    }

    public static Api getInstance() {
        if (null == instance) {
            // The first call fixes both APIs to whatever URLs init set at that moment.
            instance = new Api();
        }
        return instance;
    }

    private PureSocleApi pureSocleApi;
    private PureSocleApi pureSocleStageApi;

    private Api() {
        // Both APIs share one client, and so its response cache and connections.
        final OkHttpClient okHttpClient = PureSocleApiBuilder.createHttpClient(cacheDirectory);
        pureSocleApi = PureSocleApiBuilder.createGlobalApi(okHttpClient, baseUrl);
        pureSocleStageApi = PureSocleApiBuilder.createGlobalApi(okHttpClient, stageUrl);
    }

    /**
     * Same as {@code Api.getInstance().getPureSocleApi()}
     */
    public static PureSocleApi get() {
        return Api.getInstance().getPureSocleApi();
    }

    /**
     * Same as {@code Api.getInstance().getPureSocleStageApi()}
     */
    public static PureSocleApi getStage() {
        return Api.getInstance().getPureSocleStageApi();
    }

    public PureSocleApi getPureSocleApi() {
        return pureSocleApi;
    }

    public PureSocleApi getPureSocleStageApi() {
        return pureSocleStageApi;
    }

}
