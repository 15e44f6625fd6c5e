/*
 * Abstract base for horizontal carousels of Media items. It declares Media as the data class and
 * supplies an adapter that gives real items the cell_video_horizontal layout and a
 * VideoViewHolder. Other rows fall through to the parent adapter. Holders receive the source
 * stored in the fragment's arguments.
 */
package com.gardenor.puresocle.fragments.listings.video;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.listings.base.HorizontalFixHeaderReloadRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.NativeAdsHorizontalReloadRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.video.VideoViewHolder;
import com.gardenor.puresoclesdk.model.object.Media;

public abstract class VideoHorizontalListRecyclerFragment extends HorizontalFixHeaderReloadRecyclerFragment<Media> {

    @Override
    protected Class<?> getDataClass() {
        return Media.class;
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Media> mRecycler) {
        return new Adapter(mRecycler);
    }

    /**
     * As an inner class it can reach the enclosing fragment, which it uses to read the source
     * argument.
     */
    protected class Adapter extends NativeAdsHorizontalReloadRecyclerFragment<Media>.Adapter {

        public Adapter(EasyRecyclerContainerView<Media> recycler) {
            super(recycler);
        }

        @Override
        protected int getDataViewType(DataContainer container, int position) {
            // The layout id doubles as the view type, so onCreateViewHolder compares against the
            // same id.
            if (container.isRealData()) {
                return R.layout.cell_video_horizontal;
            }
            return super.getDataViewType(container, position);
        }

        @Override
        protected String getSource() {
            // This is a fixed label, while the view holders built below get the source from the
            // fragment's arguments, which may differ.
            return "Videos";
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View view, ViewGroup parent, int viewType) {
            if (viewType == R.layout.cell_video_horizontal) {
                return new VideoViewHolder(view, new BundleManager().from(VideoHorizontalListRecyclerFragment.this).extractSource());
            }
            return super.onCreateViewHolder(view, parent, viewType);
        }

        /**
         * The holder is cast without a check; any non-VideoViewHolder reaching here would throw
         * ClassCastException.
         */
        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object data, int position, int viewType) {
            ((VideoViewHolder) holder).bind((Media) data);
        }

    }
}
