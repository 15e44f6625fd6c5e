/*
 * Shows cinema movies in a horizontal strip, requesting pages of at most ten and binding each
 * movie to a movie cell along with the stored source string. requestPage advances mCurrentPage,
 * builds the request parameters, and supplies a subscriber. That subscriber moves results to the
 * main thread before calling onPageLoaded or onEmptyPageLoaded. A page with fewer than ten movies
 * ends paging. The source string survives state save and restore. The fixed header gets a sponsor
 * caption and logo, and swipe refresh is reported as off.
 */
package com.gardenor.puresocle.views.recycler;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresocle.views.itemdecoration.PeopleMoviesItemDecoration;
import com.gardenor.puresocle.views.viewholder.movie.MovieViewHolder;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedMovies;
import com.gardenor.puresoclesdk.model.object.Movie;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.thread.ThreadUtil;

public class SectionCinemaMoviesRecyclerListContainer extends HorizontalRecyclerContainer<Movie> {

    /**
     * Used both as the page size sent in nbMax and as the threshold for detecting the last page.
     */
    private static final int MAX_NUMBER_OF_MOVIES_PER_PAGE = 10;

    private static final String SOURCE = "source";

    /**
     * This is a dimension resource id, not a pixel value; resolve it through getResources before
     * use.
     */
    public static final int height = R.dimen.people_section_movies_height;

    private String mSource;

    public SectionCinemaMoviesRecyclerListContainer(Context context) {
        super(context);
    }

    @Override
    protected Class<?> getInnerDataClass() {
        return Movie.class;
    }

    @Override
    public void init(String title, String source) {
        // The parent receives null as its second argument. The source is kept here and handed to
        // each MovieViewHolder at bind time.
        super.init(title, null);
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

        // getString returns null when the key is absent, which clears any source set earlier.
        mSource = savedInstanceState.getString(SOURCE);
    }

    public void setSource(String source) {
        mSource = source;
    }

    @Override
    protected View getFixedHeader() {
        ListingHeader header;

        // The parent may return no header; the cast assumes that any header it does return is a
        // ListingHeader.
        header = (ListingHeader) super.getFixedHeader();

        if (header != null) {

            // The caption text comes from R.string.with and is drawn in the primary text colour.
            header.setSponsoText(getResources().getString(R.string.with), ContextCompat.getColor(getContext(), R.color.textColorPrimary));
            header.setSponsoLogo(ContextCompat.getDrawable(getContext(), R.drawable.ac_logo_long));
        }

        return header;
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    @Override
    public boolean isSwipeRefreshing() {
        return false;
    }

    @Override
    public void onHeaderClicked(View v) {

    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {

        // All three values are pixel sizes: outer side padding, the inner spacing from
        // getInnerPaddingSize, and top and bottom spacing.
        return new PeopleMoviesItemDecoration(getResources().getDimensionPixelSize(R.dimen.vertical_listing_recycler_padding_side), getInnerPaddingSize(), getResources().getDimensionPixelSize(R.dimen.horizontal_listing_recycler_space_top_bottom));
    }

    @Override
    public int getInnerPaddingSize() {
        return getResources().getDimensionPixelSize(R.dimen.people_movies_decorations_side);
    }

    @Override
    protected EasyAdapter<?> createAdapter() {
        return new Adapter();
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);
        // The counter is pre-incremented, so it advances before the request is built. If it starts
        // at 0, the first call asks for page 1.
        sendRequest(++mCurrentPage, MAX_NUMBER_OF_MOVIES_PER_PAGE, forceRefresh, new BaseSubscriber<FeedMovies>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void error(Throwable t) {
                showError(t);
            }

            @Override
            public void onNext(final FeedMovies feedMovies) {

                // Results are dropped when the container no longer has a context.
                if (getContext() != null) {

                    // Page callbacks change the list and its views, so they run on the main
                    // thread.
                    ThreadUtil.postInMainThread(new Runnable() {

                        @Override
                        public void run() {

                            // A non-empty list is appended as a page. A null or empty list goes to
                            // onEmptyPageLoaded instead.
                            if (!IterUtil.isEmpty(feedMovies.getMovies())) {
                                onPageLoaded(feedMovies.getMovies());

                            } else {
                                onEmptyPageLoaded();
                            }

                            // Example: 7 movies are loaded, and since 7 < 10, paging stops and
                            // onEmptyPageLoaded also runs. With exactly 10, paging stays open for
                            // another request. A null list takes both empty paths.
                            if (feedMovies.getMovies() == null || feedMovies.getMovies().size() < MAX_NUMBER_OF_MOVIES_PER_PAGE) {
                                setHasNextPage(false);
                                onEmptyPageLoaded();
                            }
                        }
                    });
                }
            }
        });
    }

    private void sendRequest(int page, int nbMax, boolean forceRefresh, BaseSubscriber subscriber) {
        // Collects the page number, page size and refresh flag into a request parameter object.
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.page = page;
        params.nbMax = nbMax;
        params.forceRefresh = forceRefresh;
    }

    protected class Adapter extends HorizontalRecyclerContainer.Adapter {

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View v, ViewGroup parent, int viewType) {

            if (viewType == R.layout.cell_movie) {
                return new MovieViewHolder(v);
            }

            return super.onCreateViewHolder(v, parent, viewType);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object object, int position, int viewType) {

            MovieViewHolder viewHolder;
            Movie movie;
            viewHolder = (MovieViewHolder) holder;
            movie = (Movie) object;

            // No second argument is passed. The source string travels with every bound movie.
            viewHolder.bind(movie, null, mSource);
        }

        @Override
        protected int getDataViewType(Object o, int position) {

            // Every movie uses the same cell layout.
            return R.layout.cell_movie;
        }
    }
}
