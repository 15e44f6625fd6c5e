package com.gardenor.puresocle.views.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces only between items: outer edges of the grid or list get nothing. Each side gets half so
 * two neighbours make one full gap.
 */
public class InnerSpaceItemDecoration extends BannerItemDecoration {

  int spaceTop, spaceBottom, spaceLeft, spaceRight;

  public InnerSpaceItemDecoration(int verticalSpace, int horizontalSpace) {
    this.spaceTop = verticalSpace;
    this.spaceBottom = verticalSpace;
    this.spaceLeft = horizontalSpace;
    this.spaceRight = horizontalSpace;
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

  public void offsetGrid(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
    int itemPosition = parent.getChildAdapterPosition(view);
    int columnCount = layoutManager.getSpanCount();
    // Includes a banner item if the adapter has one.
    int childCount = layoutManager.getItemCount();

    if (isBannerView(view))
      return;

    if (hasBanner)
      itemPosition--;

    // No top space on the first row.
    if (itemPosition > columnCount - 1) {
      outRect.top = spaceTop / 2;
    }
    // Example: 3 columns, 12 px gives col0 right 6, col1 left 6 and right 6, col2 left 6, so gaps
    // are 12.
    if (itemPosition % columnCount != 0)
      outRect.left = spaceLeft / 2;
    if ((itemPosition + 1) % columnCount != 0)
      outRect.right = spaceRight / 2;

    // No bottom space on the last columnCount positions.
    if (itemPosition < childCount - columnCount) {
      outRect.bottom = spaceBottom / 2;
    }
  }

  public void offsetList(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    if (isBannerView(view))
      return;

    int itemPosition = parent.getChildAdapterPosition(view);

    if (hasBanner)
      itemPosition--;

    // The first item gets no top space. Every item gets half of each other side.
    if (itemPosition > 0) {
      outRect.top = spaceTop / 2;
    }
    outRect.left = spaceLeft / 2;
    outRect.right = spaceRight / 2;
    outRect.bottom = spaceBottom / 2;
  }
}
