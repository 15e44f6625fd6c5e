/*
 * Abstract grid of news items that hands layout, view types, view holders and padding to an
 * AdapterDelegate, taken from the fragment arguments or else a NewsAdapterDelegate. onCreate reads
 * the native ad indexes and picks the delegate; onViewCreated then registers the fragment as the
 * delegate's click listener, so that delegate must already exist. A tap on a cell tagged with a
 * NewsBase opens ArticleActivity with a copy of the list and the tapped position. Section headers
 * get a bare FrameLayout cell bound to getHeaderView, and inserted ad views get this fragment as
 * app event listener before the delegate binds them.
 */
package com.gardenor.puresocle.fragments.listings.news;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.data.sections.models.PureSectionHeader;
import com.gardenor.puresocle.delegate.adapter.NewsAdapterDelegate;
import com.gardenor.puresocle.delegate.adapter.base.AdapterDelegate;
import com.gardenor.puresocle.fragments.listings.base.VerticalOrientationGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.base.VerticalReloadRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.sections.header.ContainerViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public abstract class NewsVerticalGridRecyclerFragment<T extends Parcelable> extends VerticalOrientationGridRecyclerFragment<T> implements View.OnClickListener {


    /**
     * Read once in onCreate from getNativeAdIndexes; getInsertIndexes hands these out only while
     * the fragment is added and the array is non-empty.
     */
    private int[] mNativesIndexes;
    protected abstract int getAdMobNativeAdId();
    @Override
    protected abstract int getDfpNativeAdId();

    /**
     * The first onResume comes right after creation and only clears this flag; every later resume
     * calls reloadInserts.
     */
    private boolean mFirstResume = true;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getDecorationPaddingSide() {
        // All three padding getters read mAdapterDelegate, so they depend on initDelegate having
        // run in onCreate.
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

    @Override
    public void onClick(View v) {
        // Only a cell whose tag is a NewsBase opens an article; any other click is ignored.
        if (!(v.getTag() instanceof NewsBase)) {
            return;
        }
        // With empty data a null list and index 0 are passed; otherwise a new ArrayList copy and
        // the tapped item's position, so tapping the third of five items passes index 2.
        ArticleActivity.openMe((Activity) v.getContext(), ((NewsBase)v.getTag()).getId(), IterUtil.isEmpty(getData()) ? null : new ArrayList<>(getData()), IterUtil.isEmpty(getData()) ? 0 : (getData().indexOf(v.getTag())), getResources().getString(R.string.other_articles), getSource());

    }


    protected String getSource() {
        return "Articles List";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initDelegate, so hasInsertedAds and getInsertIndexes see the final array from
        // onCreate on.
        mNativesIndexes = getNativeAdIndexes();
        initDelegate();
    }

    public void initDelegate() {
        // A delegate found in the fragment arguments takes priority; when BundleManager yields
        // null, getDefaultDelegate supplies one.
        AdapterDelegate adapterDelegate = new BundleManager().from(this).extractAdapterDelegate();
        if (adapterDelegate != null) {
            mAdapterDelegate = adapterDelegate;
        } else {
            mAdapterDelegate = getDefaultDelegate();
        }
    }

    public AdapterDelegate getDefaultDelegate() {
        return new NewsAdapterDelegate();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cell clicks reach onClick through the delegate, which onCreate has already chosen.
        mAdapterDelegate.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFirstResume) {
            mFirstResume = false;
            return;
        }
        reloadInserts();
    }

    @Override
    public int[] getInsertIndexes() {
        // A detached fragment gets no insert positions; an attached one gets mNativesIndexes only
        // when hasInsertedAds holds, and an empty array otherwise.
        if (!isAdded()) {
            return new int[0];
        }
        if (hasInsertedAds()) {
            return mNativesIndexes;
        }
        return new int[0];
    }

    /**
     * The default empty array makes hasInsertedAds false, so a subclass that does not override
     * this shows no native inserts.
     */
    protected int[] getNativeAdIndexes() {
        return new int[0];
    }

    /** No native banner position: the targets a subclass gives its native banners. */
    public static final int[] NO_NATIVE_BANNER_POSITIONS = new int[0];

    /**
     * Returns the shared empty constant unless a subclass overrides.
     */
    protected int[] getNativeBannerPositionIds() {
        return NO_NATIVE_BANNER_POSITIONS;
    }


    /**
     * No targeting keys by default.
     */
    protected Map<String, Object> getDFPTargeting() {
        return Collections.emptyMap();
    }

    @Override
    protected int[] getPrebidNativeBannerId() {
        // Four prebid request string resource ids, in this order.
        return new int[] {
                R.string.prebid_request_id_home_rectangle_multicall,
                R.string.prebid_request_id_inread1,
                R.string.prebid_request_id_inread2,
                R.string.prebid_request_id_inread_added};
    }

    @Override
    public boolean hasInsertedAds() {
        // True only when the indexes are non-null and hold at least one position.
        return mNativesIndexes != null && mNativesIndexes.length > 0;
    }

    @Override
    public void onBannerClicked(View banner) {
        super.onBannerClicked(banner);
        // After the base handling, logs a "Clic_Pub" event with custom dimension 53 set to
        // "Articles List".
        TagManager.ga().event(Category.CRM, "Clic_Pub").customDimens(53, "Articles List").label("Clic_Pub").tag();
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<T> recyclerView) {
        return new Adapter(recyclerView);
    }

    @Override
    protected Class<?> getDataClass() {
        return NewsBase.class;
    }

    /**
     * Handles section-header items itself and forwards every other view type and binding to
     * mAdapterDelegate.
     */
    public class Adapter extends VerticalReloadRecyclerFragment<T>.Adapter {

        public Adapter(@NonNull EasyRecyclerContainerView<T> recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getDataViewType(@NonNull DataContainer dataContainer, int position) {
            // The id R.id.container_view_holder serves as the header view type; onCreateCellView
            // and onCreateViewHolder test for the same value.
            if (dataContainer.getData() instanceof PureSectionHeader) {
                return R.id.container_view_holder;
            }
            return mAdapterDelegate.getDataViewType(dataContainer, position);
        }

        @Override
        protected View onCreateCellView(ViewGroup parent, int viewType) {
            if(viewType == R.id.container_view_holder) {
                // The header cell is an empty FrameLayout; ContainerViewHolder later binds the
                // header view into it.
                return new FrameLayout(NewsVerticalGridRecyclerFragment.this.getContext());
            }
            return super.onCreateCellView(parent, viewType);
        }


        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View cell, ViewGroup parent, int viewType) {
            if (viewType == R.id.container_view_holder) {
                return new ContainerViewHolder(cell);
            }
            return mAdapterDelegate.onCreateViewHolder(cell, parent, viewType);
        }

        @Override
        protected void onBindInsertData(RecyclerView.ViewHolder holder, Object data, int position, int viewType) {
            // Ad views are given this fragment as app event listener, then bound by the delegate
            // like any insert.
            if (data instanceof AdManagerAdView) {
                ((AdManagerAdView) data).setAppEventListener(NewsVerticalGridRecyclerFragment.this);
            }
            mAdapterDelegate.onBindInsertData(holder, data, position, viewType);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object data, int position, int viewType) {
            // Header items are bound with getHeaderView, which returns null here unless a subclass
            // overrides it.
            if (data instanceof PureSectionHeader) {
                ((com.gardenor.puresocle.views.viewholder.sections.header.ContainerViewHolder) holder).bind(getHeaderView());
                return;
            }
            mAdapterDelegate.onBindData(holder, data, position, viewType);
        }
    }

    public ViewGroup getHeaderView() {
        return null;
    }
}
