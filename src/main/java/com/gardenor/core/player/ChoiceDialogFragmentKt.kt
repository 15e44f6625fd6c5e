/*
 * Inflates one popup row per item view model into this ViewGroup, in list order, and appends each
 * row after any existing children. Every row except the first gets a top margin of
 * small_player_margin and keeps its other margins. An empty list adds nothing.
 */
@file:JvmName("ChoiceDialogFragmentKt")

package com.gardenor.core.player

import android.view.LayoutInflater
import android.view.ViewGroup

import com.gardenor.core.player.vm.ChoiceItemViewModel
import com.gardenor.core.playerwrapper.R
import com.gardenor.core.playerwrapper.databinding.PopupChoiceBinding

fun ViewGroup.setChoices(choiceViewModels: List<ChoiceItemViewModel<*>>) {
    val inflater = LayoutInflater.from(context)
    choiceViewModels.forEachIndexed { index, viewModel ->
        PopupChoiceBinding.inflate(inflater, this@setChoices, false).apply {
            vm = viewModel
        }.root.also {
            if (index != 0) {
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                val topMargin =
                    it.resources.getDimensionPixelOffset(R.dimen.small_player_margin)
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    topMargin,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
                // The changed params are assigned back so the new top margin takes effect.
                it.layoutParams = layoutParams
            }
            addView(it)
        }
    }
}
