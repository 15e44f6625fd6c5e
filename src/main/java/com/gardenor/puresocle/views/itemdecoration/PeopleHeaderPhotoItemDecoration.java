/*
 * Spaces the photo grid in a person's header, offsetting items only when the layout is a grid. The
 * first content item gets half of firstLeft on its left. Other items get half gaps on both sides,
 * and every other one also gets a bottom gap. The banner is skipped, and positions after it are
 * shifted down by one.
 */
package com.gardenor.puresocle.views.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PeopleHeaderPhotoItemDecoration extends BannerItemDecoration {
    private final int firstLeft;
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    public PeopleHeaderPhotoItemDecoration(int firstLeft, int leftRight, int topBottom) {
        this.left = leftRight;
        this.right = leftRight;
        this.top = topBottom;
        this.bottom = topBottom;
        this.firstLeft = firstLeft;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            offsetGrid(outRect, view, parent, state);
        }
    }

    protected void offsetGrid(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildPosition(view);

        if (isBannerView(view))
            return;

        if (hasBanner)
            itemPosition--;

        // The first item gets half of firstLeft on the left, half the side gap on the right, and
        // no bottom gap.
        if (itemPosition == 0) {
            outRect.left = firstLeft / 2;
            outRect.right = right / 2;
            return;
        }
        // Incremented so parity counts from 1. Example: position 1 becomes 2 and gets the bottom
        // gap; position 2 becomes 3 and does not.
        itemPosition++;

        if (itemPosition % 2 == 0)
            outRect.bottom = bottom;
        outRect.left = left / 2;
        outRect.right = right / 2;
    }
}
