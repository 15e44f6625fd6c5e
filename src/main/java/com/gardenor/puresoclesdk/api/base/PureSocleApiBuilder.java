/*
 * Creates the OkHttp client and the Retrofit PureSocleApi for the content backend.
 * createHttpClient sets the timeouts, two interceptors and an optional disk cache, and
 * createGlobalApi builds a Retrofit on that client. Both use the one Gson instance that getGson
 * creates lazily.
 */
package com.gardenor.puresoclesdk.api.base;

import com.gardenor.puresoclesdk.api.PureSocleApiInterceptor;
import com.gardenor.puresoclesdk.api.classic.PureSocleApi;
import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the HTTP client and the Retrofit {@link PureSocleApi} of the content backend.
 */
public class PureSocleApiBuilder {

    /**
     * That is 10 × 1024 × 1024 = 10,485,760 bytes.
     */
    public static final int HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 10 * 1024 * 1024; // 10 MiB
    public static final int CONNECT_TIMEOUT_MILLIS = 30 * 1000; // 30 s
    public static final int READ_TIMEOUT_MILLIS = 20 * 1000; // 20 s

    /**
     * Created on first use inside getGson, which holds the class lock.
     */
    private static Gson gson;

    /**
     * The one Gson that reads every content model.
     */
    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * A null cacheDirectory gives a client with no disk cache.
     */
    public static OkHttpClient createHttpClient(File cacheDirectory) {
        // Interceptors run in the order they are added, so LocalBaseInterceptor sees the request
        // after PureSocleApiInterceptor and may rewrite its URL last.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .addInterceptor(new PureSocleApiInterceptor())
                .addInterceptor(new LocalBaseInterceptor());

        if (cacheDirectory != null) {
            // Responses are cached in a dedicated subfolder of the given directory.
            okHttpClientBuilder.cache(new Cache(new File(cacheDirectory, "PureSocleResponseCache"), HTTP_RESPONSE_DISK_CACHE_MAX_SIZE));
        }
        return okHttpClientBuilder.build();
    }

    public static PureSocleApi createGlobalApi(OkHttpClient okHttpClient, String baseUrl) {
        // Retrofit rejects a base URL that does not end with "/". Each call builds a new Retrofit
        // instance, but the Gson is shared.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .build().create(PureSocleApi.class);
    }
}
