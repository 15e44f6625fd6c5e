/*
 * Derives the player bar's title, subtitle, line count and post-roll preview text from the current
 * video, an ad-playing flag and a playback position. It also exposes bar click and close as single
 * events. Each combined value switches on one source and maps the other, so it updates when either
 * one changes.
 */
package com.gardenor.core.player.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.gardenor.core.player.base.BaseVM
import com.gardenor.core.player.model.Video
import com.gardenor.core.player.utils.SingleLiveEvent
import com.gardenor.core.player.utils.call
import com.gardenor.core.player.view.PlayerBarText

class PlayerBarVM(application: Application) : BaseVM<Video>(application) {

    val videoTitle: MutableLiveData<String?> =
        data.map { it.title } as MutableLiveData<String?>
    val videoSubTitle: LiveData<String?> = data.map { it.subTitle }
    val adPlaying: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Emits nothing until adPlaying is given a value, since it starts empty; while an ad plays,
     * the title becomes a parameter text instead of the video title.
     */
    val title: LiveData<PlayerBarText> =
        videoTitle.switchMap { title ->
            adPlaying.map { isAdPlaying ->
                if (isAdPlaying) PlayerBarText.Parameter(arrayOf(), true) else PlayerBarText.String(title)
            }
        }
    val subTitle: LiveData<PlayerBarText> =
        videoSubTitle.switchMap { subTitle ->
            adPlaying.map { isAdPlaying ->
                if (isAdPlaying) PlayerBarText.None else PlayerBarText.String(subTitle)
            }
        }
    val titleMaxLines: LiveData<Int> = adPlaying.map { isAdPlaying ->
        if (isAdPlaying) 2 else 1
    }
    val progressBarColor: MutableLiveData<Int?> = MutableLiveData(null)
    val position = MutableLiveData<Long>()
    val postRollVideoTitle = MutableLiveData<String?>()
    /**
     * A null post-roll title gives None; otherwise the position, as text, and the title are passed
     * as parameters.
     */
    val postRollPreviewTitle: LiveData<PlayerBarText> =
        postRollVideoTitle.switchMap { videoTitle ->
            position.map {
                if (videoTitle == null) PlayerBarText.None
                else PlayerBarText.Parameter(arrayOf(it.toString(), videoTitle))
            }
        }


    val playerBarClickEvent: SingleLiveEvent<Unit?> = SingleLiveEvent()
    val closeBarEvent: SingleLiveEvent<Unit?> = SingleLiveEvent()

    fun onBarClick() {
        playerBarClickEvent.call()
    }

    fun onCloseBar() {
        closeBarEvent.call()
    }
}
