/*
 * Spaces small news cells in a section list or grid. getItemOffsets works out the span count and
 * the item's span index, defaulting to one span at index 0 when the layout manager is not a grid.
 * offsetGrid turns those values into offsets. Only views with id small_news_container are offset;
 * all others, the banner included, keep zero offsets.
 */
package com.gardenor.puresocle.views.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.puresocle.R;

public class SectionNewsVerticalGridDecoration extends BannerItemDecoration {
    private int outSpacing;
    private int innerspacing;
    private int topSpacing;

    /**
     * The third argument is stored as topSpacing and is used as the vertical gap in both branches.
     */
    public SectionNewsVerticalGridDecoration(int outSpacing, int inSpacing, int bottomSpacing) {
        this.innerspacing = inSpacing;
        this.outSpacing = outSpacing;
        this.topSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int spanCount = 1;
        int spanIndex = 0;
        int itemPosition = parent.getChildAdapterPosition(view);

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // The span index comes from the span size lookup, so it takes into account items that
            // span several columns.
            spanIndex = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanIndex(itemPosition, spanCount);
        }
        offsetGrid(outRect, view, parent, state, spanCount, spanIndex);
    }

    public void offsetGrid(Rect outRect, View view, RecyclerView parent, RecyclerView.State state, int spanCount, int spanIndex) {
        // Works for both lists and grids because GridLayoutManager extends LinearLayoutManager;
        // any other manager fails this cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int itemPosition = parent.getChildAdapterPosition(view);
        int itemCount = layoutManager.getItemCount();

        if (view.getId() == R.id.small_news_container) {
            // Single column: both sides get the outer spacing, and the vertical gap is halved
            // above and below so that neighbours add up to one topSpacing. The first item gets no
            // top half.
            if (spanCount == 1) {
                outRect.left = outSpacing;
                outRect.right = outSpacing;

                // Shifted past the banner so that the first news item after it also gets no top
                // gap.
                if (hasBanner)
                    itemPosition--;
                if (itemPosition > 0) {
                    outRect.top = topSpacing / 2;
                }
                if (itemPosition < itemCount) {
                    outRect.bottom = topSpacing / 2;
                }
            } else {
                // In a multi-column layout each cell gets the full vertical gap below it.
                outRect.bottom = topSpacing;

                // Example with 2 spans, outSpacing 16 and innerspacing 8: span 0 gets 16 left and
                // 8 right, span 1 gets 4 left and 16 right, giving a 12 px inner gap.
                if (spanIndex == 0) {
                    outRect.left = outSpacing;
                    outRect.right = innerspacing;
                } else if (spanIndex > 0 && spanIndex == spanCount - 1) {
                    outRect.left = innerspacing / 2;
                    outRect.right = outSpacing;
                } else {
                    outRect.left = innerspacing / 2;
                    outRect.right = innerspacing;
                }
            }
        }
    }
}
