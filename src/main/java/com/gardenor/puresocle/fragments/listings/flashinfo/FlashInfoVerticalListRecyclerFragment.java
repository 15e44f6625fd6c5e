/*
 * Shows flash info news as a single-column vertical list that loads one page at a time.
 * requestPage advances the page counter and calls sendRequest, which fetches 20 items through
 * ObservableCache. Its subscriber hands a non-empty page to onPageLoaded, or ends pagination when
 * the page is empty. The inner Adapter gives every item the flash info cell and binds it through
 * FlashInfoViewHolder.
 */
package com.gardenor.puresocle.fragments.listings.flashinfo;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.listings.base.VerticalReloadRecyclerFragment;
import com.gardenor.puresocle.models.tagging.GA.Perflogs.GAPerfLogs;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresocle.views.viewholder.flashInfo.FlashInfoViewHolder;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

public class FlashInfoVerticalListRecyclerFragment extends VerticalReloadRecyclerFragment<NewsBase> {

    /**
     * Stores the given source in the fragment's arguments through BundleManager, so the value is
     * kept when the system recreates the fragment.
     */
    public static FlashInfoVerticalListRecyclerFragment getInstance(String source) {
        FlashInfoVerticalListRecyclerFragment fragment = new FlashInfoVerticalListRecyclerFragment();

        new BundleManager().attachSource(source).into(fragment);

        return fragment;
    }

    @Override
    public int getNbColumns() {
        return 1;
    }

    @Override
    public int getDecorationPaddingSide() {
        return  0;
    }

    @Override
    public int getDecorationPaddingTopBottom() {
        return (int) getResources().getDimension(R.dimen.news_listing_space_decorations_top_bottom);
    }

    @Override
    public int getContainerPaddingSide() {
        return (int) getResources().getDimension(R.dimen.news_vertical_listing_recycler_padding_side_drawer);
    }

    /**
     * Setting the same adapter again makes the RecyclerView drop its current item views and bind
     * them again. The new cells then pick up resources for the new configuration. Nothing is done
     * while no adapter exists yet.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getAdapter() != null)
            getRecyclerView().setAdapter(getAdapter());
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);
        // The performance log for data loading is started before the request is sent, so the time
        // of the network call is included.
        GAPerfLogs.broadcastDataLoadingStarted(getContext());
        // mCurrentPage is advanced before the call, so the number sent is the page being fetched.
        // onNext reads that same value when the result arrives.
        sendRequest(++mCurrentPage, forceRefresh, new BaseSubscriber<FeedNewsList>() {
            @Override
            public void error(Throwable e) {
                // The result can arrive after the fragment has lost its context, and in that case
                // the error is dropped instead of shown.
                if (getContext() != null) {
                    showError(e);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(FeedNewsList container) {
                // A page that arrives after the fragment was detached is ignored.
                if (isAdded()) {
                    if (!IterUtil.isEmpty(container.getNews())) {
                        onPageLoaded(container.getNews());
                    } else {
                        // An empty page is the end of the feed, so the list stops asking for more
                        // pages.
                        setHasNextPage(false);
                        onEmptyPageLoaded();
                    }

                    // Only pages after the first count as "Loadmore": page 1 sends no event, and
                    // pages 2, 3 and so on each send one.
                    if ( mCurrentPage > 1 ) {
                        TagManager.ga().event(Category.UX, "Loadmore")
                                .label("FlashInfo_Main").tag(); // [GA] UX Liste Flash Info
                    }
                }
            }
        });
    }

    public void sendRequest(int page, boolean forceRefresh, BaseSubscriber<FeedNewsList> subscriber) {
        // When the fragment is not added, no request is made and the subscriber is never called,
        // so no page is ever loaded for that call.
        if (isAdded()) {
            PureSocleApiRequestParams param = new PureSocleApiRequestParams();
            param.page = page;
            // Page size sent to the API; each call asks for at most 20 news items.
            param.nbMax = 20;
            param.forceRefresh = forceRefresh;

            ObservableCache.get()
                    .getFlashInfo(param)
                    .subscribe(subscriber);
        }
    }

    protected String getSource() {
        return "Flash_info_list";
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<NewsBase> recyclerContainer) {
        return new FlashInfoVerticalListRecyclerFragment.Adapter(recyclerContainer);
    }

    @Override
    protected Class<?> getDataClass() {
        return NewsBase.class;
    }

    protected class Adapter extends VerticalReloadRecyclerFragment<NewsBase>.Adapter {

        public Adapter(EasyRecyclerContainerView<NewsBase> recyclerContainer) {
            super(recyclerContainer);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull View v, @NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;

            // View types are layout resource ids, so the flash info layout id picks
            // FlashInfoViewHolder and any other type gets a plain BaseViewHolder.
            if (viewType == R.layout.cell_binding_flash_info) {
                vh = new FlashInfoViewHolder(v);
            } else  {
                vh = new BaseViewHolder<>(v);
            }

            return vh;
        }

        @Override
        protected void onBindData(@NonNull RecyclerView.ViewHolder vh, Object data, int viewType, int position) {
            // Only flash info cells are bound; holders of any other view type are left unbound.
            if (viewType == R.layout.cell_binding_flash_info) {
                ((FlashInfoViewHolder) vh).bind((NewsBase) data);
            }
        }

        @Override
        protected int getDataViewType(Object data, int position) {
            return R.layout.cell_binding_flash_info;
        }
    }
}
