package com.gardenor.util.network

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object NetworkUtil {
    private val client by lazy { OkHttpClient() }

    /**
     * Calls [url] with a GET in the background and drops the answer, e.g. for a tracking pixel.
     * A blank or malformed url is ignored.
     */
    @JvmStatic
    fun hit(url: String?) {
        if (url.isNullOrBlank()) return
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}
            override fun onResponse(call: Call, response: Response) = response.close()
        })
    }
}
