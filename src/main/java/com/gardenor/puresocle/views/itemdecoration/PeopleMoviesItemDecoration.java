/*
 * Spaces a person's movie list. Every item gets the top and bottom gap and half side gaps, except
 * that the first content item gets the full firstLeft on its left. Positions are shifted down by
 * one once the base class has seen a banner.
 */
package com.gardenor.puresocle.views.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PeopleMoviesItemDecoration extends BannerItemDecoration {
    private int left;
    private int right;
    private int top;
    private int bottom;
    private int firstLeft;

    public PeopleMoviesItemDecoration(int firstLeft, int leftRight, int topBottom) {
        this.left = leftRight;
        this.right = leftRight;
        this.top = topBottom;
        this.bottom = topBottom;
        this.firstLeft = firstLeft;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Applied whatever layout manager is set, since no type check is made.
        offsetList(outRect, view, parent, state);
    }

    protected void offsetList(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);

        if (this.hasBanner)
            itemPosition--;

        // Example with firstLeft 24 and leftRight 16: item 0 gets 24 left and 8 right, later items
        // get 8 and 8, so gaps between items are 16.
        if (itemPosition == 0) {
            outRect.left = firstLeft;
            outRect.right = right / 2;
        } else {
            outRect.right = right / 2;
            outRect.left = left / 2;
        }

        outRect.bottom = bottom;
        outRect.top = top;
    }
}
