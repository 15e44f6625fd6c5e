/*
 * Horizontal, single-row, pageable base listing. It gives the recycler a left margin without
 * clipping, spaces items evenly, and uses horizontal container and error layouts. Paging goes on
 * while hasNextPage is true, and callers switch it off through setHasNextPage. Swipe-to-refresh is
 * off.
 */
package com.gardenor.puresocle.fragments.listings.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.itemdecoration.EqualSpacesItemDecoration;

public abstract class HorizontalReloadRecyclerFragment<T extends Parcelable> extends BaseRecyclerFragment<T> {

    /**
     * Starts true and is never reset in this class, so after setHasNextPage(false) paging stays
     * off until a caller sets it back.
     */
    protected boolean hasNextPage = true;

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    @Override
    protected void onCreateViewSpecific(@NonNull LayoutInflater inflater, @NonNull View parentView, Bundle savedInstanceState) {
        super.onCreateViewSpecific(inflater, parentView, savedInstanceState);
        // Only the left padding changes, to getMargin; the other sides keep their values. With
        // clipToPadding off, items scroll through that margin instead of being cut at it.
        getRecyclerView().setPadding(getMargin(), getRecyclerView().getPaddingTop(), getRecyclerView().getPaddingRight(), getRecyclerView().getPaddingBottom());
        getRecyclerView().setClipToPadding(false);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The top and bottom space comes from the dimension resource, and the gap between items
        // comes from getInnerPaddingSize, which subclasses may override.
        return new EqualSpacesItemDecoration(getResources()
                .getDimension(R.dimen.horizontal_listing_recycler_space_top_bottom), getInnerPaddingSize());
    }

    @Override
    public boolean hasNextPage() {
        return hasNextPage;
    }

    @Override
    public boolean isPageable() {
        return true;
    }

    public int getMargin() {
        // The int cast drops the fraction of the dimension, giving whole pixels.
        return (int) getResources().getDimension(R.dimen.horizontal_listing_recycler_margin);
    }

    public int getInnerPaddingSize() {
        return (int) getResources().getDimension(R.dimen.horizontal_listing_recycler_space_side);
    }

    @Override
    protected
    @LayoutRes
    int getErrorLayoutId() {
        return R.layout.view_error_horizontal;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_container_horizontal;
    }

    /**
     * Enforces a single column for the layout manager.
     */
    @Override
    public int getNbColumns() {
        return 1;
    }

    @Override
    public @RecyclerView.Orientation
    int getRecyclerOrientation() {
        return RecyclerView.HORIZONTAL;
    }

    @Override
    protected boolean hasSwipeToRefresh() {
        return false;
    }
}
