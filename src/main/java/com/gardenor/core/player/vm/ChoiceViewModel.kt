/*
 * Holds a list of choices and one selected index that the item rows observe, then reports the pick
 * through choiceSelectedEvent. A subclass fills the choices and the starting index through the
 * protected init. getChoicesViewModels builds one row per choice, and validate emits the selection
 * and then closes.
 */
package com.gardenor.core.player.vm

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.gardenor.core.player.base.BaseVM
import com.gardenor.core.player.utils.SingleLiveEvent
import com.gardenor.core.player.utils.call
import com.gardenor.util.collection.IntObjectPair

abstract class ChoiceViewModel<Q>(application: Application) : BaseVM<Q>(application) {

    private var choices: List<Q> = emptyList()
    /**
     * -1 means no selection; clearIndex restores it.
     */
    private var selectedIndex: ObservableInt = ObservableInt().apply { set(-1) }

    val choiceSelectedEvent: SingleLiveEvent<IntObjectPair<Q>?> = SingleLiveEvent()
    val closeEvent: SingleLiveEvent<Unit?> = SingleLiveEvent()

    abstract fun init(bundle: Bundle)

    abstract fun getTitle(): CharSequence
    protected abstract fun getTitle(quality: Q): CharSequence

    fun getChoicesViewModels(): List<ChoiceItemViewModel<*>> {
        return choices.mapIndexed { i, choice ->
            val title = getTitle(choice)
            ChoiceItemViewModel(
                index = i,
                title = title,
                // Recomputed whenever the selected index changes
                selected = object : ObservableBoolean(selectedIndex) {
                    override fun get(): Boolean {
                        return i == selectedIndex.get()
                    }
                },
                viewModel = this
            )
        }
    }

    protected fun init(choices: List<Q>, selectedIndex: Int) {
        this.choices = choices
        this.selectedIndex.set(selectedIndex)
    }

    fun toggleChoice(index: Int) {
        selectedIndex.set(index)
    }

    fun validate() {

        // An index outside choices, such as -1, emits null instead of a pair.
        choiceSelectedEvent.value = selectedIndex.get().let { selectedIndex ->
            choices.getOrNull(selectedIndex)?.let{
                IntObjectPair(selectedIndex, it)
            }
        }
        // Closes even when nothing was selected.
        close()
    }

    fun getIndexOf(q: Q) = choices.indexOf(q)

    fun close() {
        closeEvent.call()
    }

    fun clearIndex() {
        selectedIndex.set(-1)
    }

    fun isSelected(index: Int) = selectedIndex.get() == index

}
