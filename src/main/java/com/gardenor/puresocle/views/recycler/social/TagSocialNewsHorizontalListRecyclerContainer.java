/*
 * Shows a horizontal strip of social news for one tag. The header opens the full tag pager and
 * item clicks open a web view. init stores the tag and screen name and builds the titles.
 * requestPage then advances the inherited page counter, and sendRequest fetches up to ten items
 * through ObservableCache; the results are posted to the main thread for the base class to show.
 * Scrolls are debounced through a handler into one swipe analytics event, and init must run before
 * requests, header clicks or scrolls, since they all read mTag.
 */
package com.gardenor.puresocle.views.recycler.social;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.social.SocialPagerActivity;
import com.gardenor.puresocle.activities.webview.SocialWebViewActivity;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedSocialNewsList;
import com.gardenor.puresoclesdk.model.object.SocialNews;
import com.gardenor.puresoclesdk.model.object.Tag;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.thread.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class TagSocialNewsHorizontalListRecyclerContainer extends SocialNewsHorizontalListRecyclerContainer {

    private static final String TAG = "tag";
    private static final String LIST = "list";
    private static final String SCREEN = "screen";

    // DATAS
    private Tag mTag;
    private List<SocialNews> mList;
    /**
     * Receives the delayed TagObj messages from onScrollRecyclerView; because every scroll shares
     * it, a later scroll can cancel an earlier pending event.
     */
    private Handler handler = new MyHandler();
    private String mScreen;

    private boolean mHasNativeAd;

    public TagSocialNewsHorizontalListRecyclerContainer(Context context) {
        super(context);
    }

    @Override
    protected Class<?> getInnerDataClass() {
        return SocialNews.class;
    }

    /**
     * A tag named exactly "Télé" is renamed to "TV" on the passed object itself, so the section
     * title and later analytics both use the new name. The title fills the tag name into the
     * social_title_section format string.
     */
    public void init(Tag tag, String gaScreenName) {
        if (tag != null && tag.getName().equals("Télé")) {
            tag.setName("TV");
        }
        super.init(String.format(getResources().getString(R.string.social_title_section), tag.getName()),
                getResources().getString(R.string.title_more));
        mTag = tag;
        mSource = "Social_view";
        mScreen = gaScreenName;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mList != null) {
            outState.putParcelableArrayList(LIST, new ArrayList<Parcelable>(mList));
        }
        if (mTag != null) {
            outState.putParcelable(TAG, mTag);
        }
        if (mScreen != null) {
            outState.putString(SCREEN, mScreen);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);

        // Each key missing from the bundle leaves its field null, since all three are read
        // unconditionally.
        mList = savedState.getParcelableArrayList(LIST);
        mTag = savedState.getParcelable(TAG);
        mScreen = savedState.getString(SCREEN);
    }

    public void setList(List<SocialNews> list) {
        mList = list;
    }

    @Override
    public void requestPage(boolean isRestored) {
        super.requestPage(isRestored);
        // The pre-increment means the request uses the next page number, and mCurrentPage advances
        // before any response arrives.
        sendRequest(++mCurrentPage, isRestored, new BaseSubscriber<FeedSocialNewsList>() {
            @Override
            public void error(Throwable e) {
                // on cache la section s'il y a une erreur ( on va pas inquiéter l'utilisateur )
                setVisibility(View.GONE);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(final FeedSocialNewsList feedSocialNewsList) {
                if (getContext() != null) {
                    // Results are applied through postInMainThread so the list is only touched on
                    // the main thread; without a context the response is dropped.
                    ThreadUtil.postInMainThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (!IterUtil.isEmpty(feedSocialNewsList.getSocialNews())) {
                                        onPageLoaded(feedSocialNewsList.getSocialNews());
                                    } else {
                                        onEmptyPageLoaded();
                                    }

                                    // Fewer than ten items, which is the nbMax sent in
                                    // sendRequest, marks the last page; for example, 7 items are
                                    // shown and then paging stops. A null list also ends paging.
                                    if (feedSocialNewsList.getSocialNews() == null
                                            || feedSocialNewsList.getSocialNews().size() < 10) {
                                        setHasNextPage(false);
                                        onEmptyPageLoaded();
                                    }
                                }
                            }
                    );
                }
            }
        });
    }

    private void sendRequest(int page, final boolean isRestored, final BaseSubscriber subscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.page = page;
        params.nbMax = 10;
        // Reads mTag, so init or a restored state must have set it first.
        params.id = mTag.getId();
        params.forceRefresh = isRestored;

        ObservableCache.get().getTagSocial(params).subscribe(subscriber);
    }

    @Override
    public void onHeaderClicked(View v) {
        // Custom dimension 30 carries the tag name, the same dimension the swipe event in
        // MyHandler uses.
        TagManager.ga().screen(getGAScreenName()).customDimens(30, mTag.getName()).tag();
        BatchUtil.INSTANCE.tagScreen(getGAScreenName());
        ArrayList<Parcelable> list = new ArrayList<>();
        // The pager receives a one-element list holding only this tag, along with the section
        // title and source.
        list.add(mTag);
        SocialPagerActivity.openMe(getContext(), list, mTitle, mSource);
    }

    @Override
    protected void onScrollRecyclerView() {
        // Pending swipe messages are cleared and a new one is queued for three seconds later, so a
        // burst of scrolls logs one event built from the names current at the last scroll.
        Message msg = new Message();
        msg.obj = new TagObj(getGAScreenName(), mTag.getName());
        handler.removeCallbacksAndMessages(null);
        handler.sendMessageDelayed(msg, 3000);
    }

    @Override
    public void onClick(View v) {
        // Only views whose tag holds a SocialNews open the web view; other clicks are ignored.
        if (v.getTag() instanceof SocialNews) {
            SocialWebViewActivity.openMe(getContext(), (SocialNews) v.getTag(), mSource, mTag.getName());
        }
    }

    private String getGAScreenName() {
        return mScreen;
    }

    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    public boolean isPageable() {
        return false;
    }

    protected class TagObj {
        String screenName;
        String tagName;

        TagObj(final String screenName, final String tagName) {
            this.screenName = screenName;
            this.tagName = tagName;
        }
    }

    /**
     * Each message with a payload is cast to TagObj and logged as a UX "Swipe" event labelled with
     * the screen name, with the tag name in custom dimension 30.
     */
    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj != null) {
                TagObj obj = (TagObj) msg.obj;
                TagManager.ga().event(Category.UX, "Swipe").label(obj.screenName).customDimens(30, obj.tagName).tag();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        applyTheme(mTagTheme);
    }

    @Override
    public int[] getInsertIndexes() {
        // A single native ad slot at index 0 exists only on tablets when mHasNativeAd is set;
        // otherwise the empty array means no slot. getInsertPositionModes and getNativeAdIndexes
        // test the same condition, so the three arrays keep matching lengths.
        if (getResources().getBoolean(R.bool.easy_is_tablet) && mHasNativeAd) {
            return new int[]{0};
        } else {
            return new int[0];
        }
    }

    @Override
    public int[] getInsertPositionModes() {
        if (getResources().getBoolean(R.bool.easy_is_tablet) && mHasNativeAd) {
            return new int[]{1};
        } else {
            return new int[0];
        }
    }

    @Override
    protected EasySmartArgs getSmartArgsNative() {
        return EasySmartArgs.Builder.with(
                getResources().getInteger(R.integer.ad_home_page_id),
                getResources().getInteger(R.integer.ad_native_format_id))
                .master(false)
                .build();
    }

    @Override
    protected int[] getNativeAdIndexes() {
        if (getResources().getBoolean(R.bool.easy_is_tablet) && mHasNativeAd) {
            return new int[]{0};
        } else {
            return new int[0];
        }
    }
}
