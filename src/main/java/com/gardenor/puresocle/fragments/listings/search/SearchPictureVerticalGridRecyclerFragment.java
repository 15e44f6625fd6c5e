/*
 * Shows photo results for a search query as a paged grid. The query is stored in the arguments by
 * getInstance and restored in onCreate. Each requestPage fetches the next page of up to 30 results
 * in the "photos" category and appends it, and a short or empty page ends paging. Column count,
 * gaps and image sizing come from PictureVerticalGridRecyclerFragment. The banner is turned off,
 * and the adapter opens the slideshow with "Search" labels.
 */
package com.gardenor.puresocle.fragments.listings.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.activities.picture.SlideShowActivity;
import com.gardenor.puresocle.fragments.listings.picture.PictureVerticalGridRecyclerFragment;
import com.gardenor.puresocle.models.tagging.GA.GAScreen;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.search.Search;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

public class SearchPictureVerticalGridRecyclerFragment extends PictureVerticalGridRecyclerFragment {

    // region Static attributes

    private static final String CATEGORY_PHOTOS = "photos";

    // endregion

    // region Attributes

    private String mQuery;

    // endregion

    // region Life cycle

    public static SearchPictureVerticalGridRecyclerFragment getInstance(String query) {
        SearchPictureVerticalGridRecyclerFragment fragment = new SearchPictureVerticalGridRecyclerFragment();
        new BundleManager()
                .attachQuery(query)
                .into(fragment);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // sendRequest reads mQuery, so it stays null in any request issued before onCreate has
        // run.
        mQuery = new BundleManager().from(this).extractQuery();
    }

    // endregion

    // region Overrides

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);

        // The page counter is pre-incremented, so a counter at 0 requests page 1 and each later
        // call asks for the page after the last one.
        sendRequest(++mCurrentPage, new BaseSubscriber<Search>() {

            @Override
            public void error(Throwable t) {
                showError(t);
            }

            @Override
            public void onNext(Search search) {
                if (isAdded()) {
                    // A missing photos section and an empty result list are treated the same way:
                    // nothing is appended and paging ends.
                    if (search.photos != null && !IterUtil.isEmpty(search.photos.results)) {
                        onPageLoaded(search.photos.results);

                        // Only a full page of 30 keeps paging going. For example, 30 results
                        // trigger another request on the next load, while 17 are appended and then
                        // paging stops. A total that is an exact multiple of 30 ends with one
                        // extra empty request.
                        if (search.photos.results.size() < 30) {
                            setHasNextPage(false);
                            onEmptyPageLoaded();
                        }
                    } else {
                        setHasNextPage(false);
                        onEmptyPageLoaded();
                    }
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * The page size of 30 must stay equal to the threshold checked in requestPage. If it were
     * smaller, the first page would already look like the last.
     */
    protected void sendRequest(int page, BaseSubscriber subscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.query = mQuery;
        params.category = CATEGORY_PHOTOS;
        params.page = page;
        params.nbMax = 30;

        ObservableCache.get().getSearchCategory(params).subscribe(subscriber);
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Media> easyRecyclerView) {
        // Returning this subclass's Adapter is what makes taps here open the slideshow with the
        // search labels.
        return new Adapter(easyRecyclerView);
    }

    @Override
    public boolean hasBanner() {
        return false;
    }

    // endregion

    protected class Adapter extends PictureVerticalGridRecyclerFragment.Adapter {

        public Adapter(EasyRecyclerContainerView<Media> easyRecyclerView) {
            super(easyRecyclerView);
        }
        // region Methods

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, DataContainer item, int itemViewType, final int position) {
            super.onBindData(holder, item, itemViewType, position);

            // Tapping a cell copies the current data and opens the slideshow at the position
            // captured during this bind, labelled as coming from search.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<Media> medias = new ArrayList<>(SearchPictureVerticalGridRecyclerFragment.this.getData());
                    SlideShowActivity.openMe((Activity) v.getContext(), medias, position, "Search", GAScreen.PHOTO_FROM_ENUM.Search.name());
                }
            });
        }

        // endregion
    }
}
