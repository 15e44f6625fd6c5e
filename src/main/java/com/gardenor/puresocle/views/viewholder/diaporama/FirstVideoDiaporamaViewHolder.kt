/*
 * Row holder for the first slideshow item. It adds a preview of a single media to its row and
 * gives that preview a separate sticky container supplied by the holder's creator.
 */
package com.gardenor.puresocle.views.viewholder.diaporama

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.gardenor.puresocle.activities.diaporama.VerticalDiaporamaActivity
import com.gardenor.puresocle.views.diaporama.DiaporamaPreviewView
import com.gardenor.puresoclesdk.model.`object`.Media

import java.lang.ref.WeakReference

class FirstVideoDiaporamaViewHolder(
    private val activityRef: WeakReference<VerticalDiaporamaActivity>,
    itemView: View,
    var dedicatedView: FrameLayout?) : RecyclerView.ViewHolder(itemView) {

    @SuppressLint("ClickableViewAccessibility")
    fun bind(media: Media) {
        // The preview is built only when dedicatedView has exactly one child. dedicatedView must
        // be non-null here, or the !! throws.
        if (dedicatedView!!.childCount == 1) {
            val diaporamaPreviewView = DiaporamaPreviewView(activityRef, arrayListOf(media),
                null, null, true, "Diaporama")
            (itemView as ViewGroup).addView(diaporamaPreviewView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            diaporamaPreviewView.stickyContainer = dedicatedView
        }
        // Marking the holder non-recyclable stops the RecyclerView from reusing this row, so the
        // preview view added to it stays in place.
        setIsRecyclable(false)
    }
}
