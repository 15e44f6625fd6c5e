/*
 * Feeds a vertical slideshow RecyclerView from a media list into which the constructor splices ad
 * marker entries, and to which addNextNews can append a marker for the following news item.
 * getItemViewType classifies each entry by its video flag or by comparing its image with the
 * marker strings. onCreateViewHolder builds the matching holder, and onBindViewHolder passes it
 * the media, the next news with the token, or an ad request.
 */
package com.gardenor.puresocle.activities.diaporama

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.gardenor.puresocle.R
import com.gardenor.puresocle.performance.PerformanceTrace
import com.gardenor.puresocle.views.viewholder.diaporama.AdDiaporamaHolder
import com.gardenor.puresocle.views.viewholder.diaporama.FirstVideoDiaporamaViewHolder
import com.gardenor.puresocle.views.viewholder.diaporama.NextDiaporamaViewHolder
import com.gardenor.puresocle.views.viewholder.diaporama.OtherVideoDiaporamaViewHolder
import com.gardenor.puresocle.views.viewholder.diaporama.VerticalDiaporamaViewHolder
import com.gardenor.puresoclesdk.model.`object`.Media
import com.gardenor.puresoclesdk.model.`object`.News
import java.lang.ref.WeakReference

class VerticalDiaporamaAdapter(
    private var activityRef: WeakReference<VerticalDiaporamaActivity>,
    private var listMedia: ArrayList<Media>,
    private var nextNews: News?,
    var token: String,
    var dedicatedView: FrameLayout

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val adIdentifier = "pub"
    private val nextIdentifier = "nextDiapo"
    private val indexOfAds = ArrayList<Int>()
    private var firstVideoIndex = 0

    /**
     * Runs only while the activity is still referenced; otherwise no ads are inserted and
     * firstVideoIndex stays 0. The list passed in is changed in place.
     */
    init {
        activityRef.get()?.let {
            if (listMedia.size > 1) {
                // Each planned index is shifted by the ads already planned, so inserting in
                // ascending order places one ad after every MEDIA_BETWEEN_ADS media: five media
                // give indices 2 and 5, yielding m0, m1, ad, m2, m3, ad, m4.
                var i = MEDIA_BETWEEN_ADS
                while (i > 1 && i < listMedia.size) {
                    indexOfAds.add(i + indexOfAds.size)
                    i += MEDIA_BETWEEN_ADS
                }

                for (index in indexOfAds) {
                    listMedia.add(index, Media(adIdentifier))
                }
            } else {
                // A list with zero or one media still gets a single ad, placed at the end.
                listMedia.add(Media(adIdentifier))
            }

            // Runs after the ads are inserted, so the recorded index is an adapter position.
            for (i in listMedia.indices) {
                if (listMedia[i].isVideo) {
                    firstVideoIndex = i
                    break
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Image, first-video and other-video holders share one cell layout; any view type not
        // listed, including viewTypeNextDiapo, gets the next-slideshow holder.
        return when (viewType) {
            viewTypeImageDiapo -> {
                VerticalDiaporamaViewHolder(
                    activityRef,
                    LayoutInflater.from(parent.context).inflate(R.layout.cell_image_diapo, parent, false)
                )
            }
            viewTypeFirstVideo -> {
                FirstVideoDiaporamaViewHolder(
                    activityRef,
                    LayoutInflater.from(parent.context).inflate(R.layout.cell_image_diapo, parent, false),
                    dedicatedView
                )
            }
            viewTypeOtherVideos -> {
                OtherVideoDiaporamaViewHolder(
                    activityRef,
                    LayoutInflater.from(parent.context).inflate(R.layout.cell_image_diapo, parent, false)
                )
            }
            viewTypeAd -> {
                AdDiaporamaHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.cell_native_diaporama, parent, false)
                )
            }
            else -> {
                NextDiaporamaViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.cell_next_diaporama, parent, false)
                )
            }
        }
    }

    override fun getItemCount() = listMedia.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding position 0 calls stopTrace on the slideshow trace, and this repeats whenever
        // that item is rebound.
        if (position == 0) {
            PerformanceTrace.SLIDESHOW.stopTrace { }
        }

        if (holder is VerticalDiaporamaViewHolder) {
            val media = listMedia[position]
            holder.bind(media, activityRef.get()?.currentNews)

        } else if (holder is NextDiaporamaViewHolder) {
            holder.bind(nextNews, token)

        } else if (holder is FirstVideoDiaporamaViewHolder) {
            val media = listMedia[position]
            holder.bind(media)

        } else if (holder is OtherVideoDiaporamaViewHolder) {
            val media = listMedia[position]
            holder.bind(media)

        }else if (holder is AdDiaporamaHolder) {
            holder.requestAd()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The position test is paired with isVideo because firstVideoIndex defaults to 0 when
            // no video exists.
            position == firstVideoIndex && listMedia[position].isVideo -> viewTypeFirstVideo
            listMedia[position].isVideo -> viewTypeOtherVideos
            listMedia[position].image == nextIdentifier -> viewTypeNextDiapo
            listMedia[position].image == adIdentifier -> viewTypeAd
            else -> viewTypeImageDiapo
        }
    }

    /**
     * A null argument is ignored; otherwise the news is stored and a next marker is appended, so
     * each non-null call adds one more marker.
     */
    fun addNextNews(nextNews: News?) {
        nextNews?.let {
            this.nextNews = it
            listMedia.add(Media(nextIdentifier))
            notifyItemInserted(listMedia.size-1)
        }
    }

    /**
     * Counts non-ad entries up to and including position, minus one: for m0, m1, ad, m2, position
     * 3 gives 2 and the ad at 2 gives 1. Position must be below the item count.
     */
    fun getRealignedIndex(position: Int) = listMedia.subList(0, position + 1).count { it.image != adIdentifier } - 1

    companion object {
        val listeErreurs = ArrayList<String>()
        const val viewTypeImageDiapo = 1
        const val viewTypeNextDiapo = 2
        const val viewTypeAd = 3
        const val viewTypeFirstVideo = 4
        const val viewTypeOtherVideos = 5
        const val MEDIA_BETWEEN_ADS = 2
    }
}
