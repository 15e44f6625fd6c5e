/*
 * Configures Glide for the app. It sizes the memory caches from the device memory class and
 * registers a loader so that ResizableImage models can be fetched as InputStreams.
 */
package com.gardenor.puresocle.glide;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.data.image.ResizableImageLoader;

import java.io.InputStream;

@GlideModule
public class GlideConfiguration extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // Memory cache and bitmap pool sizes scale with the app's memory class
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final int kMultiplier = 9;

        // getMemoryClass is in megabytes. For 256 this gives 28, so the memory cache below is
        // 28,000,000 bytes and the bitmap pool 56,000,000; a class under 9 gives 0.
        int defaultCacheSize = am.getMemoryClass() / kMultiplier;

        builder.setMemoryCache(new LruResourceCache(1000000*defaultCacheSize));
        builder.setBitmapPool(new LruBitmapPool(2000000*defaultCacheSize));

    }



    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Appended, so it adds to Glide's built-in loaders for other models.
        registry.append(ResizableImage.class, InputStream.class, new ResizableImageLoader.Factory(context));
    }

}
