/*
 * Spaces out the items of a RecyclerView list and draws a thin, semi-transparent grey horizontal
 * line below the visible items. The constructor halves the requested vertical and horizontal gaps
 * into per-side values. getItemOffsets turns these into each item's outer offsets through
 * offsetGrid, and onDraw uses the same bottom value to place each line beneath the child's bottom
 * edge. Lines span the parent's width inside its horizontal padding. Positions 0 and the adapter's
 * last position get a line only when the matching flag is set.
 */
package com.gardenor.puresocle.views.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemListDividerDecoration extends BannerItemDecoration {

    static final int DIVIDER_HEIGHT = 3;

    final Paint paintLine = new Paint();

    int spaceTop;
    int spaceBottom;
    int spaceLeft;
    int spaceRight;
    boolean mShowFirstItem = false;
    boolean mShowLastItem = false;

    public SpaceItemListDividerDecoration(int spaceVertical, int spaceHorizontal, boolean showFirstItem, boolean showLastItem) {
        super();
        mShowFirstItem = showFirstItem;
        mShowLastItem = showLastItem;
        paintLine.setStyle(Paint.Style.FILL_AND_STROKE);
        paintLine.setColor(Color.argb(102, 204, 204, 204));
        paintLine.setStrokeWidth(2);

        // Each side gets half the requested gap, so two neighbouring items add up to the full
        // value. For example, a spaceVertical of 20 gives spaceTop and spaceBottom of 10, and an
        // odd 21 also gives 10 through integer division.
        spaceTop = spaceBottom = spaceVertical / 2;
        spaceLeft = spaceRight = spaceHorizontal / 2;
    }

    /**
     *
     * @param outRect : offsets to set for the item
     * @param view : current view
     * @param parent : not used
     * @param state : not used
     */
    public void offsetGrid(Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // The vertical offsets are halved again, and the bottom offset also reserves
        // DIVIDER_HEIGHT. With spaceTop and spaceBottom at 10, top is 5 and bottom is 5 + 3 = 8,
        // while left and right keep their full 10.
        outRect.top = spaceTop / 2;
        outRect.left = spaceLeft;
        outRect.right = spaceRight;
        outRect.bottom = (spaceBottom / 2) + DIVIDER_HEIGHT;
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View viewAt, RecyclerView parentView, @NonNull RecyclerView.State state) {
        // offsetGrid assigns all four sides of outRect, so whatever the base class set here is
        // overwritten.
        super.getItemOffsets(outRect, viewAt, parentView, state);

        offsetGrid(outRect, viewAt, parentView, state);
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a LinearLayoutManager or a subclass; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        int firstPosition = manager.findFirstVisibleItemPosition();
        int lastPosition = manager.findLastVisibleItemPosition();

        int dividerLeft = parent.getPaddingLeft();
        int dividerRight = parent.getWidth() - parent.getPaddingRight();

        RecyclerView.Adapter adapter = parent.getAdapter();

        for (int i = firstPosition; i <= lastPosition; i++) {
            // && binds tighter than ||. So position 0 is skipped when first-item lines are off,
            // and the last adapter position or beyond is skipped when last-item lines are off.
            if (!mShowFirstItem && i == 0 || !mShowLastItem && adapter.getItemCount() - 1 <= i) {
                continue;
            }

            View childView = manager.findViewByPosition(i);

            int dividerTop = childView.getBottom() + childView.getPaddingBottom();

            // This reduces to dividerTop + (spaceBottom + DIVIDER_HEIGHT) / 2. With spaceBottom 10
            // and a child ending at y 100 with no bottom padding, the line lands at 100 + 13 / 2 =
            // 106.
            int paddingBottomBounds = dividerTop + (spaceBottom + dividerTop + DIVIDER_HEIGHT - dividerTop) / 2;

            dividerTop = paddingBottomBounds;
            int dividerBottom = dividerTop + DIVIDER_HEIGHT;

            // Only the top y is used; the line's thickness comes from the stroke width of 2 set in
            // the constructor.
            c.drawLine(dividerLeft,
                    dividerTop,
                    dividerRight,
                    dividerTop,
                    paintLine);
        }
    }
}
