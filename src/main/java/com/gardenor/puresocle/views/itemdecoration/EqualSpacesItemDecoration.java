/*
 * Adds equal spacing around RecyclerView items, splitting each inner gap in half between
 * neighbours so that edges and gaps come out the same. getItemOffsets lets the base class note a
 * banner, then picks grid or list handling from the layout manager. The banner itself gets no
 * offsets, and later positions are shifted down by one.
 */
package com.gardenor.puresocle.views.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EqualSpacesItemDecoration extends BannerItemDecoration {
  private int left;
  private int right;
  private int top;
  private int bottom;

  public EqualSpacesItemDecoration(int top, int bottom, int left, int right) {
    super();
    this.left = left;
    this.right = right;
    this.top = top;
    this.bottom = bottom;
  }

  public EqualSpacesItemDecoration(int topBottom, int leftRight) {
    this.left = leftRight;
    this.right = leftRight;
    this.top = topBottom;
    this.bottom = topBottom;
  }

  /**
   * Float values are truncated, not rounded: 12.9f becomes 12.
   */
  public EqualSpacesItemDecoration(float topBottom, float leftRight) {
    this((int) topBottom, (int) leftRight);
  }

  public EqualSpacesItemDecoration(int space) {
    this.left = space;
    this.right = space;
    this.top = space;
    this.bottom = space;
  }

  public EqualSpacesItemDecoration(float space) {
    this((int) space);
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

    // The banner returns before any offset is set, so the banner row stays flush.
    if (isBannerView(view))
      return;

    // Only items measured after the banner are shifted, because hasBanner becomes true in
    // super.getItemOffsets for the banner view.
    if (hasBanner)
      itemPosition--;

    // Only the first row gets top spacing; every item gets bottom spacing, so rows are separated
    // by one bottom value.
    if (itemPosition < columnCount) {
      outRect.top = top;
    }
    // Example with 3 columns and left = right = 16: position 0 gets 16/8, position 1 gets 8/8 and
    // position 2 gets 8/16, so each inner gap is 8 + 8 = 16, the same as the outer edges. A single
    // column keeps the full value on both sides.
    if (itemPosition % columnCount == 0) {
      outRect.left = left;
      outRect.right = columnCount == 1 ? right : right / 2;
    } else if ((itemPosition + 1) % columnCount == 0) {
      outRect.left = left / 2;
      outRect.right = right;
    } else {
      outRect.left = left / 2;
      outRect.right = right / 2;
    }
    outRect.bottom = bottom;
  }

  protected void offsetList(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
    int itemPosition = parent.getChildAdapterPosition(view);

    if (isBannerView(view))
      return;

    if (hasBanner)
      itemPosition--;

    // Vertical lists get no offsets here.
    if (linearLayoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
      if (itemPosition == 0) {
        outRect.left = left;
        outRect.right = right / 2;
      } else if (itemPosition == state.getItemCount() - (hasBanner ? 2 : 1)) {
        outRect.left = left / 2;
        outRect.right = right;
      } else {
        outRect.right = right / 2;
        outRect.left = left / 2;
      }

      outRect.bottom = bottom;
      outRect.top = top;
    }
  }
}
