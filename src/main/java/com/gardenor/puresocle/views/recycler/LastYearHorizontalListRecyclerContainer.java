/*
 * Fills a horizontal list with a paged "last year" news feed, 30 items per request. Paging stops
 * only when a page comes back empty. Header clicks open the full last-year list, and drag gestures
 * send swipe analytics under a fixed screen label. Both ad unit ids are 0, so no ad slots are
 * configured.
 */
package com.gardenor.puresocle.views.recycler;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.home.lastyear.LastYearListActivity;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.thread.ThreadUtil;

public class LastYearHorizontalListRecyclerContainer extends NewsHorizontalListRecyclerContainer {

    public LastYearHorizontalListRecyclerContainer(Context context) {
        super(context);
    }

    @Override
    protected Class<?> getInnerDataClass() {
        return News.class;
    }

    @Override
    public void requestPage(final boolean isPageRefreshed) {
        super.requestPage(isPageRefreshed);

        mCurrentPage++;
        sendRequest(mCurrentPage, isPageRefreshed, new BaseSubscriber<FeedNewsList>() {
            @Override
            public void error(final Throwable e) {
                showError(e);
            }

            @Override
            public void onNext(final FeedNewsList newsList) {
                if (getContext() != null) {
                    // The list is updated on the main thread, and only while the view still has a
                    // context.
                    ThreadUtil.postInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // A short but non-empty page keeps hasNextPage true, so paging ends
                            // only after the following request returns no news.
                            if (!IterUtil.isEmpty(newsList.getNews())) {
                                onPageLoaded(newsList.getNews());
                            } else {
                                setHasNextPage(false);
                                onEmptyPageLoaded();
                            }
                        }
                    });
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void sendRequest(final int page, final boolean isPageRefreshed, final BaseSubscriber observer) {
        final PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.page = page;
        params.nbMax = 30;
        // A refresh asks the cache to bypass stored results.
        params.forceRefresh = isPageRefreshed;

        ObservableCache.get().getLastYear(params).subscribe(observer);
    }

    @Override
    public void onHeaderClicked(final View v) {
        // Opens the list with this container's title. The cast requires an Activity context on the
        // header view.
        LastYearListActivity.openMe((Activity) v.getContext(), mTitle);
        // The same fixed label is sent to both analytics trackers and to BatchUtil.
        TagManager.ga().screen("Homepage_[bloc6]").customDimens(30, getResources().getString(R.string.home_last_year_title_section)).tag();
        TagManager.fa().screenBuilder("List_Home", null).param("Tag", getResources().getString(R.string.home_last_year_title_section)).param("From" ,"HomePage_Main").tag();
        BatchUtil.INSTANCE.tagScreen("Homepage_[bloc6]");
    }

    @Override
    protected void onScrollRecyclerView() {
        TagManager.ga().event(Category.UX, "Swipe").label("Homepage_[bloc6]").customDimens(30, getResources().getString(R.string.home_last_year_title_section)).tag();
        TagManager.fa().event("Swipe_Home").param("Tag", getResources().getString(R.string.home_last_year_title_section)).tag();
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }
}
