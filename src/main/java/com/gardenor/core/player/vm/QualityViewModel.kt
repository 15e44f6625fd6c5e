/*
 * Offers the available quality sources as choices, reading them and the starting index from a
 * Bundle under the QUALITY_LABELS and SELECTED_INDEX keys.
 */
package com.gardenor.core.player.vm

import android.app.Application
import android.os.Bundle
import com.gardenor.core.player.model.QualitySource
import com.gardenor.core.playerwrapper.R

class QualityViewModel(application: Application) : ChoiceViewModel<QualitySource>(application) {

    companion object {
        const val QUALITY_LABELS = "qualities"
        const val SELECTED_INDEX = "selectedIndex"
    }

    private val title = getString(R.string.player_quality_title)

    override fun getTitle(): String {
        return title
    }

    override fun getTitle(quality: QualitySource): CharSequence {
        // Falls back to an empty title when the quality or its title is null.
        return quality?.quality?.getTitle(getApplication()) ?: ""
    }

    override fun init(bundle: Bundle) {
        super.init(
            bundle.getParcelableArray(QUALITY_LABELS)?.let {
                ArrayList<QualitySource>(it.size).apply {
                    for (parcelable in it) {
                        add(parcelable as QualitySource)
                    }
                }
            } ?: emptyList(),
            bundle.getInt(SELECTED_INDEX)
        )
    }
}
