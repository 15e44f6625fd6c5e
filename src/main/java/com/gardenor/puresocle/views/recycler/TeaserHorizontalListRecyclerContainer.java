/*
 * Shows the home teaser strip: a preset news list delivered as one non-paged page and themed by a
 * TagTheme that is applied again each time the view is attached. On tablets, when the native-ad
 * flag is set, it reports one insert position mode and one native ad index to the parent. Each
 * swipe sends an fa event at once and schedules a ga event through a handler that waits 3 seconds.
 * Header clicks tag the section's screens. The list, theme and ad flag survive save and restore.
 */
package com.gardenor.puresocle.views.recycler;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.Teaser;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.util.thread.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class TeaserHorizontalListRecyclerContainer extends NewsHorizontalListRecyclerContainer {

    private static final String LIST = "list";
    private static final String HASNATIVEAD = "hasnativead";

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * container.
     */
    private Handler handler = new MyHandler();

    private List<NewsBase> mList;
    private boolean mHasNativeAd;

    public TeaserHorizontalListRecyclerContainer(Context context) {
        super(context);
    }

    @Override
    protected Class<?> getInnerDataClass() {
        return Teaser.class;
    }

    /**
     * This form leaves mHasNativeAd as it was, false unless set earlier.
     */
    public void init(String title, List<NewsBase> list, TagTheme tagTheme) {
        super.init(title, null);
        mList = list;
        mTagTheme = tagTheme;
    }

    public void init(String title, List<NewsBase> list, TagTheme tagTheme, boolean hasNativeAd) {
        super.init(title, null);
        mList = list;
        mTagTheme = tagTheme;
        mHasNativeAd = hasNativeAd;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mList != null) {
            outState.putParcelableArrayList(LIST, new ArrayList<>(mList));
        }

        // The theme is saved only when set. After a restore without it, mTagTheme is null and
        // applyTheme ignores it.
        if (mTagTheme != null) {
            outState.putParcelable(TAGTHEME, mTagTheme);
        }

        outState.putBoolean(HASNATIVEAD, mHasNativeAd);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mList = savedInstanceState.getParcelableArrayList(LIST);
        mTagTheme = savedInstanceState.getParcelable(TAGTHEME);
        // getBoolean returns false when the key is absent.
        mHasNativeAd = savedInstanceState.getBoolean(HASNATIVEAD);
    }

    public void setList(List<NewsBase> list) {
        mList = list;
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);

        // mList is read when the runnable runs on the main thread.
        ThreadUtil.postInMainThread(new Runnable() {
            @Override
            public void run() {
                onPageLoaded(mList);
            }
        });
    }

    @Override
    public boolean isPageable() {
        return false;
    }

    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    public void onHeaderClicked(View v) {
        // Custom dimension 30 carries the section title from resources.
        TagManager.ga().screen("Homepage_[bloc1]")
                .customDimens(30, getResources().getString(R.string.home_teaser_title_section)).tag();
        TagManager.fa().screenBuilder("List_Home", null)
                .param("Tag", getResources().getString(R.string.home_teaser_title_section))
                .param("From", "HomePage_Main").tag();
        BatchUtil.INSTANCE.tagScreen("Homepage_[bloc1]");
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
    protected void onScrollRecyclerView() {

        Message message = new Message();
        message.obj = getResources().getString(R.string.home_teaser_title_section);
        // Pending messages are cancelled first, so bursts collapse into one delayed ga event.
        // Example: swipes at 0 s, 1 s and 2 s produce a single event at about 5 s.
        handler.removeCallbacksAndMessages(null);
        handler.sendMessageDelayed(message, 3000L);

        TagManager.fa().event("Swipe_Home").
                param("Tag", getResources().getString(R.string.home_teaser_title_section)).tag();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applying the theme on attach lets a theme from init or restore reach the views. A null
        // theme is skipped.
        applyTheme(mTagTheme);
    }

    @Override
    public int[] getInsertPositionModes() {
        // Both conditions are needed. Example: a tablet with the flag set returns {1}; a phone, or
        // no flag, returns an empty array.
        if (getResources().getBoolean(R.bool.easy_is_tablet) && mHasNativeAd) {
            return new int[]{1};
        }

        return new int[0];
    }

    @Override
    protected int[] getNativeAdIndexes() {
        // Unlike getInsertPositionModes, the fallback here is null, not an empty array.
        if (getResources().getBoolean(R.bool.easy_is_tablet) && mHasNativeAd) {
            return new int[]{0};
        }

        return null;
    }

    /**
     * Static, so it keeps no reference to the container. The section title reaches it through
     * msg.obj.
     */
    private static class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TagManager.ga().event(Category.UX, "Swipe").label("Homepage_[bloc1]").customDimens(30, (String) msg.obj).tag();
        }
    }
}
