package com.gardenor.core.interarticle.interfaces

import android.os.Parcelable
import androidx.fragment.app.Fragment

/**
 * What the inter-article pager shows: its pages, in order, and the fragment of each.
 */
interface InterArticleInterface {
    /**
     * The pages; a page that has nothing to show is taken out of it.
     */
    val dataset: MutableList<*>

    fun getItem(item: Parcelable): Fragment
}
