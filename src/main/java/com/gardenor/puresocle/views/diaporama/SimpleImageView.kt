/*
 * Shows the first media of a list as one full image inside this FrameLayout. The image view comes
 * from an inflated binding. The media's URL template is turned into its original-size form, and
 * Glide loads it as a bitmap into that view.
 */
package com.gardenor.puresocle.views.diaporama

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.gardenor.puresocle.R
import com.gardenor.puresocle.data.image.ResizableImage
import com.gardenor.puresocle.databinding.FragmentSimpleImageBinding
import com.gardenor.puresoclesdk.model.`object`.Media
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor", "SetTextI18n")
class SimpleImageView(var activity: WeakReference<out AppCompatActivity>,
                      var medias: ArrayList<Media>,
                      var token: String?,
                      val source: String) : FrameLayout(activity.get()!!) {
    private val binding = FragmentSimpleImageBinding.inflate(LayoutInflater.from(activity.get()!!))

    lateinit var firstImageDiapo: ImageView

    init {
        val view = binding.root

        firstImageDiapo = view.findViewById(R.id.simpleImage)


        // Only the first entry is shown, so an empty list throws here.
        var media = medias[0]


        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

        // Request the original-size image
        val url: String = media.image.replace("[WBFORMAT]", "orig")

        Glide.with(activity.get()!!)
            .asBitmap()
            .load(ResizableImage(url, 3))
            .apply(requestOptions)
            .into(view.findViewById(R.id.simpleImage))

        addView(view)
    }
}
