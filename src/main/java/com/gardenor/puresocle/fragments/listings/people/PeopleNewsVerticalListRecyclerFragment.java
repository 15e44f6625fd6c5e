/*
 * Lists a person's news articles vertically, asking the people-articles endpoint for 30 per page
 * using the id and entity type that getInstance stores in the arguments. onCreate copies those
 * arguments into fields, and requestPage advances the page counter and subscribes. The response
 * either appends articles or ends paging. The list has no fixed header and no banner, uses
 * NewsBase as its data class and reports "People" as its source.
 */
package com.gardenor.puresocle.fragments.listings.people;

import android.os.Bundle;
import android.view.View;

import com.gardenor.puresocle.fragments.listings.news.NewsVerticalListRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

public class PeopleNewsVerticalListRecyclerFragment extends
        NewsVerticalListRecyclerFragment {
    long mEntityId;
    String mEntityType;

    public static PeopleNewsVerticalListRecyclerFragment getInstance(long entityId, String entityType) {
        PeopleNewsVerticalListRecyclerFragment fragment = new PeopleNewsVerticalListRecyclerFragment();
        new BundleManager()
                .attachId(entityId)
                .attachEntityType(entityType)
                .into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEntityId = new BundleManager().from(this).extractId();
        mEntityType = new BundleManager().from(this).extractEntityType();
    }

    @Override
    protected Class<?> getDataClass() {
        return NewsBase.class;
    }

    @Override
    protected View getFixedHeader() {
        // Returning null leaves the list without a fixed header.
        return null;
    }

    @Override
    public boolean hasBanner() {
        return false;
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);
        // The counter is advanced before the request, so each call asks for the page after the
        // last one requested.
        sendRequest(++mCurrentPage, forceRefresh, new
                BaseSubscriber<FeedNewsList>() {
                    @Override
                    public void error(Throwable throwable) {
                        showError(throwable);
                    }

                    @Override
                    public void onNext(FeedNewsList feedNewsList) {
                        // Responses that arrive after detachment are ignored, so no UI is updated
                        // without a host.
                        if (!isAdded()) return;
                        // Only a null or empty article list ends paging here, not a short page. A
                        // page of 12 is appended and the next call still asks for the following
                        // page, which must come back empty before paging stops.
                        if (!IterUtil.isEmpty(feedNewsList.getArticles())) {
                            onPageLoaded(new ArrayList(feedNewsList.getArticles()));
                        } else {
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
        apiParams.id = (int) mEntityId;
        apiParams.entityType = mEntityType;
        apiParams.page = currentPage;
        // The page size sent to the server. onNext never compares the result count against it.
        apiParams.nbMax = 30;
        apiParams.forceRefresh = forceRefresh;
        ObservableCache.get().getPeopleArticles(apiParams).subscribe(listener);
    }

    @Override
    protected String getSource() {
        return "People";
    }
}
