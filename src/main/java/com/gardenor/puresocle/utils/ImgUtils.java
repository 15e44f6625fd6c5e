package com.gardenor.puresocle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import com.gardenor.util.io.IOUtil;
import com.gardenor.util.primitives.ReflectionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtils {

    private static final String TAG = "ImgUtils";
    /**
     * Checked once per process. External cache is used only when FileProvider declares
     * TAG_EXTERNAL_CACHE, meaning it can map external-cache paths to content URIs.
     */
    private static boolean FILE_PROVIDER_CAN_HANDLE_EXTERNAL_CACHE = ReflectionUtil.getField(FileProvider.class, "TAG_EXTERNAL_CACHE") != null;

    /**
     * Writes the bitmap as a quality-80 JPEG to <cache>/images/fileName, overwriting any existing
     * file, and returns its content URI. Returns null if it cannot.
     */
    public static Uri saveBitmap(Context context, String fileName, Bitmap bitmap) {
        // create a directory we have access in the FileProvider
        File directory = FILE_PROVIDER_CAN_HANDLE_EXTERNAL_CACHE ? context.getExternalCacheDir() : null;

        // fallback to internal cache if the external storage is not available
        if (directory == null || !directory.exists() || !Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(directory))) {
            directory = context.getCacheDir();
        }

        if (directory == null || !directory.exists()) {
            return null;
        }

        // create a child directory
        directory = new File(directory, "images");

        // create the directory if it does not exists
        if (!directory.exists() && !directory.mkdirs()) {
            return null;
        }

        // write the bitmap into the file
        File bitmapFile = new File(directory, fileName);
        FileOutputStream fileOutputStream = null;
        // The provider authority must be packageName + ".fileprovider", and its paths must cover
        // this images directory, or getUriForFile throws. On the success path the stream is closed
        // before the URI is built. closeQuietly also covers the exception path.
        try {
            fileOutputStream = new FileOutputStream(bitmapFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            // return the file uri using the fileprovider
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", bitmapFile);
        } catch (IOException e) {
            Log.e(TAG, "Unable to compress image", e);
        } finally {
            IOUtil.closeQuietly(fileOutputStream);
        }

        return null;
    }
}
