/*
 * Base for item decorations that detect an ad banner row. getItemOffsets sets hasBanner once any
 * EasyBannerContainer child is measured; subclasses call it first, then shift positions by one to
 * skip the banner.
 */
package com.gardenor.puresocle.views.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.ads.views.EasyBannerContainer;

public abstract class BannerItemDecoration extends RecyclerView.ItemDecoration {
  /**
   * Once true it is never reset, so it holds for the rest of the decoration's life.
   */
  protected boolean hasBanner = false;

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    if (isBannerView(view)) {
      hasBanner = true;
    }
  }

  public boolean isBannerView(View view) {
    return view instanceof EasyBannerContainer;
  }
}
