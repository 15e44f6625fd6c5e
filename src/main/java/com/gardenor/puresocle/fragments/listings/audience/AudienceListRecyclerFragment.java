/*
 * Vertical, single-column, paged listing of audience items fetched through ObservableCache in
 * pages of ten. requestPage increments mCurrentPage and sends the request. The subscriber then
 * appends the page, shows the empty state for an empty first page, or stops paging once fewer than
 * ten items arrive. Each real item is drawn by a new ListAudienceView, built on bind inside an
 * empty FrameLayout cell and given the whole loaded list. The fragment also supplies header banner
 * targeting and analytics tags for the screen view, load-more and banner clicks.
 */
package com.gardenor.puresocle.fragments.listings.audience;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.delegate.adapter.NewsAdapterDelegate;
import com.gardenor.puresocle.fragments.listings.base.BaseRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.VerticalOrientationGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.VerticalReloadRecyclerFragment;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.audience.ListAudienceView;
import com.gardenor.puresocle.views.viewholder.sections.header.ContainerViewHolder;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedAudienceList;
import com.gardenor.puresoclesdk.model.object.Audience;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

public class AudienceListRecyclerFragment extends VerticalOrientationGridRecyclerFragment<Audience> {

    String mSource;
    private ErrorEmptyObject mErrorEmptyObject;

    /**
     * Stores the source in the fragment arguments; onCreate reads it back into mSource.
     */
    public static AudienceListRecyclerFragment getInstance(String source) {
        AudienceListRecyclerFragment fragment = new AudienceListRecyclerFragment();
        new BundleManager().attachSource(source).into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapterDelegate = new NewsAdapterDelegate();
        mSource = new BundleManager().from(this).extractSource();
        // Has an empty title, the social empty message and its picture; showEmptyView passes it to
        // showError when the first page comes back empty.
        mErrorEmptyObject = new ErrorEmptyObject("", getString(R.string.empty_social_message), R.drawable.picto_social_vide);
    }

    @Override
    public int getDecorationPaddingTopBottom() {
        return (int) getResources().getDimension(R.dimen.news_listing_space_decorations_top_bottom);
    }

    @Override
    public int getContainerPaddingSide() {
        return (int) getResources().getDimension(R.dimen.news_vertical_listing_recycler_padding_side);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TagManager.ga().screen("Audience").tag();
        BatchUtil.INSTANCE.tagScreen("Audience");
    }

    public void showEmptyView() {
        showError(BaseRecyclerFragment.ERROR_EMPTY, mErrorEmptyObject);
    }

    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        // Banner request for the tag ad unit with a prebid adapter, targeted at the header
        // position with tag id 14 and the app version.
        EasyDfpBannerArgs args = new EasyDfpBannerArgs(requireContext(),
                getString(R.string.dfp_ad_unit_tag), new AdManagerAdRequest.Builder())
                .prebidAdapter(AdHelper.getPrebidAdapter(getString(R.string.prebid_request_id_tag_banner)));
        args.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));
        args.addCustomTargeting(getString(R.string.dfp_key_target_tag_id), String.valueOf(14));
        AdHelper.INSTANCE.addAppVersionTarget(args);
        return args;
    }

    @Override
    public int[] getInsertIndexes() {
        // Both this array and the position modes below are empty, so no insert indexes are
        // supplied to the parent.
        return new int[0];
    }

    @Override
    public int[] getInsertPositionModes() {
        return new int[0];
    }

    @Override
    public void onBannerClicked(View view) {
        super.onBannerClicked(view);
        TagManager.ga().event(Category.CRM, "Clic_Pub").customDimens(53, "Audience_home").label("Clic_Pub").tag();
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        // On a forced refresh the parent hides the error view and resets mCurrentPage to 0, so the
        // pre-increment below asks for page 1.
        super.requestPage(forceRefresh);

        sendRequest(++mCurrentPage, forceRefresh, new BaseSubscriber<FeedAudienceList>() {
            @Override
            public void error(Throwable t) {
                showError(t);
            }

            @Override
            public void onNext(FeedAudienceList newsContainer) {
                // The result can arrive after the fragment has lost its context; the page is then
                // dropped, because the resource and view work below needs a context.
                if (AudienceListRecyclerFragment.this.getContext() == null) {
                    return;
                }

                // A non-empty page is appended. An empty page shows the empty state only when it
                // is page 1; a later empty page just ends paging through the size check below.
                if (!IterUtil.isEmpty(newsContainer.getAudiences())) {
                    onPageLoaded(newsContainer.getAudiences());
                } else if (mCurrentPage == 1) {
                    showEmptyView();
                }

                if (mCurrentPage > 1) {
                    TagManager.ga().event(Category.UX, "Loadmore").label("Audience_Main").tag();
                }

                // Matches nbMax of 10 in sendRequest, so a null or short page counts as the last:
                // for example, 7 items on page 3 turns paging off. Keep this value equal to nbMax.
                if (newsContainer.getAudiences() == null || newsContainer.getAudiences().size() < 10) {
                    setHasNextPage(false);
                    onEmptyPageLoaded();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Builds the request params from the 1-based page number, a fixed page size of 10 and the
     * forceRefresh flag, then subscribes the caller's subscriber to the cached audiences call.
     */
    protected void sendRequest(int page, boolean forceRefresh, BaseSubscriber subscriber) {
        PureSocleApiRequestParams pureSocleApiRequestParams = new PureSocleApiRequestParams();
        pureSocleApiRequestParams.page = page;
        pureSocleApiRequestParams.nbMax = 10;
        pureSocleApiRequestParams.forceRefresh = forceRefresh;

        ObservableCache
                .get()
                .getAudiences(pureSocleApiRequestParams)
                .subscribe(subscriber);
    }

    @Override
    protected Class<?> getDataClass() {
        return Audience.class;
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView recyclerContainerView) {
        return new AudienceListRecyclerFragment.Adapter(recyclerContainerView);
    }

    public ViewGroup getHeaderView() {
        return null;
    }

    @Override
    public int getNbColumns() {
        // One column, so the grid parent lays out audience items as a single vertical list.
        return 1;
    }

    @Override
    public int getDecorationPaddingSide() {
        return 0;
    }

    @Override
    protected boolean hasSwipeToRefresh() {
        return true;
    }

    protected class Adapter extends VerticalReloadRecyclerFragment.Adapter {

        public Adapter(EasyRecyclerContainerView containerView) {
            super(containerView);
        }

        @Override
        protected int getDataViewType(DataContainer item, int index) {
            if (item.isRealData()) {
                return R.id.container_view_holder;
            }
            return super.getDataViewType(item, index);
        }

        @Override
        protected View onCreateCellView(ViewGroup parent, int viewType) {
            // Cells start as empty frames because the real content view is only created on bind.
            return new FrameLayout(AudienceListRecyclerFragment.this.getContext());
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View v, ViewGroup parent, int viewType) {
            return new ContainerViewHolder(v);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object data, int position, int viewType) {
            ContainerViewHolder containerViewHolder = (ContainerViewHolder) holder;
            // A new ListAudienceView is made on every bind instead of being reused with the
            // holder. It gets its own item plus the full current data list.
            ListAudienceView itemView = new ListAudienceView(AudienceListRecyclerFragment.this.getContext());
            itemView.setAudience((Audience) data);
            itemView.setTag(data);
            itemView.setAudiences(AudienceListRecyclerFragment.this.getData());
            containerViewHolder.bind(itemView);
        }
    }
}
