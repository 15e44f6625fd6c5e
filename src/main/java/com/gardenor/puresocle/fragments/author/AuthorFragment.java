/*
 * Shows a paged news grid for one author, headed by an author card. The author travels as a
 * Parcelable in the fragment arguments: getInstance stores it, and getHeaderView reads it back to
 * build the header's view model. requestPage advances the page counter and fetches 30 items per
 * page from ObservableCache. Each non-empty page goes through onPageLoaded, which inserts a
 * PureSectionHeader placeholder at index 0 on a first or forced load. Because of that placeholder,
 * onClick drops index 0 before handing the list to ArticleActivity.
 */
package com.gardenor.puresocle.fragments.author;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.admanager.AppEventListener;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.data.sections.models.PureSectionHeader;
import com.gardenor.puresocle.databinding.CellBindingAuthorHeaderBinding;
import com.gardenor.puresocle.fragments.listings.news.NewsVerticalGridRecyclerFragment;
import com.gardenor.puresocle.ui.viewmodel.author.AuthorVM;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.author.Author;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.List;

public class AuthorFragment extends NewsVerticalGridRecyclerFragment implements AppEventListener {
    /**
     * The author is stored in the arguments through BundleManager, and getHeaderView later
     * extracts it from there. A fragment built any other way has no author for the header.
     */
    public static AuthorFragment getInstance(Author author) {
        AuthorFragment authorFragment = new AuthorFragment();

        new BundleManager().attachParcelable(author).into(authorFragment);

        return authorFragment;
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    public void onPageLoaded(List elements) {
        // The page is copied into a new list so that the header placeholder can be inserted
        // without changing the caller's list.
        ArrayList parcelables = new ArrayList<>(elements);
        // The header takes the first slot of the list
        if(getHeaderView() != null && (isForceReload() || getData().isEmpty())) {
            parcelables.add(0, new PureSectionHeader(0));
        }
        super.onPageLoaded(parcelables);
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);
        // The pre-increment advances mCurrentPage before the request is sent, so the request asks
        // for the new value.
        this.sendRequest(++mCurrentPage, forceRefresh, new BaseSubscriber<FeedNewsList>() {
            @Override
            public void error(Throwable throwable) {
                showError(throwable);
            }

            @Override
            public void onNext(FeedNewsList feedNewsList) {
                // Results that arrive after the fragment is detached are dropped, because building
                // the header needs a context.
                if(isAdded()) {
                    if(!IterUtil.isEmpty(feedNewsList.getNews())) {
                        onPageLoaded(feedNewsList.getNews());
                    }
                    // A page shorter than nbMax (30) is treated as the last page. For example, 12
                    // items are shown and then paging stops. A null list, or an empty one, stops
                    // paging without adding anything.
                    if(feedNewsList.getNews() == null || feedNewsList.getNews().size() < 30) {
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

    private void sendRequest(int page, boolean forceRefresh, BaseSubscriber subscriber){
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.page = page;
        // The value 30 must stay in step with the end-of-list check in onNext.
        params.nbMax = 30;
        params.id = 1234L;
        params.forceRefresh = forceRefresh;

        ObservableCache.get().getEdito(params).subscribe(subscriber);
    }

    @Override
    public ViewGroup getHeaderView() {
        // A new binding is inflated on every call, and it has no parent.
        CellBindingAuthorHeaderBinding authorHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cell_binding_author_header, null, false);
        authorHeaderBinding.setViewModel(AuthorVM.build(getContext(), (Author) new BundleManager().from(this).extractParcelable()));
        return (ViewGroup) authorHeaderBinding.getRoot();
    }

    @Override
    public void onClick(View view) {
        if(view.getTag() instanceof NewsBase) {
            // The header placeholder is cut off and the index is shifted to match. With data
            // [header, A, B, C], clicking B gives indexOf 2, so the position is 1 in the sublist
            // [A, B, C], which is B.
            ArticleActivity.openMe(((Activity)view.getContext()), ((NewsBase) view.getTag()).getId(), new ArrayList<>(getData().subList(1, getData().size())), getData().indexOf(view.getTag()) - 1, getResources().getString(R.string.other_articles), getSource());
        }
    }
}
