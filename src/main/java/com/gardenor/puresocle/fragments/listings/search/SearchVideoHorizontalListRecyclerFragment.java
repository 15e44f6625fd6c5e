/*
 * Shows a fixed, already-fetched list of search result videos in a horizontal row, with no network
 * paging. The factory puts the title texts, the media list, the query and the "Search" source on
 * the fragment with BundleManager. onCreate reads the query back from there, and requestPage reads
 * the media list back. Tapping the header opens the full video results for the same query and logs
 * that screen to three analytics trackers.
 */
package com.gardenor.puresocle.fragments.listings.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.gardenor.analytics.TagManager;
import com.gardenor.puresocle.activities.video.VideosListActivity;
import com.gardenor.puresocle.fragments.listings.video.VideoHorizontalListRecyclerFragment;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.Media;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class SearchVideoHorizontalListRecyclerFragment extends VideoHorizontalListRecyclerFragment {

    private String mQuery;

    public static SearchVideoHorizontalListRecyclerFragment getInstance(String titleHeader,
                                                                        String titleMore,
                                                                        ArrayList<Media> medias,
                                                                        String query) {
        // Arguments go through BundleManager rather than a constructor, so onCreate and
        // requestPage can read them back later with from(this).
        SearchVideoHorizontalListRecyclerFragment fragment = new SearchVideoHorizontalListRecyclerFragment();
        new BundleManager()
            .attachTitleHeader(titleHeader)
            .attachTitleMore(titleMore)
            .attachParcelableList(medias)
            .attachQuery(query)
            .attachSource("Search")
            .into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final BundleManager bd = new BundleManager().from(this);
        // Kept in a field because onHeaderClicked needs the query for both the activity it opens
        // and the analytics tags.
        mQuery = bd.extractQuery();
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        // The base request runs first, and then the page is filled straight from the list in the
        // arguments, so no request is sent. The raw List cast lets the stored Parcelable list
        // reach onPageLoaded.
        super.requestPage(forceRefresh);

        final BundleManager bd = new BundleManager().from(this);
        onPageLoaded((List) bd.extractParcelableList());
    }

    @Override
    public void onHeaderClicked(View headerView) {
        // The cast assumes the header view was inflated with an Activity context. The query passed
        // here lets the next screen keep searching the same term.
        VideosListActivity.openMe((Activity) headerView.getContext(), mQuery);
        TagManager.ga()
                .screen("More_Search_Results_videos")
                .customDimens(5, mQuery)
                .tag();
        TagManager.fa()
                .screenBuilder("More_Search_Results_videos", null)
                .param("Query", mQuery)
                .tag();
        BatchUtil.INSTANCE.tagScreen("More_Search_Results_videos");
    }

    @Override
    public boolean hasNextPage() {
        // Together with isPageable and hasSwipeToRefresh returning false, this keeps the row to
        // the single list handed in at creation.
        return false;
    }

    @Override
    protected boolean hasSwipeToRefresh() {
        return false;
    }

    @Override
    public boolean isPageable() {
        return false;
    }

    @Override
    protected int getDfpNativeAdId() {
        // No native in search
        return 0;
    }

    @Override
    protected int getAdMobNativeAdId() {
        // No native in search
        return 0;
    }
}
