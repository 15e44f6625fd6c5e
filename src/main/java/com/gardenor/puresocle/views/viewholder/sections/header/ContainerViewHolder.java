/*
 * Hosts a view built elsewhere inside a FrameLayout cell, so the item view must be a FrameLayout.
 */
package com.gardenor.puresocle.views.viewholder.sections.header;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;

public class ContainerViewHolder extends BaseViewHolder {

    public static final int viewTypeId = R.id.container_view_holder;

    public ContainerViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(ViewGroup customView) {
        // Compares the first child by identity, so rebinding the same view leaves it in place. A
        // different view replaces all children, and the cell becomes full width with content
        // height.
        if(((FrameLayout)itemView).getChildAt(0) != customView) {
            ((FrameLayout)itemView).removeAllViews();
            ((FrameLayout)itemView).addView(customView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
    }
}
