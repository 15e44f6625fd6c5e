/*
 * Interceptor in the oEmbed client chain that copies each incoming request into a new Request and
 * hands it on with chain.proceed.
 */
package com.gardenor.puresoclesdk.api.oembed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OEmbedApiInterceptor implements Interceptor {

    /**
     * Protected, so subclasses may override it; adds format=json as an already-encoded query
     * parameter to the given builder.
     */
    protected void setFormat(HttpUrl.Builder builder) throws UnsupportedEncodingException {
        builder.addEncodedQueryParameter(IoEmbedApi.FORMAT, "json");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        HttpUrl url = chain.request().url();

            HttpUrl.Builder builder = url.newBuilder();

            setFormat(builder);

            Request request = chain.request()
                    .newBuilder()
                    .url(url)
                    .build();

        return chain.proceed(request);
    }
}
