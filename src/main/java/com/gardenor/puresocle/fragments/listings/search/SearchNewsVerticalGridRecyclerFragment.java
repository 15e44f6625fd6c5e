/*
 * Lists news article results for a search query as a paged grid. getInstance stores the query in
 * the fragment arguments, and onCreate reads it back into mQuery. Each requestPage then fetches
 * the next page of up to 30 results in the "articles" search category and appends it. A missing or
 * empty result ends paging. Both native ad ids return 0 and hasBanner returns false.
 */
package com.gardenor.puresocle.fragments.listings.search;

import android.os.Bundle;

import com.gardenor.puresocle.fragments.listings.news.NewsVerticalGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.object.search.Search;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

public class SearchNewsVerticalGridRecyclerFragment extends NewsVerticalGridRecyclerFragment {

    // region Static attributes

    private static final String CATEGORY_NEWS = "articles";

    // endregion

    // region Attributes

    private String mQuery;

    // endregion

    // region Life cycle

    public static SearchNewsVerticalGridRecyclerFragment getInstance(String query) {
        SearchNewsVerticalGridRecyclerFragment fragment = new SearchNewsVerticalGridRecyclerFragment();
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

        // A short page does not stop paging here, unlike the photo search grid. Only an empty or
        // missing result stops it, so the last real page is always followed by one more request.
        sendRequest(++mCurrentPage, new BaseSubscriber<Search>() {

            @Override
            public void error(Throwable t) {
                showError(t);
            }

            @Override
            public void onNext(Search search) {
                if (isAdded()) {
                    // The articles section can be absent from a Search response. Both a null
                    // section and an empty list end paging without appending anything.
                    if (search.articles != null && !IterUtil.isEmpty(search.articles.results)) {
                        onPageLoaded(search.articles.results);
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

    protected void sendRequest(int page, BaseSubscriber subscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.query = mQuery;
        params.category = CATEGORY_NEWS;
        params.page = page;
        params.nbMax = 30;

        // The query, category and page size are all sent to the same search endpoint as the photo
        // search, which differs only in category.
        ObservableCache.get().getSearchCategory(params).subscribe(subscriber);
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
    public boolean hasBanner() {
        return false;
    }

    // endregion
}
