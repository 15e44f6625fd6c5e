/*
 * Row holder at the end of a slideshow that teases the next news item: its title, the media count
 * of its first body block and that block's first image. When that block has a media, tapping the
 * teaser logs analytics events and broadcasts the item's position in a stored article list. It
 * then opens the next vertical slideshow on those medias. The article list is fetched from
 * ParcelableDataStore with the token passed to bind.
 */
package com.gardenor.puresocle.views.viewholder.diaporama

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.gardenor.analytics.TagManager
import com.gardenor.analytics.ga.Category
import com.gardenor.puresocle.R
import com.gardenor.puresocle.activities.diaporama.VerticalDiaporamaActivity
import com.gardenor.puresocle.data.image.ResizableImage
import com.gardenor.puresocle.data.store.ParcelableDataStore
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder
import com.gardenor.puresoclesdk.model.`object`.Media
import com.gardenor.puresoclesdk.model.`object`.News
import com.gardenor.puresoclesdk.model.`object`.NewsBase

class NextDiaporamaViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    /**
     * These views are looked up lazily on first access and then cached for the holder's lifetime.
     */
    private val image: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.image)
    }

    private val title: TextView by lazy {
        itemView.findViewById<TextView>(R.id.title)
    }

    private val nextDiapo: TextView by lazy {
        itemView.findViewById<TextView>(R.id.next_diapo)
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    fun bind(news: News?, dataStoreToken: String) {
        var media: Media? = null
        // This needs a non-null news with a non-empty body whose first block has a non-empty media
        // list. Otherwise the row's views keep their previous content and media stays null.
        if (!news?.body.isNullOrEmpty() && news?.body?.get(0) != null && news.body?.get(0)?.medias != null && news.body?.get(0)?.medias?.isNotEmpty()!!) {
            media = news.body?.get(0)?.medias?.get(0)
            title.text = news.title
            nextDiapo.text = context.getString(
                R.string.slideshow_show_next_diapo_media_number,
                news.body?.get(0)?.medias?.size
            )
            Glide.with(context)
                .load(ResizableImage(news.body[0].medias[0].image, 1))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(image)
        }

        // The click is wired only when the first body block has a media: the next diaporama opens
        // on those medias.
        if(media != null) {
            nextDiapo.setOnClickListener {
                TagManager.ga().event(Category.CRM, "Bounce").label("following_slideshow")
                    .customDimens(26, media?.id.toString())
                    .customDimens(28, "Diaporama")
                    .customDimens(54, "With_Verticaldiapo")
                    .tag()

                TagManager.fa().event("following_slideshow")
                    .param("Entity_ID", media?.id.toString())
                    .param("From", "Diaporama")
                    .param("Entity_Title", media?.legend.toString())
                    .param("Star_Associated", if (news?.entity?.name != null) news?.entity?.name!! else "")
                    .param("Tag", news?.tags?.map { it.name }.toString())
                    .tag()

                // The cast fails if no data is stored for the token, or if the stored data is not
                // an ArrayList.
                val articles = ParcelableDataStore.getInstance().getData(dataStoreToken)
                val data = articles as ArrayList<Parcelable>
                // Receivers of "article_item_change" get the index from getNewsIndex in the
                // "position" extra.
                val intent = Intent("article_item_change")
                intent.putExtra("position", getNewsIndex(data, news))
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

                //On ouvre directement le prochain diaporama
                VerticalDiaporamaActivity.openMe(context, ArrayList(news!!.body[0].medias),
                    "Article", news, dataStoreToken)
            }
        }
    }

    /**
     * Returns the index of the first NewsBase in the list whose id equals news.id. An empty list
     * or a null news gives 0. When nothing matches, the result equals the list size, e.g. 3 for a
     * three-item list with no match.
     */
    private fun getNewsIndex(newsList: ArrayList<Parcelable>, news: News?): Int {
        var pos = 0
        if (newsList.isEmpty() || news == null) {
            return pos
        }
        for (article in newsList) {
            if (article is NewsBase && article.id == news.id) {
                return pos
            }
            pos++
        }
        return pos
    }

    companion object {
        const val LAYOUT_ID = R.layout.cell_next_diaporama

        @JvmOverloads
        fun inflate(context: Context?, layoutId: Int = LAYOUT_ID): View {
            return LayoutInflater.from(context).inflate(layoutId, null, false)
        }
    }
}
