package com.gardenor.performance

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.os.SystemClock

/**
 * Provider that serves nothing: declared in the manifest, it is loaded and created before
 * Application.onCreate, and records when, for [StartTimeMeasurer].
 */
class StartTimeContentProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        providerCreateMs = SystemClock.uptimeMillis()
        return false
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        /**
         * Uptime (ms) at which this class was loaded.
         */
        val providerClassLoadMs = SystemClock.uptimeMillis()

        /**
         * Uptime (ms) at which the provider was created, 0 before.
         */
        var providerCreateMs = 0L
            private set
    }
}
