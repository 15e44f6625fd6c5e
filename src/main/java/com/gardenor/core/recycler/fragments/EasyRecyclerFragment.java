/*
 * onCreateView builds a private Container, a subclass of EasyRecyclerContainerView whose overrides
 * send each list setting and callback to this fragment's hooks, so a subclass configures the list
 * here. Calls go both ways: the view calls requestPage, requestInsert and onGlobalLoadFinished
 * here, and this fragment reaches the view's own behaviour through Container's endLoad,
 * insertRequested and insertLoaded, which call super and so do not loop back. The banner container
 * is made in onCreateView, loaded in onViewCreated and destroyed in onDestroyView. The list
 * methods all read mRecyclerViewContainer, which is set in onCreateView.
 */
package com.gardenor.core.recycler.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AppEventListener;
import com.gardenor.core.R;
import com.gardenor.core.ads.easy.util.EasyAdRecyclerConfiguration;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.interfaces.EasyBannerListener;
import com.gardenor.core.ads.smart.models.EasyBasicSmartResponse;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.core.ads.views.EasyBannerContainer;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.core.recycler.views.EasyRecyclerView;

import java.util.List;

/**
 * A fragment showing a paged list: its view is an {@link EasyRecyclerContainerView} that takes
 * its settings from this fragment's hooks and asks it for the pages ({@link #requestPage(boolean)}),
 * with, when {@link #hasBanner()}, a banner as the list's first item.
 */
public abstract class EasyRecyclerFragment<T extends Parcelable> extends Fragment {

    /**
     * Set in onCreateView, so the delegating methods below throw NullPointerException before it.
     */
    protected EasyRecyclerContainerView<T> mRecyclerViewContainer;
    /**
     * Non-null only between an onCreateView where hasBanner is true and createBannerContainer
     * returns a view, and the next onDestroyView.
     */
    private EasyBannerContainer mBannerContainer;
    /**
     * A fragment field, not a view field, so it outlives view recreation: only the very first
     * onResume is skipped.
     */
    private boolean mResumedOnce;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container must be assigned before createBannerContainer, because getRecyclerView
        // reads mRecyclerViewContainer.
        final Container recyclerViewContainer = new Container(requireContext());
        mRecyclerViewContainer = recyclerViewContainer;
        if (hasBanner()) {
            mBannerContainer = createBannerContainer(getRecyclerView());
            if (mBannerContainer != null) {
                // As the scrollable header, the banner becomes the adapter's item 0 and pushes
                // every container one position down.
                recyclerViewContainer.setScrollableHeader(mBannerContainer);
            }
        }
        // The hook gets the container as parentView, before it is returned.
        onCreateViewSpecific(inflater, recyclerViewContainer, savedInstanceState);
        return recyclerViewContainer;
    }

    /**
     * Called once the list view exists, before it is returned by onCreateView.
     */
    protected void onCreateViewSpecific(@NonNull LayoutInflater inflater, @NonNull View parentView, Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner is loaded only once the view exists, and only if a container was made.
        if (mBannerContainer != null) {
            loadBanner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped: onReturn runs from the second onResume on.
        if (mResumedOnce) {
            onReturn();
        }
        mResumedOnce = true;
    }

    /**
     * Called when the fragment is resumed again, the user coming back to it.
     */
    protected void onReturn() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBannerContainer != null) {
            // The banner is released with the view, and the field is nulled so the next
            // onCreateView makes a fresh one.
            mBannerContainer.onDestroy();
        }
        mBannerContainer = null;
    }

    // region List

    /**
     * Asks for a page: the first one when forceRefresh is true (then bypassing caches), else the
     * next one. The answer is {@link #onPageLoaded(List)} or {@link #onEmptyPageLoaded()}.
     */
    public abstract void requestPage(boolean forceRefresh);

    protected abstract EasyAdapter<?> createAdapter(EasyRecyclerContainerView<T> recyclerView);

    public void onPageLoaded(List<? extends T> elements) {
        mRecyclerViewContainer.onPageLoaded(elements);
    }

    public void onEmptyPageLoaded() {
        mRecyclerViewContainer.onEmptyPageLoaded();
    }

    /**
     * Called when a load has ended: hides the progress and the refresh indicator.
     */
    public void onGlobalLoadFinished() {
        ((Container) mRecyclerViewContainer).endLoad();
    }

    public void loadFirstPage(boolean forceRefresh) {
        mRecyclerViewContainer.loadFirstPage(forceRefresh);
    }

    public void setLoading(boolean loading) {
        mRecyclerViewContainer.setLoading(loading);
    }

    public boolean isForceReload() {
        return mRecyclerViewContainer.isForceReload();
    }

    public void setForceReload(boolean forceReload) {
        mRecyclerViewContainer.setForceReload(forceReload);
    }

    public List<T> getData() {
        return mRecyclerViewContainer.getData();
    }

    public void setData(List<T> data) {
        mRecyclerViewContainer.setData(data);
    }

    public void processData() {
        mRecyclerViewContainer.processData();
    }

    public List<DataContainer> getContainers() {
        return mRecyclerViewContainer.getContainers();
    }

    public void moveData(int from, int to) {
        mRecyclerViewContainer.moveData(from, to);
    }

    public EasyRecyclerView getRecyclerView() {
        return mRecyclerViewContainer.getRecyclerView();
    }

    public EasyAdapter<?> getAdapter() {
        return mRecyclerViewContainer.getAdapter();
    }

    // endregion

    // region Inserts

    /**
     * Asks for the ad slot at the given position of the list; see
     * {@link EasyRecyclerContainerView#requestInsert(int)}.
     */
    public void requestInsert(int position) {
        ((Container) mRecyclerViewContainer).insertRequested(position);
    }

    /**
     * The result reaches the view's base onInsertLoaded through insertLoaded; an override that
     * skips super keeps the insert from being added.
     */
    public void onInsertLoaded(Object data, int position) {
        ((Container) mRecyclerViewContainer).insertLoaded(data, position);
    }

    /**
     * The default leaves the slot empty.
     */
    public void onNoInsertToAdd(int position) {
    }

    public void reloadInserts() {
        mRecyclerViewContainer.reloadInserts();
    }

    public boolean hasInsertedAds() {
        // The default has no inserted ads.
        return false;
    }

    /**
     * The ad configuration of the inserted elements; none by default.
     */
    public EasyAdRecyclerConfiguration createNativeAdConfiguration() {
        return null;
    }

    protected EasySmartArgs getSmartArgsNative() {
        return null;
    }

    protected Class<? extends EasyBasicSmartResponse> getSmartNativeAdClass() {
        return null;
    }

    // endregion

    // region Banner

    public boolean hasBanner() {
        // With false, onCreateView never calls createBannerContainer and no banner is loaded.
        return false;
    }

    /**
     * The view holding the banner, shown as the list's first item when {@link #hasBanner()}; none
     * by default.
     */
    public EasyBannerContainer createBannerContainer(@NonNull EasyRecyclerView recyclerView) {
        return null;
    }

    public EasyBannerContainer getBannerContainer() {
        return mBannerContainer;
    }

    public EasyDfpBannerArgs getDfpBannerArgs() {
        return null;
    }

    public Object getAdMobBannerArgs() {
        return null;
    }

    /**
     * Loads the banner of {@link #getDfpBannerArgs()} into its container, telling the onBanner*
     * methods below of the container; without args, it gets {@link #onNoBannerToLoad(View)}.
     */
    public void loadBanner() {
        // Local copies let the listener below report the container of this load, even after
        // onDestroyView nulls the field.
        final EasyBannerContainer container = mBannerContainer;
        final EasyDfpBannerArgs args = getDfpBannerArgs();
        if (container == null) {
            return;
        } else if (args == null) {
            onNoBannerToLoad(container);
            return;
        }
        // Each callback passes the container itself to the fragment's hook, not the bannerView it
        // receives.
        container.loadBanners(new EasyBannerListener() {
            @Override
            public void onBannerLoaded(@NonNull View bannerView) {
                EasyRecyclerFragment.this.onBannerLoaded(container);
            }

            @Override
            public void onNoBannerToLoad(View bannerView) {
                EasyRecyclerFragment.this.onNoBannerToLoad(container);
            }

            @Override
            public void onBannerError(@NonNull View bannerView, Throwable error) {
                EasyRecyclerFragment.this.onBannerError(container, error);
            }

            @Override
            public void onBannerClicked(@NonNull View bannerView) {
                EasyRecyclerFragment.this.onBannerClicked(container);
            }

            @Override
            public void onBannerEvent(@NonNull View bannerView, @NonNull String name, @NonNull String info) {
                // App events are forwarded only when the fragment also implements
                // AppEventListener; otherwise they are dropped.
                if (EasyRecyclerFragment.this instanceof AppEventListener) {
                    ((AppEventListener) EasyRecyclerFragment.this).onAppEvent(name, info);
                }
            }
        }, args);
    }

    public void onBannerLoaded(View bannerView) {
        // The banner container is hidden on no banner or an error, and shown again here once one
        // loads.
        bannerView.setVisibility(View.VISIBLE);
    }

    public void onNoBannerToLoad(View bannerView) {
        bannerView.setVisibility(View.GONE);
    }

    public void onBannerError(View bannerView, Throwable error) {
        bannerView.setVisibility(View.GONE);
    }

    public void onBannerClicked(View bannerView) {
    }

    // endregion

    // region Settings of the list

    protected int getLayoutId() {
        return R.layout.easy_recycler_container;
    }

    public int getNbColumns() {
        return 1;
    }

    public int getRecyclerOrientation() {
        return RecyclerView.VERTICAL;
    }

    public boolean isPageable() {
        return false;
    }

    public boolean hasNextPage() {
        return true;
    }

    protected boolean hasSwipeToRefresh() {
        return false;
    }

    public boolean isSwipeRefreshing() {
        // Reads the view's own state through swipeRefreshing, since Container's isSwipeRefreshing
        // would call back here without end.
        return ((Container) mRecyclerViewContainer).swipeRefreshing();
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    protected View getFixedHeader() {
        return null;
    }

    /**
     * The class of the data, whose class loader reads the saved state back.
     */
    protected Class<?> getDataClass() {
        // Null by default, which leaves the choice of class loader to the container.
        return null;
    }

    // endregion

    /**
     * The list view of the fragment, taking everything from it.
     */
    private class Container extends EasyRecyclerContainerView<T> {

        Container(Context context) {
            // Container overrides the public and protected hooks of EasyRecyclerContainerView, so
            // each call to those hooks lands in the fragment.
            super(context);
        }

        void endLoad() {
            // Calls the base method directly, because this class's onGlobalLoadFinished calls the
            // fragment, which calls here.
            super.onGlobalLoadFinished();
        }

        void insertRequested(int position) {
            super.requestInsert(position);
        }

        void insertLoaded(Object data, int position) {
            super.onInsertLoaded(data, position);
        }

        boolean swipeRefreshing() {
            return super.isSwipeRefreshing();
        }

        @Override
        public boolean isSwipeRefreshing() {
            // This goes to the fragment, which comes back through swipeRefreshing to the base
            // state.
            return EasyRecyclerFragment.this.isSwipeRefreshing();
        }

        @Override
        protected EasyAdapter<?> createAdapter() {
            // The adapter is made by the fragment, with this container as its source of
            // containers.
            return EasyRecyclerFragment.this.createAdapter(this);
        }

        @Override
        public void requestPage(boolean forceRefresh) {
            EasyRecyclerFragment.this.requestPage(forceRefresh);
        }

        @Override
        public void onGlobalLoadFinished() {
            EasyRecyclerFragment.this.onGlobalLoadFinished();
        }

        @Override
        public void requestInsert(int position) {
            // The fragment comes back through insertRequested to the base requestInsert.
            EasyRecyclerFragment.this.requestInsert(position);
        }

        @Override
        public void onInsertLoaded(Object data, int position) {
            EasyRecyclerFragment.this.onInsertLoaded(data, position);
        }

        @Override
        public void onNoInsertToAdd(int position) {
            EasyRecyclerFragment.this.onNoInsertToAdd(position);
        }

        @Override
        protected int getLayoutId() {
            return EasyRecyclerFragment.this.getLayoutId();
        }

        @Override
        public int getNbColumns() {
            return EasyRecyclerFragment.this.getNbColumns();
        }

        @Override
        public int getRecyclerOrientation() {
            return EasyRecyclerFragment.this.getRecyclerOrientation();
        }

        @Override
        public boolean isPageable() {
            return EasyRecyclerFragment.this.isPageable();
        }

        @Override
        public boolean hasNextPage() {
            return EasyRecyclerFragment.this.hasNextPage();
        }

        @Override
        protected boolean hasSwipeToRefresh() {
            return EasyRecyclerFragment.this.hasSwipeToRefresh();
        }

        @Override
        protected RecyclerView.ItemDecoration createItemDecoration() {
            return EasyRecyclerFragment.this.createItemDecoration();
        }

        @Override
        protected View getFixedHeader() {
            return EasyRecyclerFragment.this.getFixedHeader();
        }

        @Override
        protected Class<?> getInnerDataClass() {
            // The saved state is read back with the class loader of the fragment's data class.
            return getDataClass();
        }

        @Override
        public boolean hasInsertedAds() {
            return EasyRecyclerFragment.this.hasInsertedAds();
        }

        @Override
        public EasyAdRecyclerConfiguration createAdConfiguration() {
            // The ad configuration of the inserted elements comes from the fragment's
            // createNativeAdConfiguration.
            return createNativeAdConfiguration();
        }
    }

    /**
     * Base of the fragment's adapters.
     */
    public abstract class AbstractAdapter extends EasyAdapter<T> {

        /**
         * An inner class, so an adapter can be made only from a fragment instance and can read its
         * members.
         */
        public AbstractAdapter(@NonNull EasyRecyclerContainerView<T> containerView) {
            super(containerView);
        }
    }
}
