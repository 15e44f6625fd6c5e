/*
 * Binds a NewsBase to a flash-info cell through data binding: each bind builds a FlashInfoVM from
 * the row's context and sets it on the cell's binding.
 */
package com.gardenor.puresocle.views.viewholder.flashInfo;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.databinding.CellBindingFlashInfoBinding;
import com.gardenor.puresocle.ui.viewmodel.flashinfo.FlashInfoVM;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;

public class FlashInfoViewHolder extends BaseViewHolder {
    public static final int LAYOUT_ID = R.layout.cell_binding_flash_info;

    private CellBindingFlashInfoBinding mBinding;

    public FlashInfoViewHolder(View itemView) {
        super(itemView);
        mBinding = DataBindingUtil.bind(itemView);
    }

    public void bind(NewsBase newsBase) {
        mBinding.setVariable(1, FlashInfoVM.build(getContext(), newsBase, 0));
        // Applied at once so that a recycled row shows the new item now rather than after the next
        // scheduled binding pass.
        mBinding.executePendingBindings();
    }
}
