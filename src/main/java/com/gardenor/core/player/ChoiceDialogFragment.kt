/*
 * Base dialog that shows a list of choices backed by a subclass-provided ChoiceViewModel. onCreate
 * makes the dialog dismiss on the model's closeEvent and initialises the model from the arguments.
 * onCreateDialog binds the model into the layout. onDismiss clears the model's index. If viewModel
 * is still null at onCreate, nothing is observed or initialised.
 */
package com.gardenor.core.player

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment

import com.gardenor.core.player.vm.ChoiceViewModel
import com.gardenor.core.playerwrapper.databinding.ChoiceFragmentBinding

abstract class ChoiceDialogFragment<T, VM : ChoiceViewModel<T>> : AppCompatDialogFragment() {

    private val inflater: LayoutInflater by lazy { LayoutInflater.from(requireContext()) }

    protected abstract var viewModel: VM?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel?.run {
            closeEvent.observe(this@ChoiceDialogFragment) {
                dismissAllowingStateLoss()
            }
            // Missing arguments fall back to Bundle.EMPTY, so init always gets a non-null bundle.
            init(arguments ?: Bundle.EMPTY)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel?.clearIndex()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertBuilder = AlertDialog.Builder(requireContext())
        val root = ChoiceFragmentBinding.inflate(inflater).also {
            // The lifecycle owner lets the binding observe the model's LiveData.
            it.lifecycleOwner = this
            it.vm = viewModel
        }.root
        alertBuilder.setView(root)
        return alertBuilder.create()
    }
}
