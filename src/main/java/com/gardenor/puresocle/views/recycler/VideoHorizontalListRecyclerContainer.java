/*
 * Base for horizontal media strips that draw each item in a horizontal video cell. The source
 * string, set by init, setSource or restore, is handed to each VideoViewHolder when the holder is
 * created, not when data is bound. Subclasses supply the data and the remaining container details.
 * The source is written to and read from the Bundle under its own key.
 */
package com.gardenor.puresocle.views.recycler;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.viewholder.video.VideoViewHolder;
import com.gardenor.puresoclesdk.model.object.Media;

public abstract class VideoHorizontalListRecyclerContainer extends HorizontalRecyclerContainer<Media> {

    private static final String SOURCE = "source";

    private String mSource;

    public VideoHorizontalListRecyclerContainer(Context context) {
        super(context);
    }

    /**
     * Only stores the source; the parent's init is not called.
     */
    public void init(String source) {
        mSource = source;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(SOURCE, mSource);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // getString returns null if the key was never saved.
        mSource = savedInstanceState.getString(SOURCE);
    }

    public void setSource(String source) {
        mSource = source;
    }

    @Override
    protected EasyAdapter<?> createAdapter() {
        return new Adapter();
    }

    protected class Adapter extends HorizontalRecyclerContainer.Adapter {

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View v, ViewGroup parent, int viewType) {

            if (viewType == R.layout.cell_video_horizontal) {
                // The source is captured when the holder is created. A later setSource reaches
                // only holders created after it; recycled holders keep the old value.
                return new VideoViewHolder(v, mSource);
            }

            return super.onCreateViewHolder(v, parent, viewType);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object object, int position, int viewType) {

            VideoViewHolder viewHolder;
            Media media;
            viewHolder = (VideoViewHolder) holder;
            media = (Media) object;

            // Only the media item is bound here.
            viewHolder.bind(media);
        }

        @Override
        protected int getDataViewType(Object o, int position) {

            // Every media item uses the same horizontal video layout.
            return R.layout.cell_video_horizontal;
        }
    }
}
