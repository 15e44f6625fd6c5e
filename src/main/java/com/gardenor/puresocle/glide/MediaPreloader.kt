/*
 * Feeds Glide's list preloader. Each position yields its Media only when that item's image is
 * non-empty, so entries without an image are skipped. Each yielded item becomes a Glide load of
 * its image, bound to the given context.
 */
package com.gardenor.puresocle.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.gardenor.puresoclesdk.model.`object`.Media

class MediaPreloader(private var wrContext: Context, private var listUrl: List<Media>) : ListPreloader.PreloadModelProvider<Media> {

    override fun getPreloadItems(position: Int): List<Media> {
        val url = listUrl[position].image
        if (TextUtils.isEmpty(url)) return emptyList()
        return listOf(listUrl[position])
    }

    override fun getPreloadRequestBuilder(item: Media): RequestBuilder<Drawable> {
        return Glide.with(wrContext).load(item.image)
    }

}
