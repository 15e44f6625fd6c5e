/*
 * Base for photo grids that fit as many fixed-width cells per row as the screen width allows.
 * getNbColumns derives the column count from screen width minus side padding.
 * getItemDecorationSize spreads the leftover width as the gap between cells and caches it, and the
 * same gap is used for horizontal and vertical decoration padding. On a configuration change the
 * cached gap is cleared, padding and span count are recomputed and every cell is rebound. The
 * Adapter binds Media cells, publishes the current data into sCollection and opens
 * SlideShowActivity on tap.
 */
package com.gardenor.puresocle.fragments.listings.picture;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.picture.SlideShowActivity;
import com.gardenor.puresocle.fragments.listings.base.VerticalReloadRecyclerFragment;
import com.gardenor.puresocle.models.tagging.GA.GAScreen;
import com.gardenor.puresocle.views.viewholder.picture.PictureViewHolder;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.util.screen.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class PictureVerticalGridRecyclerFragment extends VerticalReloadRecyclerFragment<Media> {

    // region Static attributes

    public static List<Media> sCollection;
    /**
     * Zero means "not computed yet". A single-column layout also yields zero, so that case is
     * recomputed on every call.
     */
    private int itemDecorationSize;

    // endregion

    // region Overrides

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The cache must be cleared before updateRecylerPadding. That call reads the gap through
        // getDecorationPadding*, and without the reset it would reuse the old width's value.
        itemDecorationSize = 0;
        updateRecylerPadding();

        // Only a GridLayoutManager has its span count updated. Any other layout manager is left as
        // it is.
        if (getRecyclerView().getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) getRecyclerView().getLayoutManager();
            layoutManager.setSpanCount(getNbColumns());
        }

        // All cells are rebound so they pick up the new column count and padding.
        getRecyclerView().getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getDecorationPaddingSide() {
        return getItemDecorationSize();
    }

    @Override
    public int getContainerPaddingTopBottom() {
        return (int) getResources().getDimension(R.dimen.picture_grid_listing_recycler_padding_side);
    }

    @Override
    public int getDecorationPaddingTopBottom() {
        return getItemDecorationSize();
    }

    @Override
    public int getContainerPaddingSide() {
        return (int) getResources().getDimension(R.dimen.picture_grid_listing_recycler_padding_side);
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Media> easyRecyclerView) {
        return new Adapter(easyRecyclerView);
    }

    @Override
    public void onBannerClicked(View v) {
        super.onBannerClicked(v);

        // Google analytics
        TagManager.ga().event(Category.CRM, "Clic_Pub").customDimens(53, "Diapo").label("Clic_Pub").tag();
    }

    @Override
    protected Class<?> getDataClass() {
        return Media.class;
    }

    // endregion

    // region Methods

    public int getItemDecorationSize() {
        // For example, a 1080 px screen with 24 px side padding gives width 1032. With 300 px
        // images that is 3 columns, and the leftover 132 becomes a gap of 132 / 2 = 66. Integer
        // division drops any remainder. With one column there is no gap to split, and the result
        // is 0 instead of dividing by zero.
        if (itemDecorationSize == 0) {
            int imageSize = (int) getResources().getDimension(R.dimen.picture_grid_image_size);
            int recyclerViewWidth = ScreenUtil.getScreenWidth(getContext()) - getContainerPaddingSide() * 2;
            int nbColumns = recyclerViewWidth / imageSize;
            itemDecorationSize = nbColumns > 1 ? (recyclerViewWidth - imageSize * nbColumns) / (nbColumns - 1) : 0;
        }
        return itemDecorationSize;
    }

    @Override
    public int getNbColumns() {
        // This uses the same formula as the gap calculation but is never cached, so after rotation
        // it reflects the current screen width. Division floors, so 1032 / 300 gives 3.
        int imageSize = (int) getResources().getDimension(R.dimen.picture_grid_image_size);
        int recyclerViewWidth = ScreenUtil.getScreenWidth(getContext()) - getContainerPaddingSide() * 2;
        return recyclerViewWidth / imageSize;
    }

    // endregion

    public class Adapter extends VerticalReloadRecyclerFragment<Media>.Adapter {

        public Adapter(EasyRecyclerContainerView<Media> easyRecyclerView) {
            super(easyRecyclerView);
        }

        // region Methods

        @Override
        protected int getDataViewType(DataContainer item, int position) {
            if (item.isRealData()) {
                return R.layout.cell_picture;
            }

            return super.getDataViewType(item, position);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View view, ViewGroup viewHolderParent, int viewHolderType) {
            // Every view type gets a PictureViewHolder, including any type returned by the
            // parent's getDataViewType.
            return new PictureViewHolder(view);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, final Object item, int itemViewType, final int position) {
            int imageSize = (int) PictureVerticalGridRecyclerFragment.this.getResources().getDimension(R.dimen.picture_grid_image_size);

            PictureViewHolder viewHolder = (PictureViewHolder) holder;
            // Only the height is set to the grid image size here, while the horizontal strip sets
            // both dimensions.
            viewHolder.setImageSize(0, imageSize);
            viewHolder.bind((Media) item);

            // The static field is reassigned on every bind, so it holds the data list of whichever
            // grid bound a cell last, across all instances.
            sCollection = PictureVerticalGridRecyclerFragment.this.getData();

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is copied when the cell is tapped, so the slideshow gets a separate
                    // ArrayList. The position is the one captured when the cell was bound.
                    ArrayList<Media> medias = new ArrayList<>(PictureVerticalGridRecyclerFragment.this.getData());
                    SlideShowActivity.openMe((Activity) v.getContext(), medias, position, "Photos", GAScreen.PHOTO_FROM_ENUM.Wall_Photos.name());
                }
            });
        }

        // endregion
    }
}
