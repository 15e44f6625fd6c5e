/*
 * Adds access credentials to requests for a fixed set of staging and QA hosts and passes every
 * other request through unchanged. The request is rebuilt with its own URL, headers are added only
 * on an exact host match, and the call then proceeds down the chain. For two of the QA hosts a 401
 * or 403 response is also logged with a hint that the access credentials may have expired and how
 * to refresh them locally. The response itself is returned as is.
 */
package com.gardenor.puresoclesdk.api;

import android.util.Log;

import com.gardenor.puresoclesdk.api.debug.CloudflareCredentials;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PureSocleApiInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        final HttpUrl originalUrl = chain.request().url();
        final Request.Builder reqBuilder = chain.request().newBuilder().url(originalUrl);

        // Hosts are compared exactly, so subdomains and other hosts get no credentials.
        if ("api.stg.news-a.example".equals(originalUrl.host())
                || "mobile.qa.news-a.example".equals(originalUrl.host())
                || "fr.news-a-pp.stage.example".equals(originalUrl.host())
                || "www.stg.news-b.example".equals(originalUrl.host())
                || "mobile.qa.news-b.example".equals(originalUrl.host())
                || "www.stg.news-c.example".equals(originalUrl.host())) {

            // Basic auth plus an access client id and secret; addHeader appends, so any header of
            // the same name already on the request is kept alongside.
            reqBuilder.addHeader("Authorization", Credentials.basic("beta","YOUR_BASIC_AUTH_PASSWORD"));

            reqBuilder.addHeader("CF-Access-Client-Id", CloudflareCredentials.clientId);

            reqBuilder.addHeader("CF-Access-Client-Secret", CloudflareCredentials.clientSecret);
        }

        originalUrl.toString();

        final Response response = chain.proceed(reqBuilder.build());



        if (
                "mobile.qa.news-a.example".equals(originalUrl.host())
                        || "mobile.qa.news-b.example".equals(originalUrl.host())
        ) {
            final int code = response.code();

            // The response is only logged here; nothing is retried and no error is raised.
            if (code == 403 || code == 401) {

                android.util.Log.e(
                        "CloudflareZtna",
                        "Appel vers " + originalUrl + " a échoué avec " + code + ".\n" +
                        "Les credentials Cloudflare (CF-Access-Client-Id / CF-Access-Client-Secret) sont peut-être expirés.\n" +
                        "➡ Pour les rafraîchir en local :\n" +
                        "   1) Vérifier que gcloud est bien authentifié sur le bon compte en passant gcloud auth application-default login sur PowerShell\n" +
                        "   2) Rebuild l’app (assemble/debug depuis Android Studio).\n"
                );
            }
        }




        return response;
    }
}
