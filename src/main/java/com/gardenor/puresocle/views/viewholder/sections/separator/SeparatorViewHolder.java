/*
 * Holds a static separator cell inflated from layoutId; it has no bind step, so nothing changes
 * when the cell is reused.
 */
package com.gardenor.puresocle.views.viewholder.sections.separator;

import android.view.View;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;

public class SeparatorViewHolder extends BaseViewHolder {
    public static final int layoutId = R.layout.cell_separator;

    public SeparatorViewHolder(View itemView) {
        super(itemView);
    }
}
