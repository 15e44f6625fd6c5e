/*
 * Shows video search results as a vertical grid that loads them page by page from the search API.
 * The factory stores the query and the "Search" source on the fragment, and onCreate reads the
 * query back. Each requestPage moves the page counter forward and asks sendRequest for that page
 * in the "videos" category, 30 items at a time. An empty or missing result ends paging and shows
 * the empty state.
 */
package com.gardenor.puresocle.fragments.listings.search;

import android.os.Bundle;
import android.view.View;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.fragments.listings.video.VideoVerticalGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.object.search.Search;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

public class SearchVideoVerticalGridRecyclerFragment extends VideoVerticalGridRecyclerFragment {
    private static final String TAG = SearchVideoVerticalGridRecyclerFragment.class.getName();
    private static final String CATEGORY_VIDEOS = "videos";

    private String mQuery;

    public static SearchVideoVerticalGridRecyclerFragment getInstance(String query) {
        SearchVideoVerticalGridRecyclerFragment fragment = new SearchVideoVerticalGridRecyclerFragment();
        new BundleManager()
            .attachQuery(query)
            .attachSource("Search")
            .into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final BundleManager bd = new BundleManager().from(this);
        mQuery = bd.extractQuery();
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);

        // The counter is pre-incremented, so the page requested is one past the last one asked
        // for. After a first request for page 1, the next call asks for page 2.
        sendRequest(++mCurrentPage, new BaseSubscriber<Search>() {
            @Override public void error(Throwable throwable) { showError(throwable); }
            @Override public void onCompleted() {}
            @Override public void onNext(Search search) {
                // Results that arrive after the fragment is detached are dropped, so no UI is
                // touched without a host.
                if (isAdded()) {
                    // A null videos block and an empty results list are handled the same way, by
                    // ending paging.
                    if (search.videos != null && !IterUtil.isEmpty(search.videos.results)) {
                        onPageLoaded(search.videos.results);
                    } else {
                        // Turning off the next page first stops the grid from asking for another
                        // page after this empty one.
                        setHasNextPage(false);
                        onEmptyPageLoaded();
                    }
                }
            }
        });
    }

    /**
     * The caller picks the page, and the query comes from the field set in onCreate, so this must
     * not run before onCreate. Results are delivered to the given subscriber through
     * ObservableCache.
     */
    protected void sendRequest(int page, BaseSubscriber subscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.query = mQuery;
        params.category = CATEGORY_VIDEOS;
        params.page = page;
        params.nbMax = 30;
        ObservableCache.get().getSearchCategory(params).subscribe(subscriber);
    }

    @Override
    public boolean hasBanner() { return false; }

    /**
     * The base click handling runs before the CRM event is logged with "Search" as its dimension
     * value.
     */
    @Override
    public void onBannerClicked(View view) {
        super.onBannerClicked(view);
        TagManager.ga()
                .event(Category.CRM, "Clic_Pub")
                .customDimens(53, "Search")
                .label("Clic_Pub")
                .tag();
    }
}
