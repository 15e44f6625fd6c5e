/*
 * Turns the Video held in the base data into display values for a list cell: thumbnail, title,
 * formatted duration and sponsored flag are each mapped from data, while a separate selection flag
 * drives the cell's background color.
 */
package com.gardenor.core.player.vm

import android.app.Application
import androidx.annotation.ColorRes
import androidx.lifecycle.LiveData
import com.gardenor.core.player.base.BaseVM
import com.gardenor.core.player.model.Video
import com.gardenor.core.player.utils.ReadableFormat
import com.gardenor.core.player.utils.SingleLiveEvent
import com.gardenor.core.playerwrapper.R
import org.threeten.bp.Duration

/**
 * A ViewModel holding a Video displayed as a list cell.
 */
class VideoCellVM(application: Application) : BaseVM<Video>(application) {

    val thumbnail: LiveData<String?> = data.map { it.thumbnail }

    val title: LiveData<String?> = data.map { it.title }

    val duration: LiveData<String> = data.map {
        // A null duration is formatted as zero seconds.
        ReadableFormat.minuteSecond(Duration.ofSeconds(it.duration ?: 0))
    }

    /**
     * Seeded with false, the unselected state.
     */
    val isSelected: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>().apply { value = false }

    /**
     * Emits a color resource id, not a resolved color.
     */
    val backgroundColor: LiveData<Int> = isSelected.map {
        getBackgroundColor(it)
    }

    val isSponsored: LiveData<Boolean> = data.map { it.isSponsored }

    @ColorRes
    private fun getBackgroundColor(isSelected: Boolean): Int {
        return if (isSelected) R.color.selected_item_list_background_color else R.color.dedicated_player_background_color
    }
}
