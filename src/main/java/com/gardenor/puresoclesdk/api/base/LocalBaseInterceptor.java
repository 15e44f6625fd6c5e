package com.gardenor.puresoclesdk.api.base;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Where the system property {@link #PROPERTY} holds a base such as http://127.0.0.1:8080, sends
 * every call to it: its scheme, host and port replace the call's, the path and query stay. Unset,
 * calls go to the URLs the code gives.
 */
public class LocalBaseInterceptor implements Interceptor {

    public static final String PROPERTY = "purepeople.api.base";

    @Override
    public Response intercept(Chain chain) throws IOException {
        final HttpUrl base = HttpUrl.parse(System.getProperty(PROPERTY, ""));
        if (base == null) {
            return chain.proceed(chain.request());
        }
        final HttpUrl url = chain.request().url().newBuilder()
                .scheme(base.scheme()).host(base.host()).port(base.port()).build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}
