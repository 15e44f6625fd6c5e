/*
 * Supplies the small smart native ad cell layout id and reuses SmartNativeViewHolder's view lookup
 * and binding unchanged.
 */
package com.gardenor.puresocle.views.viewholder.smart;

import android.view.View;

import com.gardenor.puresocle.R;

public class SmallSmartNativeViewHolder extends SmartNativeViewHolder {

    public final static int layoutId = R.layout.cell_native_smart_small;

    public SmallSmartNativeViewHolder(final View itemView) {
        super(itemView);
    }
}
