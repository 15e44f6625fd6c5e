/*
 * Wraps one media item in a DiaporamaPreviewView added to the holder's root view group, filling
 * its width and sizing its height to the content.
 */
package com.gardenor.puresocle.views.viewholder.diaporama

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardenor.puresocle.activities.diaporama.VerticalDiaporamaActivity
import com.gardenor.puresocle.views.diaporama.DiaporamaPreviewView
import com.gardenor.puresoclesdk.model.`object`.Media
import java.lang.ref.WeakReference

class OtherVideoDiaporamaViewHolder(
    private val activityRef: WeakReference<VerticalDiaporamaActivity>, itemView: View
) : RecyclerView.ViewHolder(itemView) {


    @SuppressLint("ClickableViewAccessibility")
    fun bind(media: Media) {

        (itemView as ViewGroup).addView(
            DiaporamaPreviewView(
                activityRef, ArrayList(listOf(media)), null, null, true, "Diaporama"
            ), ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // Each bind call adds another child to the root, so the holder is kept out of recycling
        // and never shows a second preview stacked over the first.
        setIsRecyclable(false)
    }
}
