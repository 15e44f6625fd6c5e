/*
 * Base for single-row horizontal strips of Media that show one fixed set of items. Paging is off
 * because hasNextPage and isPageable both return false. Header clicks do nothing unless a subclass
 * overrides onHeaderClicked. The inner Adapter gives real data items the cell_picture layout and a
 * PictureViewHolder, sizes each picture, and hands other item kinds to the parent adapter.
 */
package com.gardenor.puresocle.fragments.listings.picture;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.listings.base.HorizontalFixHeaderReloadRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.NativeAdsHorizontalReloadRecyclerFragment;
import com.gardenor.puresocle.views.viewholder.picture.PictureViewHolder;
import com.gardenor.puresoclesdk.model.object.Media;

public abstract class PictureHorizontalListRecyclerFragment extends HorizontalFixHeaderReloadRecyclerFragment<Media> {

    @Override
    protected Class<?> getDataClass() {
        return Media.class;
    }

    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    public boolean isPageable() {
        return false;
    }

    @Override
    public void onHeaderClicked(View v) {
        // Nothing to do here
    }

    public abstract class Adapter extends NativeAdsHorizontalReloadRecyclerFragment<Media>.Adapter {

        public Adapter(EasyRecyclerContainerView<Media> easyRecyclerView) {
            super(easyRecyclerView);
        }

        // region Methods

        @Override
        protected int getDataViewType(DataContainer item, int position) {
            // Only containers holding real Media get the picture layout. Any other container keeps
            // the parent's view type.
            if (item.isRealData()) {
                return R.layout.cell_picture;
            }

            return super.getDataViewType(item, position);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View view, ViewGroup viewHolderParent, int viewHolderType) {
            // The view type doubles as the layout id, so a match here means the view was inflated
            // from cell_picture.
            if (viewHolderType == R.layout.cell_picture) {
                return new PictureViewHolder(view);
            }

            return super.onCreateViewHolder(view, viewHolderParent, viewHolderType);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object item, int itemViewType, int position) {
            // Width and height both get the same pixel size, so every cell in the strip is square.
            // The holder cast assumes this binder only receives picture holders.
            Resources resources = PictureHorizontalListRecyclerFragment.this.getResources();
            int imageSize = resources.getDimensionPixelSize(R.dimen.picture_grid_image_size);

            PictureViewHolder viewHolder = (PictureViewHolder) holder;
            viewHolder.setImageSize(imageSize, imageSize);
            viewHolder.bind((Media) item);
        }

        @Override
        protected String getSource() {
            // Every picture strip reports "Photos" as its source unless a subclass overrides this.
            return "Photos";
        }

        // endregion
    }
}
