/*
 * Draws a thin translucent grey divider under each visible settings row except the last.
 * getItemOffsets reserves dividerHeight pixels below every item. onDraw paints the divider into
 * that reserved space for the visible range reported by the LinearLayoutManager.
 */
package com.gardenor.puresocle.views.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SettingsItemDividerDecoration extends BannerItemDecoration {
  /**
   * Divider thickness in pixels, used both for the reserved space and for drawing.
   */
  final int dividerHeight;
  final Paint paint = new Paint();

  public SettingsItemDividerDecoration() {
    super();
    this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.paint.setColor(Color.argb(0x66, 0xcc, 0xcc, 0xcc));
    this.dividerHeight = 2;
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    // Requires a LinearLayoutManager or a subclass of it, and an adapter that has been set.
    final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

    final int minVisibleChildIndex = layoutManager.findFirstVisibleItemPosition();
    final int maxVisibleChildIndex = layoutManager.findLastVisibleItemPosition();

    final int paddingLeft = parent.getPaddingLeft();
    final int width = parent.getWidth();
    final int paddingRight = parent.getPaddingRight();

    final RecyclerView.Adapter adapter = parent.getAdapter();

    // On an empty list both visible positions are -1 and the adapter count minus 1 is also -1, so
    // the single pass is skipped and nothing is drawn.
    for (int childIndex = minVisibleChildIndex; childIndex <= maxVisibleChildIndex; ++childIndex) {
      if (adapter.getItemCount() - 1 <= childIndex) {
        continue; // don't draw divider for last item
      }

      final View childAt = layoutManager.findViewByPosition(childIndex);
      final int top_divider_start = childAt.getBottom();
      final int bottom_divider_start = top_divider_start + dividerHeight;
      // Spans the width inside the parent's horizontal padding, from the row's bottom down by
      // dividerHeight.
      c.drawRect(paddingLeft, top_divider_start, width - paddingRight, bottom_divider_start, paint);
    }
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);

    // set replaces any offsets already present, so every item, the last included, reserves the
    // gap; only the drawing skips the last item.
    outRect.set(0, 0, 0, dividerHeight);
  }
}
