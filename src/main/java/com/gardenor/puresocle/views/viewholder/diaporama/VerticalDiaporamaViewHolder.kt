/*
 * Binds one media item of a vertical slideshow. It resets the cell to show the image and hide both
 * ad slots, loads the picture through Glide and sets the HTML legend. It then configures the view
 * by media kind: embedded videos get a play icon and a tap that opens a web view, and simple
 * images become zoomable and send analytics when a zoom ends. The activity is held weakly and is
 * read only when the zoom builder is created.
 */
package com.gardenor.puresocle.views.viewholder.diaporama

import android.annotation.SuppressLint
import android.net.Uri
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ablanco.zoomy.ZoomListener
import com.ablanco.zoomy.Zoomy
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.gardenor.analytics.TagManager
import com.gardenor.analytics.ga.Category
import com.gardenor.puresocle.R
import com.gardenor.puresocle.activities.diaporama.VerticalDiaporamaActivity
import com.gardenor.puresocle.activities.webview.VideoWebViewActivity
import com.gardenor.puresocle.data.image.ResizableImage
import com.gardenor.puresoclesdk.model.`object`.Media
import com.gardenor.puresoclesdk.model.`object`.News
import java.lang.ref.WeakReference

class VerticalDiaporamaViewHolder(
    private val activityRef: WeakReference<VerticalDiaporamaActivity>, itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each view lookup runs once per holder, on first access, and is then cached for later binds.
     */
    private val descImage: TextView by lazy { itemView.findViewById(R.id.descImageDiapo) }

    private val videoIcon: ImageView by lazy { itemView.findViewById(R.id.videoIcon) }
    private val imageDiapo: ImageView by lazy { itemView.findViewById(R.id.imageDiapo) }
    private val layoutImageDiapo: ConstraintLayout by lazy { itemView.findViewById(R.id.layoutImageDiapo) }
    private val banner: FrameLayout by lazy { itemView.findViewById(R.id.publisherAdViewCellDiapo) }
    private val native: NativeAdView by lazy { itemView.findViewById(R.id.unifiedNativeViewCellDiapo) }


    @SuppressLint("ClickableViewAccessibility")
    fun bind(
        media: Media, news: News?

    ) {
        // A reused holder may last have shown an ad, so the image layout is made visible and both
        // ad containers are hidden before any content is set.
        layoutImageDiapo.visibility = View.VISIBLE
        banner.visibility = View.GONE
        native.visibility = View.GONE
        // on charge l'image
        val options =
            RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.placeholder_big)
        Glide.with(itemView.context).asBitmap().load(
            ResizableImage(media.image, 2)
        ).placeholder(
            R.drawable.placeholder_big
        ).apply(options).into(imageDiapo)

        // description
        descImage.text = Html.fromHtml(media.legend ?: "")


        if (media.isVideoEmbed) {

            videoIcon.visibility = View.VISIBLE
            imageDiapo.setOnClickListener {
                VideoWebViewActivity.openMe(itemView.context, Uri.parse(media.url))
            }

            // This view may have been registered for zoom while it showed a simple image, so
            // zooming is removed before it acts as a video.
            Zoomy.unregister(imageDiapo)

            return
        } else if (media.isSimpleImage) {

            // This clears the play icon left by an earlier video bind.
            videoIcon.visibility = View.GONE

            // Make the imageDiapo zoomable
            val builder = Zoomy.Builder(activityRef.get()).target(imageDiapo)

            // Tags the zoom once it ends
            val listener = object : ZoomListener {

                override fun onViewStartedZooming(view: View) {
                }

                override fun onViewEndedZooming(view: View) {

                    // The zoom is sent to both analytics trackers. A missing news entity or legend
                    // is sent as an empty string.
                    TagManager.ga().event(Category.UX, "zoom").label("pic_zoom").customDimens(
                        9, news?.entity?.name ?: ""
                    ).customDimens(27, media.legend ?: "").customDimens(26, media.id.toString()).customDimens(
                        54, "With_Verticaldiapo"
                    ).tag()

                    TagManager.fa().event("pic_zoom")
                        .param("Star_Associated", news?.entity?.name ?: "").param("Entity_ID", media.id.toString())
                        .param("Entity_Title", media.legend ?: "").param("From", "Diaporama").tag()

                }
            }

            // The listener must be attached before register() so that zoom-end events reach it.
            builder.apply {
                // Add the listener
                this.zoomListener(listener)
            }.register()


        }
    }
}
