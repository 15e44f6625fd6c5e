package com.gardenor.util.io

import android.content.Context
import androidx.annotation.RawRes
import java.io.Closeable
import java.io.File
import java.io.IOException

object IOUtil {
    /** The whole text of a raw resource, read as UTF-8. */
    @JvmStatic
    fun getRawTextFile(context: Context, @RawRes rawRes: Int): String =
        context.resources.openRawResource(rawRes).bufferedReader().use { it.readText() }

    /** Closes [closeable], ignoring null and any IOException. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
        }
    }
}

object FileUtil {
    /**
     * Deletes the content of [file] when it is a directory, then [file] itself when [deleteRoot]
     * is true.
     *
     * @return true when everything asked for was deleted
     */
    @JvmStatic
    fun deleteRecursively(file: File, deleteRoot: Boolean): Boolean {
        val children = file.listFiles()?.all { it.deleteRecursively() } ?: true
        return children && (!deleteRoot || file.delete() || !file.exists())
    }
}
