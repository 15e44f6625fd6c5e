/*
 * Talks to the validation server over OkHttp. checkIn posts the device's body as JSON.
 * callValidationMultiple posts the receipts with the check-in's token as a bearer Authorization
 * header. Both go through post, which builds the request, runs it blocking on the IO dispatcher,
 * and hands the response to a parse function before closing it.
 */
package com.gardenor.core.iab.validation

import android.content.Context
import com.gardenor.puresoclesdk.api.base.LocalBaseInterceptor
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

/**
 * Client of the premium validation server: the device checks in, then its purchases are validated
 * with the check-in's token.
 */
object EasyInAppServerValidation {
    private const val BASE_URL = "https://api.premium-service.example/api/1/"

    val gson = Gson()
    private val client = OkHttpClient.Builder().addInterceptor(LocalBaseInterceptor()).build()

    /**
     * The advertising id, or null where Play services cannot give it.
     */
    suspend fun getAdvertisingId(context: Context): String? = withContext(Dispatchers.IO) {
        // Any exception from the Play services lookup becomes null instead of reaching the caller.
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (e: Exception) {
            null
        }
    }

    suspend fun checkIn(body: CheckInBody): CheckInResponse =
        post("account/checkIn", gson.toJson(body), null) { parseCheckIn(it) }

    suspend fun callValidationMultiple(datasAndSignatures: Map<String, String>, checkIn: CheckInResponse): InAppValidateResponse =
        post("iap/validate", buildMultipleReceiptJson(datasAndSignatures), "Bearer " + checkIn.token) { fetchMultipleValidation(it) }

    /**
     * The body of a successful response; an HTTP error or an empty body throws.
     */
    fun requireSuccessfulBody(response: Response): ResponseBody {
        if (!response.isSuccessful) throw IOException("HTTP " + response.code + " from " + response.request.url)
        return response.body ?: throw IOException("Empty body from " + response.request.url)
    }

    private suspend fun <T> post(path: String, json: String, authorization: String?, parse: suspend (Response) -> T): T =
        withContext(Dispatchers.IO) {
            val request = Request.Builder().url(BASE_URL + path).post(json.toRequestBody("application/json".toMediaType()))
            // The header is set only when authorization is non-null; checkIn passes null and so
            // sends none.
            authorization?.let { request.header("Authorization", it) }
            // execute blocks, hence the IO dispatcher. use closes the response after parse returns
            // or throws, so parse must read the body before it returns.
            client.newCall(request.build()).execute().use { parse(it) }
        }
}
