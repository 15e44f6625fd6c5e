/*
 * Related-articles list that follows an article pager through LocalBroadcastManager while the
 * fragment is started. It starts in MULTIPLE_ARTICLE mode, showing the articles passed in its
 * arguments, and a tap broadcasts ARTICLE_ITEM_CHANGE_ACTION with the tapped position instead of
 * opening anything. A pager-change broadcast scrolls the list and records the shown article as
 * read. A related-news broadcast for this fragment's id, arriving while the list holds no real
 * data, switches to one of two single-article modes: the people-related list carried by the
 * broadcast, paged further by API, or an edito feed fetched page by page. In those modes the list
 * is pageable and taps open ArticleActivity.
 */
package com.gardenor.puresocle.fragments.listings.news;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.data.article.CacheArticlesRead;
import com.gardenor.puresocle.fragments.article.ImageFragment;
import com.gardenor.puresocle.models.tagging.GA.GAScreen;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class RelatedNewsVerticalListRecyclerFragment extends NewsVerticalListRecyclerFragment{

    /**
     * ARTICLE_ITEM_CHANGE_ACTION is sent by onClick; the other actions are added to the receiver's
     * filter in onStart.
     */
    public static final String ARTICLE_ITEM_CHANGE_ACTION = "article_item_change";
    public static final String ARTICLE_PAGER_CHANGE_ACTION = "article_pager_change";
    public static final String ARTICLE_PAGER_CHANGE_COLOR = "article_tagged_colored";
    public static final String ARTICLE_RELATED_NEWS_ACTION = "article_related_news";


    /**
     * Source-only int annotation limiting mMode to the three values below; only the two
     * single-article modes make the list pageable.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            SINGLE_ARTICLE_RELATED_PEOPLE,
            SINGLE_ARTICLE_EDITO,
            MULTIPLE_ARTICLE,
    })
    public @interface RELATED_NEWS_MODE {}

    private static final int SINGLE_ARTICLE_RELATED_PEOPLE = 1;
    private static final int SINGLE_ARTICLE_EDITO = 2;
    private static final int MULTIPLE_ARTICLE = 3;

    @RELATED_NEWS_MODE
    private int mMode = MULTIPLE_ARTICLE;

    /**
     * Article id from the arguments, compared with the "id" extra of each related-news broadcast.
     */
    private long mId;
    /**
     * Taken from the "edito_id" extra, 0 when absent, and sent as the id of edito feed requests.
     */
    private long mEditoId;
    private String mTitleHeader;

    /**
     * Arguments hold the article id, the header title, the list shown on the first load, and the
     * index scrolled to after the global load.
     */
    public static RelatedNewsVerticalListRecyclerFragment getInstance(long id, String title, ArrayList<Parcelable> topArticles, int index) {
        RelatedNewsVerticalListRecyclerFragment fragment = new RelatedNewsVerticalListRecyclerFragment();
        new BundleManager()
                .attachId(id)
                .attachTitleHeader(title)
                .attachParcelableList(topArticles)
                .attachIndex(index)
                .into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mId = new BundleManager().from(this).extractId();
        mTitleHeader = new BundleManager().from(this).extractTitleHeader();
    }


    // Follows the article pager and receives the related articles of the displayed article
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The layout manager is cast to LinearLayoutManager, and the list scrolls so the
            // pager's position sits 10 pixels from the top.
            if(ARTICLE_PAGER_CHANGE_ACTION.equals(intent.getAction())) {
                int position = intent.getIntExtra("position", 0);
                LinearLayoutManager manager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                manager.scrollToPositionWithOffset(position, 10);
                // -1 is the default when no "objectId" extra is sent; only a real id is recorded
                // in CacheArticlesRead.
                long objectId = intent.getLongExtra("objectId", -1);
                if(objectId != -1) {
                    CacheArticlesRead.getInstance().addArticle(objectId);
                }
            } else if(ARTICLE_RELATED_NEWS_ACTION.equals(intent.getAction())) {
                // Broadcasts carrying another article's id are ignored.
                if(mId != intent.getLongExtra("id", -1)) {
                    return;
                }

                // Acts only while the list has no real data, so a second broadcast cannot replace
                // items already shown.
                if(mRecyclerViewContainer.getRealDataSize() == 0) {
                    ArrayList<NewsBase> list = intent.getParcelableArrayListExtra("list");
                    if(!IterUtil.isEmpty(list)) {
                        mMode = SINGLE_ARTICLE_RELATED_PEOPLE;
                        // The page counter advances as if the broadcast list were a loaded page,
                        // so the next people-related request, which increments it again, asks for
                        // the page after it.
                        mCurrentPage++;
                        onPageLoaded(list);
                    } else {
                        mMode = SINGLE_ARTICLE_EDITO;
                        mEditoId = intent.getLongExtra("edito_id", 0);
                        // Goes through requestPage, which delivers the argument list instead when
                        // that list is non-empty.
                        requestPage(true);
                    }
                }

            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ARTICLE_PAGER_CHANGE_ACTION);
        filter.addAction(ARTICLE_RELATED_NEWS_ACTION);
        filter.addAction(ARTICLE_PAGER_CHANGE_COLOR);
        // Registered in onStart and unregistered in onStop, so broadcasts reach the receiver only
        // while the fragment is started.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, filter);
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
        super.onStop();

    }

    @Override
    protected Class<?> getDataClass() {
        return NewsBase.class;
    }

    @Override
    public void requestPage(boolean isUserRefresh) {
        super.requestPage(isUserRefresh);
        // A non-empty argument list is delivered as the page on every call and no request is sent,
        // whatever the mode.
        ArrayList<Parcelable> topArticles = new BundleManager().from(this).extractParcelableList();
        if(!IterUtil.isEmpty(topArticles)) {
            onPageLoaded(topArticles);
            return;
        }
        // In MULTIPLE_ARTICLE mode with an empty argument list nothing is loaded.
        if (mMode == SINGLE_ARTICLE_RELATED_PEOPLE) {
            loadPeopleRelatedArticles();
        } else if (mMode == SINGLE_ARTICLE_EDITO) {
            loadEditoRelatedArticles();
        }
    }

    @Override
    public void onGlobalLoadFinished() {
        super.onGlobalLoadFinished();
        // After the global load, the list jumps to the index stored in the arguments.
        getRecyclerView().scrollToPosition(new BundleManager().from(this).extractIndex());
    }

    @Override
    public boolean isPageable() {
        return mMode != MULTIPLE_ARTICLE;
    }

    @Override
    public void onClick(View v) {
        // Every tap logs a "Bounce" event first, including taps the mode checks below then ignore.
        TagManager.ga().event(Category.UX, "Bounce").label("Feed").tag();
        if (mMode == SINGLE_ARTICLE_RELATED_PEOPLE || mMode == SINGLE_ARTICLE_EDITO) {
            if (!(v.getTag() instanceof NewsBase)) {
                return;
            }
            // Static field read elsewhere, set before opening the article.
            ImageFragment.previousSource = GAScreen.PHOTO_FROM_ENUM.Article_bounce.name();

            // Uses the header title from the arguments instead of a fixed section title.
            ArticleActivity.openMe((Activity) v.getContext(), ((NewsBase) v.getTag()).getId(), IterUtil.isEmpty(getData()) ? null : new ArrayList<>(getData()), IterUtil.isEmpty(getData()) ? 0 : (getData().indexOf(v.getTag())), mTitleHeader, getSource());
        } else if (mMode == MULTIPLE_ARTICLE) {
            Intent intent = new Intent(ARTICLE_ITEM_CHANGE_ACTION);
            // Sends the tapped item's position in the data, -1 if the tag is not found there.
            intent.putExtra("position", getData().indexOf(v.getTag()));
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    protected String getSource() {
        return "Article";
    }

    private void loadPeopleRelatedArticles() {
        // Incremented before the request, so each call asks for the page after the current one.
        mCurrentPage++;
        sendPeopleRelatedArticlesRequest(mId, mCurrentPage, new BaseSubscriber<News>() {
            @Override
            public void error(Throwable throwable) {
                RelatedNewsVerticalListRecyclerFragment.this.showError(throwable);
            }

            @Override
            public void onNext(News news) {
                // Results arriving after the fragment is detached are dropped.
                if (!isAdded()) {
                    return;
                }
                if (!IterUtil.isEmpty(news.getPeopleRelatedArticles())) {
                    onPageLoaded(news.getPeopleRelatedArticles());
                }
                // A page shorter than nbMax ends paging: a page of 7 items is shown, then
                // setHasNextPage(false) and onEmptyPageLoaded run; an empty page also ends it.
                if (IterUtil.isEmpty(news.getPeopleRelatedArticles()) || news.getPeopleRelatedArticles().size() < 10) {
                    setHasNextPage(false);
                    onEmptyPageLoaded();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void sendPeopleRelatedArticlesRequest(long id, int page, BaseSubscriber subscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.id = id;
        params.page = page;
        // Ten articles per page, matching the size check in the people-related onNext.
        params.nbMax = 10;
        ObservableCache.get().getRelatedNews(params).subscribe(subscriber);
    }

    private void loadEditoRelatedArticles() {
        mCurrentPage++;
        sendEditoRelatedArticlesRequest(mEditoId, mCurrentPage, new BaseSubscriber<FeedNewsList>() {
            @Override
            public void error(Throwable throwable) {
                RelatedNewsVerticalListRecyclerFragment.this.showError(throwable);
            }

            @Override
            public void onNext(FeedNewsList feedNewsList) {
                if (!isAdded()) {
                    return;
                }
                // Unlike the people-related path, only an empty page ends paging, so a short page
                // of 7 items still allows another request.
                if (!IterUtil.isEmpty(feedNewsList.getNews())) {
                    onPageLoaded(feedNewsList.getNews());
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

    private void sendEditoRelatedArticlesRequest(long id, int page, BaseSubscriber subscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.id = id;
        params.page = page;
        params.nbMax = 10;
        ObservableCache.get().getEdito(params).subscribe(subscriber);
    }

    @Override
    protected View getFixedHeader() {
        return null;
    }

    @Override
    public boolean hasBanner() {
        return false;
    }

    @Override
    protected boolean hasSwipeToRefresh() {
        return false;
    }
}
