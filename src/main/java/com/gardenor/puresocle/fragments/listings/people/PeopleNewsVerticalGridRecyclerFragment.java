/*
 * Pages through a person's news articles in a vertical grid, 30 per request, from the
 * people-articles endpoint. getInstance stores the person id and entity type in the arguments, and
 * onCreate copies them into fields. Each requestPage call advances mCurrentPage and sends a
 * request whose response either appends articles or ends paging. Banner and native ads are turned
 * off.
 */
package com.gardenor.puresocle.fragments.listings.people;

import android.os.Bundle;

import com.gardenor.puresocle.fragments.listings.news.NewsVerticalGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

public class PeopleNewsVerticalGridRecyclerFragment extends NewsVerticalGridRecyclerFragment {
    private long mPeopleId;
    private String mEntityType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPeopleId = new BundleManager().from(this).extractId();
        mEntityType = new BundleManager().from(this).extractEntityType();
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);
        // mCurrentPage is pre-incremented, so the field already holds the page number being
        // requested when the request goes out.
        sendRequest(++mCurrentPage, forceRefresh, new
                BaseSubscriber<FeedNewsList>() {
                    @Override
                    public void error(Throwable throwable) {
                        showError(throwable);
                    }

                    @Override
                    public void onNext(FeedNewsList feedNewsList) {
                        // Responses that arrive after the fragment is detached are dropped, so no
                        // UI work happens without a host.
                        if (!isAdded()) return;
                        if (!IterUtil.isEmpty(feedNewsList.getArticles())) {
                            onPageLoaded(new ArrayList(feedNewsList.getArticles()));
                        }
                        // A page shorter than the 30 requested counts as the last one. With 30
                        // articles paging continues; with 12, the articles are shown and paging
                        // stops. A null or empty list stops paging without adding anything.
                        if (feedNewsList.getArticles() == null
                                || feedNewsList.getArticles().size() < 30) {
                            setHasNextPage(false);
                            onEmptyPageLoaded();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private void sendRequest(int currentPage, boolean forceRefresh, BaseSubscriber
            listener) {
        final PureSocleApiRequestParams apiParams = new PureSocleApiRequestParams();
        apiParams.id = (int) mPeopleId;
        apiParams.entityType = mEntityType;
        apiParams.page = currentPage;
        // The same 30 is the threshold onNext uses to detect the last page, so both values have to
        // change together.
        apiParams.nbMax = 30;
        apiParams.forceRefresh = forceRefresh;
        ObservableCache.get().getPeopleArticles(apiParams).subscribe(listener);
    }

    @Override
    public boolean hasBanner() {
        return false;
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    public static PeopleNewsVerticalGridRecyclerFragment getInstance(long peopleId, String entityType) {
        PeopleNewsVerticalGridRecyclerFragment fragment = new PeopleNewsVerticalGridRecyclerFragment();
        new BundleManager()
                .attachId(peopleId)
                .attachEntityType(entityType)
                .into(fragment);
        return fragment;
    }
}
