package com.gardenor.core.recycler.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.admanager.AppEventListener;
import com.gardenor.core.R;
import com.gardenor.core.ads.easy.util.EasyAdRecyclerConfiguration;
import com.gardenor.core.ads.easy.util.SpecificAdIndex;
import com.gardenor.core.ads.interfaces.EasyBannerListener;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * A paged list: it inflates {@link #getLayoutId()} (with the EasyRecyclerView easy_list and, when
 * the layout has them, a fixed header frame, a SwipeRefreshLayout and a progress), asks
 * {@link #requestPage(boolean)} for the first page when it is attached and for the next one when
 * the list is scrolled near its end, and keeps the loaded data and the elements inserted between
 * them. Subclasses answer each request with {@link #onPageLoaded(List)} or
 * {@link #onEmptyPageLoaded()}. With {@link #hasInsertedAds()}, each page asks for the ad slots that
 * {@link #createAdConfiguration()} places in the list so far.
 */
public abstract class EasyRecyclerContainerView<T> extends CoordinatorLayout {

    /**
     * The next page is asked for when the last visible item is this close to the end.
     */
    private static final int NEXT_PAGE_THRESHOLD = 5;
    private static final String KEY_SUPER_STATE = "easy_super_state";

    protected EasyRecyclerView mRecyclerView;
    protected EasyAdapter<?> mAdapter;
    protected LayoutInflater mInflater;
    protected final List<T> mData = new ArrayList<>();
    protected boolean mIsLoading;

    private final List<DataContainer> mContainers = new ArrayList<>();
    private final Set<Integer> mInsertPositions = new TreeSet<>();
    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final View mProgressView;
    private final ViewGroup mFixedHeaderContainer;
    private View mScrollableHeader;
    private boolean mForceReload;
    private boolean mEmptyPageLoaded;
    private EasyAdRecyclerConfiguration mAdConfiguration;
    private int mAdSlotsRequested;

    public EasyRecyclerContainerView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(getLayoutId(), this, true);
        mRecyclerView = findViewById(R.id.easy_list);
        mSwipeRefreshLayout = findViewById(R.id.easy_swipe_refresh);
        mProgressView = findViewById(R.id.easy_progress);
        mFixedHeaderContainer = findViewById(R.id.fixed_header_container);

        mAdapter = createAdapter();
        mRecyclerView.setLayoutManager(createLayoutManager());
        final RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (needsNextPage()) {
                    setLoading(true);
                    requestPage(false);
                }
            }
        });
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(hasSwipeToRefresh());
            mSwipeRefreshLayout.setOnRefreshListener(() -> loadFirstPage(true));
        }
    }

    private RecyclerView.LayoutManager createLayoutManager() {
        if (getNbColumns() > 1) {
            final GridLayoutManager manager = new GridLayoutManager(getContext(), getNbColumns(), getRecyclerOrientation(), false);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mAdapter.isFullLine(position) ? manager.getSpanCount() : 1;
                }
            });
            return manager;
        }
        return new LinearLayoutManager(getContext(), getRecyclerOrientation(), false);
    }

    private boolean needsNextPage() {
        if (!isPageable() || !hasNextPage() || mIsLoading || mData.isEmpty()) {
            return false;
        }
        final RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        return manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1 - NEXT_PAGE_THRESHOLD;
    }

    /**
     * Puts the fixed header in place and asks for the first page, unless the list has data, is
     * loading or has ended on an empty page.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mFixedHeaderContainer != null && mFixedHeaderContainer.getChildCount() == 0) {
            final View header = getFixedHeader();
            if (header != null) {
                mFixedHeaderContainer.addView(header);
            }
        }
        if (mData.isEmpty() && !mIsLoading && !mEmptyPageLoaded) {
            loadFirstPage(false);
        }
    }

    /**
     * Asks for the first page again; the data shown is replaced when the page comes.
     */
    public void loadFirstPage(boolean forceRefresh) {
        mForceReload = true;
        mEmptyPageLoaded = false;
        setLoading(true);
        requestPage(forceRefresh);
    }

    /**
     * Asks for a page: the first one when forceRefresh is true (then bypassing caches), else the
     * next one.
     */
    public abstract void requestPage(boolean forceRefresh);

    /**
     * Appends a page to the data (replacing it after {@link #loadFirstPage(boolean)}) and ends the
     * load.
     */
    public void onPageLoaded(List<? extends T> elements) {
        if (mForceReload) {
            clearData();
        }
        mForceReload = false;
        mEmptyPageLoaded = false;
        if (elements != null) {
            for (T element : elements) {
                mData.add(element);
                mContainers.add(new DataContainer<>(element, true));
            }
        }
        mAdapter.notifyDataSetChanged();
        setLoading(false);
        onGlobalLoadFinished();
        requestAdSlots();
    }

    /**
     * The ad configuration of the list, made once, or null without inserted ads.
     */
    private EasyAdRecyclerConfiguration getAdConfiguration() {
        if (mAdConfiguration == null && hasInsertedAds()) {
            mAdConfiguration = createAdConfiguration();
        }
        return mAdConfiguration;
    }

    /**
     * Asks for the ad slots that the data loaded so far places and that were not asked for yet.
     */
    private void requestAdSlots() {
        final EasyAdRecyclerConfiguration configuration = getAdConfiguration();
        if (configuration != null) {
            final List<Integer> positions = new ArrayList<>(configuration.getAdPositions(mData.size()).keySet());
            while (mAdSlotsRequested < positions.size()) {
                requestInsert(positions.get(mAdSlotsRequested++));
            }
        }
    }

    /**
     * Ends a load that brought nothing: the list shows its empty cell if it has no data.
     */
    public void onEmptyPageLoaded() {
        if (mForceReload) {
            clearData();
        }
        mForceReload = false;
        mEmptyPageLoaded = true;
        mAdapter.notifyDataSetChanged();
        setLoading(false);
        onGlobalLoadFinished();
    }

    /**
     * Called when a load has ended, with or without data: hides the progress and the refresh
     * indicator.
     */
    public void onGlobalLoadFinished() {
        if (mProgressView != null) {
            mProgressView.setVisibility(GONE);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A load shows the progress only while there is no data and no swipe refresh.
     */
    public void setLoading(boolean loading) {
        mIsLoading = loading;
        if (loading && mProgressView != null && showProgressOnLoading() && mData.isEmpty() && !isSwipeRefreshing()) {
            mProgressView.setVisibility(VISIBLE);
        }
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public boolean isSwipeRefreshing() {
        return mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing();
    }

    public boolean isForceReload() {
        return mForceReload;
    }

    public void setForceReload(boolean forceReload) {
        mForceReload = forceReload;
    }

    public boolean isEmptyPageLoaded() {
        return mEmptyPageLoaded;
    }

    private void clearData() {
        mData.clear();
        mContainers.clear();
        mAdSlotsRequested = 0;
    }

    public void clearAll() {
        clearData();
        mAdapter.notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Replaces the data; {@link #processData()} shows it.
     */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    /**
     * Rebuilds the list from the data, dropping the inserted elements.
     */
    public void processData() {
        mContainers.clear();
        for (T element : mData) {
            mContainers.add(new DataContainer<>(element, true));
        }
        mAdapter.notifyDataSetChanged();
    }

    public int getRealDataSize() {
        return mData.size();
    }

    /**
     * The items of the list in order, real data and inserted elements.
     */
    public List<DataContainer> getContainers() {
        return mContainers;
    }

    /**
     * Moves the element at index from of the data to index to; the inserted elements keep their
     * place.
     */
    public void moveData(int from, int to) {
        if (from == to || from < 0 || to < 0 || from >= mData.size() || to >= mData.size()) {
            return;
        }
        mData.add(to, mData.remove(from));
        int dataIndex = 0;
        for (int i = 0; i < mContainers.size(); i++) {
            if (mContainers.get(i).isRealData()) {
                mContainers.set(i, new DataContainer<>(mData.get(dataIndex++), true));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for the ad slot that the ad configuration places at the given position of the list: its
     * banner view is added by {@link #onInsertLoaded(Object, int)} once loaded; with no slot there
     * or nothing served, {@link #onNoInsertToAdd(int)} is called and nothing is added.
     */
    public void requestInsert(final int position) {
        mInsertPositions.add(position);
        final EasyAdRecyclerConfiguration configuration = getAdConfiguration();
        final SpecificAdIndex slot = configuration == null ? null : configuration.getAdPositions(mData.size()).get(position);
        if (slot == null) {
            onNoInsertToAdd(position);
            return;
        }
        configuration.loadBanner(getContext(), slot.getIndex(), new EasyBannerListener.Relay(null) {
            @Override
            public void onBannerLoaded(@NonNull View bannerView) {
                onInsertLoaded(bannerView, position);
            }

            @Override
            public void onNoBannerToLoad(View bannerView) {
                onNoInsertToAdd(position);
            }

            @Override
            public void onBannerEvent(@NonNull View bannerView, @NonNull String name, @NonNull String info) {
                if (EasyRecyclerContainerView.this instanceof AppEventListener) {
                    ((AppEventListener) EasyRecyclerContainerView.this).onAppEvent(name, info);
                }
            }
        });
    }

    /**
     * Puts an inserted element at the given position of the list (at its end if the list is
     * shorter).
     */
    public void onInsertLoaded(Object data, int position) {
        mContainers.add(Math.max(0, Math.min(position, mContainers.size())), new DataContainer<>(data, false));
        mAdapter.notifyDataSetChanged();
    }

    public void onNoInsertToAdd(int position) {
    }

    /**
     * Drops the inserted elements and asks again for those that were requested.
     */
    public void reloadInserts() {
        for (Iterator<DataContainer> it = mContainers.iterator(); it.hasNext(); ) {
            if (!it.next().isRealData()) {
                it.remove();
            }
        }
        mAdapter.notifyDataSetChanged();
        for (int position : new ArrayList<>(mInsertPositions)) {
            requestInsert(position);
        }
    }

    public EasyRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public EasyAdapter<?> getAdapter() {
        return mAdapter;
    }

    /**
     * The view shown first in the list, scrolling with it (a banner); none by default.
     */
    public View getScrollableHeader() {
        return mScrollableHeader;
    }

    public void setScrollableHeader(View header) {
        mScrollableHeader = header;
        mAdapter.notifyDataSetChanged();
    }

    // region Hooks

    protected abstract EasyAdapter<?> createAdapter();

    protected int getLayoutId() {
        return R.layout.easy_recycler_container;
    }

    /**
     * More than one column gives a grid.
     */
    public int getNbColumns() {
        return 1;
    }

    public int getRecyclerOrientation() {
        return RecyclerView.VERTICAL;
    }

    /**
     * Whether scrolling near the end asks for the next page.
     */
    public boolean isPageable() {
        return false;
    }

    public boolean hasNextPage() {
        return true;
    }

    protected boolean hasSwipeToRefresh() {
        return false;
    }

    public boolean showProgressOnLoading() {
        return true;
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /**
     * The view shown above the list, not scrolling with it; none by default.
     */
    protected View getFixedHeader() {
        return null;
    }

    /**
     * The class of the data, whose class loader reads the saved state back.
     */
    protected Class<?> getInnerDataClass() {
        return null;
    }

    public boolean hasInsertedAds() {
        return false;
    }

    /**
     * The ad configuration of the inserted elements; none by default.
     */
    public EasyAdRecyclerConfiguration createAdConfiguration() {
        return null;
    }

    /**
     * The Smart native ad arguments of the inserted elements; none by default.
     */
    protected EasySmartArgs getSmartArgsNative() {
        return null;
    }

    // endregion

    // region State

    @Override
    protected Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState());
        onSaveInstanceState(bundle);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            if (getInnerDataClass() != null) {
                bundle.setClassLoader(getInnerDataClass().getClassLoader());
            }
            super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER_STATE));
            onRestoreInstanceState(bundle);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Saves the subclass's fields; the children keep no state of their own.
     */
    protected void onSaveInstanceState(Bundle outState) {
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    // endregion

    /**
     * Base of the container's adapters.
     */
    public abstract class AbstractAdapter extends EasyAdapter<T> {

        protected AbstractAdapter() {
            super(EasyRecyclerContainerView.this);
        }
    }
}
