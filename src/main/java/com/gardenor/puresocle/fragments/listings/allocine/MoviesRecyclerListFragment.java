/*
 * Abstract horizontal movie listing built on the fixed-header reload fragment. It adds a sponsor
 * caption and logo to the inherited title header and uses its own spacing decoration. Its inner
 * Adapter sends real data items to the cell_movie layout and a MovieViewHolder, and leaves every
 * other item type to the native-ads parent adapter. Swipe refreshing is always reported as off.
 */
package com.gardenor.puresocle.fragments.listings.allocine;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.listings.base.HorizontalFixHeaderReloadRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.NativeAdsHorizontalReloadRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresocle.views.itemdecoration.PeopleMoviesItemDecoration;
import com.gardenor.puresocle.views.viewholder.movie.MovieViewHolder;
import com.gardenor.puresoclesdk.model.object.Movie;

public abstract class MoviesRecyclerListFragment extends HorizontalFixHeaderReloadRecyclerFragment<Movie> {
    @Override
    protected View getFixedHeader() {
        // The parent returns null when no title was passed in the arguments, so the sponsor
        // caption and logo are only added when a header exists.
        ListingHeader header = (ListingHeader) super.getFixedHeader();
        if (header != null) {
            header.setSponsoText(getString(R.string.with),
                    ContextCompat.getColor(getContext(), R.color.textColorPrimary));
            header.setSponsoLogo(ContextCompat.getDrawable(getContext(), R.drawable.ac_logo_long));
        }
        return header;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The side padding comes from a dimension resource, the gap between cells reuses
        // getInnerPaddingSize so both stay in step, and the top and bottom space uses the
        // horizontal listing dimension.
        return new PeopleMoviesItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.vertical_listing_recycler_padding_side),
                getInnerPaddingSize(),
                getResources().getDimensionPixelSize(R.dimen.horizontal_listing_recycler_space_top_bottom));
    }

    @Override
    public int getInnerPaddingSize() {
        // Replaces the horizontal default, so this decoration and any parent use of the inner
        // padding both get the people/movies spacing.
        return getResources().getDimensionPixelSize(R.dimen.people_movies_decorations_side);
    }

    @Override
    public void onHeaderClicked(View v) {
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Movie> recyclerContainerView) {
        return new Adapter(recyclerContainerView);
    }

    @Override
    protected Class<?> getDataClass() {
        return Movie.class;
    }

    @Override
    public boolean isSwipeRefreshing() {
        return false;
    }

    protected class Adapter extends NativeAdsHorizontalReloadRecyclerFragment<Movie>.Adapter {

        public Adapter(EasyRecyclerContainerView<Movie> containerView) {
            super(containerView);
        }

        @Override
        protected int getDataViewType(DataContainer item, int index) {
            // Returning the layout id as the view type lets onCreateViewHolder recognise movie
            // cells by the same value.
            if (item.isRealData()) {
                return R.layout.cell_movie;
            }
            return super.getDataViewType(item, index);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View v, ViewGroup parent, int viewType) {
            if (viewType == R.layout.cell_movie) {
                return new MovieViewHolder(v);
            }
            return super.onCreateViewHolder(v, parent, viewType);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object data, int position, int viewType) {
            // The source is read again from the fragment arguments on every bind and handed to the
            // holder with a null second argument.
            String source = new BundleManager().from(MoviesRecyclerListFragment.this).extractString();
            ((MovieViewHolder) holder).bind((Movie) data, null, source);
        }

        @Override
        protected String getSource() {
            return "Videos";
        }

    }

}
