/*
 * Specializes the generic choice dialog for QualitySource items and a QualityViewModel.
 * newInstance stores the choices and the preselected index in the fragment's arguments bundle and
 * attaches the view model directly.
 */
package com.gardenor.core.player

import androidx.core.os.bundleOf
import com.gardenor.core.player.model.QualitySource
import com.gardenor.core.player.vm.QualityViewModel

class QualityDialogFragment : ChoiceDialogFragment<QualitySource, QualityViewModel>() {
    override var viewModel: QualityViewModel? = null

    companion object {
        fun newInstance(
            qualities: Array<QualitySource>,
            selectedIndex: Int,
            vm: QualityViewModel? = null
        ): QualityDialogFragment {
            val bundle = bundleOf("qualities" to qualities, "selectedIndex" to selectedIndex)
            val qualityDialog = QualityDialogFragment()
            qualityDialog.arguments = bundle
            // The view model is set as a plain field, outside the arguments bundle.
            qualityDialog.viewModel = vm
            return qualityDialog
        }
    }
}
