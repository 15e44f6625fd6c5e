/*
 * Builds the OkHttp client and the Retrofit service used for oEmbed calls; OEmbedApi passes the
 * client from createHttpClient into createGlobalApi.
 */
package com.gardenor.puresoclesdk.api.oembed;

import com.gardenor.puresoclesdk.api.base.LocalBaseInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class OEmbedApiBuilder {

    public static final int HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 1024 * 1024; // 1 MiB
    public static final int CONNECT_TIMEOUT_MILLIS = 30 * 1000; // 30 s
    public static final int READ_TIMEOUT_MILLIS = 20 * 1000; // 20 s

    public static OkHttpClient createHttpClient(File cacheDirectory) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE logs nothing, so this interceptor passes requests through unchanged.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        okHttpClientBuilder.addInterceptor(loggingInterceptor);
        // OkHttp runs application interceptors in the order they are added: logging first, then
        // the oEmbed interceptor, then LocalBaseInterceptor, each wrapping the next.
        okHttpClientBuilder.addInterceptor(new OEmbedApiInterceptor());
        okHttpClientBuilder.addInterceptor(new LocalBaseInterceptor());

        // With a null directory the client is built without a response cache.
        if (cacheDirectory != null) {
            File responseCacheDirectory = new File(cacheDirectory, "OEmbedResponseCache");
            okHttpClientBuilder.cache(new Cache(responseCacheDirectory, HTTP_RESPONSE_DISK_CACHE_MAX_SIZE));
        }

        return okHttpClientBuilder.build();
    }

    public static IoEmbedApi createGlobalApi(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl("http://www.fakedomain.com") // every endpoint uses an absolute URL
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(IoEmbedApi.class);
    }
}
