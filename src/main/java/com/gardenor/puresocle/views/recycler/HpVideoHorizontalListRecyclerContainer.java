/*
 * Fills a horizontal list with one paged video feed. Each page is requested with a fixed size of
 * 30 and a force-refresh flag. Only medias with a non-empty getDailyMotionId are shown, and a
 * short page stops further paging. Header clicks open the full video list, and swipes send
 * analytics tagged with the screen name given to init. Both ad unit ids are 0, so the inherited ad
 * configuration stays empty.
 */
package com.gardenor.puresocle.views.recycler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.video.VideosListActivity;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedMediaList;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.thread.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class HpVideoHorizontalListRecyclerContainer extends VideoHorizontalListRecyclerContainer {

    private static final String SCREEN_NAME = "screen_name";

    private String mScreenName;

    public HpVideoHorizontalListRecyclerContainer(Context context) {
        super(context);
    }

    @Override
    protected Class<?> getInnerDataClass() {
        return Media.class;
    }

    /**
     * Sets the title and "more" fields directly rather than through the base two-argument init.
     * The screen name is used only as the analytics label.
     */
    public void init(final String title, final String more, final String emptyMessage, final String screenName) {
        super.init(emptyMessage);
        mTitle = title;
        mMore = more;
        mScreenName = screenName;
    }

    @Override
    protected void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);

        bundle.putString(SCREEN_NAME, mScreenName);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle bundle) {
        super.onRestoreInstanceState(bundle);

        mScreenName = bundle.getString(SCREEN_NAME);
    }

    @Override
    public void requestPage(final boolean isPageRefreshed) {
        super.requestPage(isPageRefreshed);

        mCurrentPage++;
        sendRequest(mCurrentPage, isPageRefreshed, new BaseSubscriber<FeedMediaList>() {
            @Override
            public void error(final Throwable e) {
                showError(e);
            }

            @Override
            public void onNext(final FeedMediaList feedMediaList) {
                if (getContext() != null) {
                    // The result is applied on the main thread. It is dropped when the view has no
                    // context any more.
                    ThreadUtil.postInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // only medias with a Dailymotion id are kept
                            if (!IterUtil.isEmpty(feedMediaList.getMedias())) {
                                final List<Media> medias = new ArrayList<>();
                                for (final Media media : feedMediaList.getMedias()) {
                                    if (!media.getDailyMotionId().isEmpty()) {
                                        medias.add(media);
                                    }
                                }
                                onPageLoaded(medias);
                            } else {
                                onEmptyPageLoaded();
                            }
                            // The end check uses the unfiltered count. For example, 30 medias of
                            // which 5 have empty ids shows 25 items and keeps paging; 12 medias
                            // ends it.
                            if (feedMediaList.getMedias() == null || feedMediaList.getMedias().size() < 30) {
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

    /**
     * The page size of 30 here matches the end-of-list threshold in onNext.
     */
    private void sendRequest(final int page, final boolean isPageRefreshed, final BaseSubscriber observer) {
        final PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.page = page;
        params.nbMax = 30;
        params.forceRefresh = isPageRefreshed;

        ObservableCache.get().getVideos(params).subscribe(observer);
    }

    @Override
    public void onHeaderClicked(final View v) {
        // Casts the header's context to Activity, so the header must be hosted in an Activity
        // context.
        VideosListActivity.openMeTitle((Activity) v.getContext(), getResources().getString(R.string.drawer_video));
        // Custom dimension 30 carries the section title, for both the header click and the swipe
        // events.
        TagManager.ga().screen(mScreenName).customDimens(30, getResources().getString(R.string.home_videos_title_section)).tag();
        TagManager.fa().screenBuilder("List_Home", null).param("Tag", getResources().getString(R.string.home_videos_title_section)).param("From" ,"HomePage_Main").tag();
        BatchUtil.INSTANCE.tagScreen(mScreenName);
    }

    @Override
    protected void onScrollRecyclerView() {
        TagManager.ga().event(Category.UX, "Swipe").label(mScreenName).customDimens(30, getResources().getString(R.string.home_videos_title_section)).tag();
        TagManager.fa().event("Swipe_Home").param("Tag", getResources().getString(R.string.home_videos_title_section)).tag();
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
