/*
 * Shared base for the social news grids: it shows pages of social news in a vertical grid, opens a
 * social web view when a cell is clicked, and decides when paging stops. Subclasses supply
 * sendRequest, which builds the API request for one page and subscribes the given subscriber, and
 * they supply their own banner arguments. requestPage advances mCurrentPage and calls sendRequest.
 * The subscriber then feeds each result back through onPageLoaded, showEmptyView or the
 * end-of-paging calls. The inner Adapter creates SocialNewsViewHolder cells and binds them with
 * this fragment as their click listener, which ties onClick to each view's SocialNews tag.
 */
package com.gardenor.puresocle.fragments.listings.social;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.smart.models.EasyBasicSmartResponse;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.webview.SocialWebViewActivity;
import com.gardenor.puresocle.data.ads.smart.SmartNativeAdResponse;
import com.gardenor.puresocle.delegate.adapter.NewsAdapterDelegate;
import com.gardenor.puresocle.fragments.listings.base.VerticalOrientationGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.VerticalReloadRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.social.SocialNewsViewHolder;
import com.gardenor.puresoclesdk.model.container.FeedSocialNewsList;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.model.object.SocialNews;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

/**
 * Displays a list of social news in a grid view
 */
public abstract class FilterSocialNewsGridRecyclerFragment extends VerticalOrientationGridRecyclerFragment<SocialNews> implements View.OnClickListener {

    String mSource;
    private ErrorEmptyObject mErrorEmptyObject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super runs first here, while each subclass reads its own arguments before calling this
        // method, so subclass fields are set before any of this setup.
        super.onCreate(savedInstanceState);

        mAdapterDelegate = new NewsAdapterDelegate();
        mSource =  new BundleManager().from(this).extractSource();
        // The empty state has an empty title, the social empty message and the social empty
        // picture; showEmptyView reuses this one instance.
        mErrorEmptyObject = new ErrorEmptyObject("", getString(R.string.empty_social_message), R.drawable.picto_social_vide);
    }

    @Override
    public int getDecorationPaddingSide() {
        // The three padding getters read mAdapterDelegate, which onCreate assigns, so they depend
        // on onCreate having run.
        return mAdapterDelegate.getDecorationPaddingSide(getContext());
    }

    @Override
    public int getDecorationPaddingTopBottom() {
        return mAdapterDelegate.getDecorationPaddingTopBottom(getContext());
    }

    @Override
    public int getContainerPaddingSide() {
        return mAdapterDelegate.getContainerPaddingSide(getContext());
    }

    public ViewGroup getHeaderView() {
        // Returning null means the grid has no header view.
        return null;
    }

    @Override
    public void onBannerClicked(View v) {
        super.onBannerClicked(v);
        // Records the ad click for analytics after the parent's own handling.
        TagManager.ga().event(Category.CRM, "Clic_Pub").customDimens(53, "Social_view").label("Clic_Pub").tag();
    }

    @Override
    protected void onReturn() {
        // Nothing to do
    }

    public void showEmptyView() {
        // The empty state is shown through the error display path with code 0.
        showError(0, mErrorEmptyObject);
    }

    @Override
    public Class<? extends EasyBasicSmartResponse> getSmartNativeAdClass() {
        return SmartNativeAdResponse.class;
    }

    @Override
    public EasySmartArgs getSmartArgsNative() {
        // Returning null means no Smart native ad arguments are supplied.
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The banner loads only when the page becomes visible and both containers exist, so
        // visibility changes made before the view is built are skipped.
        if (isVisibleToUser && mRecyclerViewContainer != null && getBannerContainer() != null) {
            loadBanner();
        }
    }

    @Override
    public void requestPage(boolean isSwipeRefreshing) {
        super.requestPage(isSwipeRefreshing);

        // mCurrentPage is pre-incremented, so the stored counter and the requested page stay the
        // same number; a counter at 2 requests page 3 and stays at 3.
        sendRequest(++mCurrentPage, isSwipeRefreshing, new BaseSubscriber<FeedSocialNewsList>() {
            @Override
            public void onCompleted(){}

            @Override
            public void error(Throwable e) {
                // Failures go to the shared error display.
                showError(e);
            }

            @Override
            public void onNext(FeedSocialNewsList feedSocialNewsList) {
                // Without a context the fragment is detached, so the result is dropped rather than
                // touching views.
                if (getContext() != null) {
                    // VIEW
                    if (!IterUtil.isEmpty(feedSocialNewsList.getSocialNews())) {
                        // A non-empty page is appended. An empty page shows the empty state only
                        // when it is page 1, so an empty later page adds nothing visible.
                        onPageLoaded(feedSocialNewsList.getSocialNews());
                    } else if (mCurrentPage == 1) {
                        // Display the empty state
                        showEmptyView();
                    }

                    // PAGINATION
                    if (feedSocialNewsList.getSocialNews() == null || feedSocialNewsList.getSocialNews().size() < 10) {
                        // This indicates that there is no following page
                        setHasNextPage(false);
                        // A page of 4 items is shown and then paging stops. A full page of 10
                        // leaves paging open, and if the next page is empty, paging stops there
                        // without an empty view.
                        onEmptyPageLoaded();
                    }
                }
            }
        });
    }

    /**
     * Implementations must subscribe the given subscriber, or results never reach the grid; the
     * swipe flag is meant to become the force-refresh option.
     */
    protected abstract void sendRequest(int page, boolean isSwipeRefreshing, BaseSubscriber subscriber);

    @Override
    protected Class<?> getDataClass() {
        return Entity.class;
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView recyclerViewContainer) {
        return new Adapter(recyclerViewContainer);
    }

    @Override
    public void onClick(final View v) {
        // Open a social web view
        if (v.getTag() instanceof SocialNews) {
            // Clicks on views whose tag is not a SocialNews are ignored, and no tag name is passed
            // to the web view.
            SocialWebViewActivity.openMe(getContext(), (SocialNews) v.getTag(), mSource, null);
        }
    }

    @Override
    protected boolean hasSwipeToRefresh() {
        // With swipe to refresh on, requestPage passes the swipe flag on to sendRequest.
        return true;
    }


    @SuppressWarnings("unchecked")
    protected class Adapter extends VerticalReloadRecyclerFragment.Adapter {

        public Adapter(EasyRecyclerContainerView recyclerViewContainer) {
            super(recyclerViewContainer);
        }

        @Override
        protected int getDataViewType(DataContainer container, int dataPosition) {
            // Real data items use the social news cell; other containers keep the parent's view
            // type.
            if (container.isRealData()) {
                return R.layout.cell_news_social;
            }
            return super.getDataViewType(container, dataPosition);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View view, ViewGroup parent, int viewType) {
            // Every view type, including the parent's non-data types, gets a SocialNewsViewHolder
            // here.
            return new SocialNewsViewHolder(view);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object data, int dataPosition, int dataType) {
            // Each cell stretches to the full width of its grid column.
            holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            ((SocialNewsViewHolder) holder).bind((SocialNews) data, FilterSocialNewsGridRecyclerFragment.this, null);
        }
    }
}
