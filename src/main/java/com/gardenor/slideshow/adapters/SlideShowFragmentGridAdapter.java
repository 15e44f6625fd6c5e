/*
 * Feeds a RecyclerView grid from a SlideshowFragmentInterface, which supplies the item count,
 * binds each cell's ImageView and releases it when recycled. When the interface has items, is
 * pageable and reports a next page, one extra trailing item shows a progress layout instead of a
 * cell. getItemCount and getItemViewType must agree on that rule. Every cell shares one click
 * listener and carries its adapter position as a tag, so the listener can tell which cell was
 * clicked.
 */
package com.gardenor.slideshow.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.slideshow.R;
import com.gardenor.slideshow.interfaces.SlideshowFragmentInterface;

public class SlideShowFragmentGridAdapter extends RecyclerView.Adapter {

    /**
     * A resource id is used as the view type; resource ids are never 0, so this differs from the
     * default type that super returns.
     */
    private final static int PROGRESS_VIEW_TYPE = R.id.gardenor_slideshow_progress_type;

    private LayoutInflater mInflater;
    private SlideshowFragmentInterface mInterface;
    private View.OnClickListener mClickListener;
    private int mImageSize;

    public SlideShowFragmentGridAdapter(Context context, SlideshowFragmentInterface fragmentInterface, View.OnClickListener onClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mInterface = fragmentInterface;
        mClickListener = onClickListener;
    }

    /**
     * Size handed to every bind; it stays 0 until this is called.
     */
    public void setImageSize(final int imageSize) {
        mImageSize = imageSize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view;
        if (viewType == PROGRESS_VIEW_TYPE) {
            view = mInflater.inflate(R.layout.gardenor_slideshow_grid_progress, parent, false);
        } else {
            view = mInflater.inflate(R.layout.gardenor_slideshow_grid_cell, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) != PROGRESS_VIEW_TYPE) {
            // Cells are cast to ImageView, so the cell layout's root must be an ImageView.
            mInterface.bindGridImageView((ImageView) holder.itemView, mImageSize, position);
            holder.itemView.setTag(R.id.gardenor_slideshow_click_tag_id, position);
            holder.itemView.setOnClickListener(mClickListener);
        }
    }

    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // Only ImageView roots are handed back to the interface for release.
        if (view instanceof ImageView) {
            mInterface.recycleGridImageView((ImageView) view);
        }
    }

    @Override
    public int getItemCount() {
        final int count = mInterface.getItemCount();
        // With 20 items and a next page this returns 21, and position 20 is the progress row; with
        // 0 items no progress row is added.
        return count + (count > 0 && mInterface.isPageable() && mInterface.hasNextPage() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The index one past the last real item is the progress row, matching the extra count
        // added in getItemCount.
        if (position == mInterface.getItemCount() && mInterface.isPageable() && mInterface.hasNextPage()) {
            return PROGRESS_VIEW_TYPE;
        } else {
            return super.getItemViewType(position);
        }
    }


    private class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(final View view) {
            super(view);
        }
    }
}
