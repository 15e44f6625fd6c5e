/*
 * A horizontal news list for one tag's editorial feed, built on
 * NewsHorizontalListRecyclerContainer. init stores the tag, block position, native-ad flag, theme
 * and screen name, and the instance-state methods save and restore them. requestPage advances
 * mCurrentPage and fetches that page through ObservableCache in pages of 30. It then hands the
 * news to the base paging callbacks on the main thread and ends paging when fewer than 30 arrive.
 * Header clicks open the full list and send analytics, swipes send analytics, and a native ad slot
 * is used only on tablets with the flag set.
 */
package com.gardenor.puresocle.views.recycler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.home.edito.EditoListActivity;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.model.object.Tag;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.thread.ThreadUtil;

public class EditoHorizontalListRecyclerContainer extends NewsHorizontalListRecyclerContainer {

    private static final String HASNATIVEAD = "hasnativead";
    private static final String TAG = "tag";
    private static final String BLOC_POSITION = "blocPosition";
    private static final String SCREEN_NAME = "screen_name";
    private boolean mHasNativeAd;
    private Tag mTag;
    private int mBlocPosition;
    private String mScreenName;

    public EditoHorizontalListRecyclerContainer(Context context) {
        super(context);
    }

    @Override
    protected Class<?> getInnerDataClass() {
        return News.class;
    }

    /**
     * Must run before requestPage or onHeaderClicked, since both read mTag. The first four
     * arguments go to the base init.
     */
    public void init(String concreteTitle, int start, int end, String title, Tag tag, int blocPosition, boolean hasNativeAd, TagTheme tagTheme, String screenName) {
        super.init(concreteTitle, start, end, title);
        mTag = tag;
        mBlocPosition = blocPosition;
        mHasNativeAd = hasNativeAd;
        mTagTheme = tagTheme;
        mScreenName = screenName;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(TAG, mTag);
        outState.putInt(BLOC_POSITION, mBlocPosition);
        outState.putBoolean(HASNATIVEAD, mHasNativeAd);
        outState.putString(SCREEN_NAME, mScreenName);
        // The theme is saved only when present. When it is absent, getParcelable returns null on
        // restore and mTagTheme becomes null again.
        if (mTagTheme != null)
            outState.putParcelable("tagtheme", mTagTheme);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTag = savedInstanceState.getParcelable(TAG);
        mBlocPosition = savedInstanceState.getInt(BLOC_POSITION);
        mHasNativeAd = savedInstanceState.getBoolean(HASNATIVEAD);
        mTagTheme = savedInstanceState.getParcelable("tagtheme");
        mScreenName = savedInstanceState.getString(SCREEN_NAME);
    }

    public void setTag(Tag tag) {
        mTag = tag;
    }

    public void setBlocPosition(int blocPosition) {
        mBlocPosition = blocPosition;
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);

        // The counter is incremented before the request, so with mCurrentPage at 0 page 1 is
        // requested. A failed request still leaves the counter raised.
        sendRequest(++mCurrentPage, forceRefresh, new BaseSubscriber<FeedNewsList>() {
            @Override
            public void error(Throwable error) {
                // Errors go straight to showError from the subscriber callback, without the
                // main-thread post that onNext uses.
                showError(error);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(final FeedNewsList newFeedNewsList) {
                if (getContext() != null)
                    ThreadUtil.postInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (IterUtil.isEmpty(newFeedNewsList.getNews()))
                                onEmptyPageLoaded();
                            else
                                onPageLoaded(newFeedNewsList.getNews());

                            // A page smaller than the requested 30 means the feed has no more
                            // items. A page of 12 is first shown through onPageLoaded, then paging
                            // stops through setHasNextPage(false) and onEmptyPageLoaded. A null
                            // news list also stops paging.
                            if (newFeedNewsList.getNews() == null || newFeedNewsList.getNews().size() < 30) {
                                setHasNextPage(false);
                                onEmptyPageLoaded();
                            }
                        }
                    });
            }
        });
    }

    /**
     * nbMax must match the 30-item threshold in requestPage, otherwise full pages would be read as
     * the last page, or short ones as not the last.
     */
    private void sendRequest(int page, boolean forceRefresh, BaseSubscriber response) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();

        params.page = page;
        params.nbMax = 30;
        params.id = mTag.getId();
        params.forceRefresh = forceRefresh;

        ObservableCache.get().getEdito(params).subscribe(response);
    }

    @Override
    public void onHeaderClicked(View view) {
        // The view's context is cast to Activity, so a header shown under any other kind of
        // context throws ClassCastException.
        EditoListActivity.openMe((Activity) view.getContext(), mTag, mTitle, mToolbarTitleImage);
        // Custom dimension 30 carries the tag name, the same index used by the swipe event in
        // onScrollRecyclerView.
        TagManager.ga().screen(getGAScreenName())
                .customDimens(30, mTag.getName())
                .tag();
        TagManager.fa().screenBuilder("List_Home", null)
                .param("Tag", mTag.getName())
                .param("From", "HomePage_Main")
                .tag();
        BatchUtil.INSTANCE.tagScreen(getGAScreenName());
    }

    private String getGAScreenName() {
        return mScreenName;
    }

    @Override
    public int[] getInsertPositionModes() {
        // On a tablet with the native-ad flag, the insert modes are {1} and the native ad indexes
        // are {0}. Otherwise this returns an empty array and getNativeAdIndexes returns null.
        return getResources().getBoolean(R.bool.easy_is_tablet) && mHasNativeAd ? new int[]{1} : new int[]{};
    }

    @Override
    protected int getAdMobNativeAdId() {
        // Returns 0 instead of a resource id, while getDfpNativeAdId returns a real ad unit string
        // resource.
        return 0;
    }

    @Override
    protected int getDfpNativeAdId() {
        return R.string.dfp_ad_unit_hp_native;
    }

    @Override
    protected int[] getNativeAdIndexes() {
        return getResources().getBoolean(R.bool.easy_is_tablet) && mHasNativeAd ? new int[]{0} : null;
    }

    @Override
    protected void onScrollRecyclerView() {

        TagManager.ga().event(Category.UX, "Swipe")
                .label(getGAScreenName())
                .customDimens(30, mTag.getName())
                .tag();
        TagManager.fa().event("Swipe_Home")
                .param("Tag", getGAScreenName())
                .param("Tag" , mTag.getName())
                .tag();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The theme is reapplied on every attach, so a theme restored or set by init takes effect
        // whenever the view returns to a window.
        applyTheme(mTagTheme);
    }
}
