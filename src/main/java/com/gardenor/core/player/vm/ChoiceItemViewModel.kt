/*
 * Binds one choice row; toggle selects this row's index in the owning ChoiceViewModel.
 */
package com.gardenor.core.player.vm

import androidx.databinding.ObservableBoolean

class ChoiceItemViewModel<Q>(
    private val index: Int,
    val title: CharSequence,
    val selected: ObservableBoolean,
    val viewModel: ChoiceViewModel<Q>
) {
    fun toggle() {
        viewModel.toggleChoice(index)
    }
}
