/*
 * Adds horizontal margins only at the outer edges of a vertical list or grid, leaving inner gaps
 * untouched. After the base class records a banner, grids give the first column a left margin and
 * the last column a right margin. Vertical lists give every row both margins, while banners and
 * horizontal lists get none.
 */
package com.gardenor.puresocle.views.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PaddingItemDecoration extends BannerItemDecoration {
  private int left;
  private int right;

  public PaddingItemDecoration(int margin) {
    super();
    setMargins(margin);
  }

  /**
   * Both sides share one value, and offsets computed after this call use it.
   */
  public void setMargins(int margin) {
    this.left = margin;
    this.right = margin;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);

    if (parent.getLayoutManager() instanceof GridLayoutManager) {
      offsetGrid(outRect, view, parent, state);
    } else {
      offsetList(outRect, view, parent, state);
    }
  }

  protected void offsetGrid(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
    int columnCount = gridLayoutManager.getSpanCount();
    int itemPosition = parent.getChildPosition(view);

    if (isBannerView(view))
      return;

    // Shifted past the banner so that columns are counted from the first content item.
    if (hasBanner)
      itemPosition--;

    // Example with 3 columns: positions 0, 3 and 6 get the left margin, positions 2, 5 and 8 get
    // the right margin, and the middle column gets neither.
    if (itemPosition % columnCount == 0) {
      outRect.left = left;
    } else if ((itemPosition + 1) % columnCount == 0) {
      outRect.right = right;
    }
  }

  protected void offsetList(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();

    // Horizontal lists and the banner return early with zero offsets.
    if (isBannerView(view) || linearLayoutManager.getOrientation() == RecyclerView.HORIZONTAL)
      return;

    outRect.left = left;
    outRect.right = right;
  }
}
