/*
 * Entity row holder that inherits its binding and click handling unchanged and only names the grid
 * cell layout.
 */
package com.gardenor.puresocle.views.viewholder.entity;

import android.view.View;

import com.gardenor.puresocle.R;

public class EntityGridViewHolder extends EntityViewHolder {
    public static final int LAYOUT_ID = R.layout.cell_people_grid;

    public EntityGridViewHolder(View itemView) {
        super(itemView);
    }
}
