/*
 * Pairs the large smart native ad cell layout with the binding it inherits unchanged from
 * SmartNativeViewHolder.
 */
package com.gardenor.puresocle.views.viewholder.smart;

import android.view.View;

import com.gardenor.puresocle.R;

public class LargeSmartNativeViewHolder extends SmartNativeViewHolder {

    public static final int LAYOUT_ID = R.layout.cell_native_smart_large;

    public LargeSmartNativeViewHolder(View itemView) {
        super(itemView);
    }

}
