/*
 * A horizontally scrolling, paged list container for listing screens. It builds an optional title
 * header, keeps a hidden error view for when there is no data, and shows a retry snackbar when a
 * later page fails. It can also describe native ad slots for the ad layer. Subclasses supply the
 * request logic in requestPage, and the base method first resets the page counter and the error
 * view. The title, "more" label and image ids survive through the saved-state bundle, and a drag
 * gesture reports through onScrollRecyclerView.
 */
package com.gardenor.puresocle.views.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AppEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gardenor.core.ads.easy.util.EasyAdRecyclerConfiguration;
import com.gardenor.core.ads.easy.util.SpecificAdIndex;
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.utils.AppUtil;
import com.gardenor.puresocle.utils.ErrorUtil;
import com.gardenor.puresocle.utils.ViewUtils;
import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresocle.views.itemdecoration.EqualSpacesItemDecoration;
import com.gardenor.puresocle.views.viewholder.admob.AdMobNativeViewHolder;
import com.gardenor.puresocle.views.viewholder.admob.LargeAdMobNativeViewHolder;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class HorizontalRecyclerContainer<T extends Parcelable> extends EasyRecyclerContainerView<T> implements ListingHeader.OnHeaderClickListener, AppEventListener {

    private static final String TITLE = "title";
    private static final String TITLE_IMAGE = "title_image";
    private static final String TOOLBAR_TITLE_IMAGE = "toolbar_title_image";
    private static final String MORE = "more";

    /**
     * Header text. An empty or null value means getFixedHeader returns no header at all.
     */
    protected String mTitle;
    protected int mTitleImage;
    protected int mToolbarTitleImage;
    /**
     * Label for the header's "more" link. The header is clickable only when this is non-empty.
     */
    protected String mMore;
    /**
     * Last page requested. The base requestPage resets it to 0 on refresh, and subclasses
     * increment it before sending, so the first request asks for page 1.
     */
    protected int mCurrentPage = 0;
    protected boolean hasNextPage = true;

    private View mEmptyView;
    protected CoordinatorLayout mCoordinatorLayout;
    private int mTypeError;

    /**
     * Builds on the base container's recycler and then adds this container's own scroll hook, left
     * padding and error view.
     */
    public HorizontalRecyclerContainer(Context context) {
        super(context);
        mRecyclerView.setHasFixedSize(true);
        // Fires on each transition into the dragging state. It does not fire for every scroll
        // offset, so each swipe gesture reports once.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView view, final int newState) {
                super.onScrollStateChanged(view, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    onScrollRecyclerView();
                }
            }
        });

        // Only the left padding is replaced by the horizontal margin. The other three sides keep
        // their current recycler padding.
        mRecyclerView.setPadding(getMargin(), getRecyclerView().getPaddingTop(), getRecyclerView().getPaddingRight(), getRecyclerView().getPaddingBottom());
        // Lets items scroll through the padded strip instead of being clipped at the margin.
        mRecyclerView.setClipToPadding(false);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final ViewGroup view = new FrameLayout(getContext());

        // The error view is inflated once, hidden, and wrapped in a full-size FrameLayout.
        // showError then only toggles its visibility and fills its contents.
        mEmptyView = inflater.inflate(getErrorLayoutId(), null, false);
        mEmptyView.setVisibility(GONE);
        view.addView(mEmptyView);
        addView(view, new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);

        bundle.putString(TITLE, mTitle);
        bundle.putInt(TITLE_IMAGE, mTitleImage);
        bundle.putInt(TOOLBAR_TITLE_IMAGE, mToolbarTitleImage);
        bundle.putString(MORE, mMore);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle bundle) {
        super.onRestoreInstanceState(bundle);

        mTitle = bundle.getString(TITLE);
        mTitleImage = bundle.getInt(TITLE_IMAGE);
        mToolbarTitleImage = bundle.getInt(TOOLBAR_TITLE_IMAGE);
        mMore = bundle.getString(MORE);
    }

    /**
     * Returns null when there is no title, so no header is shown. With a title but no "more"
     * label, the header is made non-clickable and onHeaderClicked is never wired.
     */
    @Override
    protected View getFixedHeader() {
        if (!TextUtils.isEmpty(mTitle)) {
            final ListingHeader header = new ListingHeader(getContext());
            header.setTitle(mTitle);
            header.setTitleImage(mTitleImage);
            if (!TextUtils.isEmpty(mMore)) {
                header.setTitleMore(mMore);
                header.setOnHeaderClickListener(this);
            } else {
                header.setClickable(false);
            }
            return header;

        }
        return null;
    }

    public void init(final String title, final String more) {
        mTitle = title;
        mMore = more;
    }

    /**
     * Sets title and "more" through the two-argument overload first, then the image ids.
     */
    public void init(final String title, final int titleImage, final int toolbarTitleImage, final String more) {
        init(title, more);
        mTitleImage = titleImage;
        mToolbarTitleImage = toolbarTitleImage;
    }

    public void setTitle(final String title) {
        mTitle = title;
    }

    public void setMore(final String more) {
        mMore = more;
    }

    public void setHasNextPage(final boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Vertical spacing comes from a dimension resource and the side spacing from
        // getInnerPaddingSize, so items are evenly spaced along the row.
        return new EqualSpacesItemDecoration(getResources().getDimension(R.dimen.horizontal_listing_recycler_space_top_bottom), getInnerPaddingSize());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_container_horizontal;
    }

    @Override
    protected boolean hasSwipeToRefresh() {
        return false;
    }

    /**
     * A single row, laid out along the horizontal orientation returned below.
     */
    @Override
    public int getNbColumns() {
        return 1;
    }

    @Override
    public int getRecyclerOrientation() {
        return RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean isPageable() {
        return true;
    }

    public boolean hasNextPage() {
        return hasNextPage;
    }

    /**
     * The dimension is truncated to whole pixels by the int cast.
     */
    public int getMargin() {
        return (int) getResources().getDimension(R.dimen.horizontal_listing_recycler_margin);
    }

    public int getInnerPaddingSize() {
        return (int) getResources().getDimension(R.dimen.horizontal_listing_recycler_space_side);
    }

    @Override
    public void requestPage(final boolean isPageRefreshed) {
        mEmptyView.setVisibility(GONE);
        if (isPageRefreshed) {
            mCurrentPage = 0;
        }
    }

    /**
     * Returns the default view type, 0, as RecyclerView does. Subclasses that add scrollable headers override this.
     */
    protected int scrollableHeaderViewType(final int position) {
        return 0;
    }

    @Override
    public boolean showProgressOnLoading() {
        return false;
    }

    protected void onScrollRecyclerView() {
    }

    /**
     * Every inserted element gets the large native ad layout and view holder, whatever its index.
     * Scrollable headers are delegated to the outer container's hooks.
     */
    protected abstract class Adapter extends AbstractAdapter {

        @Override
        protected View onCreateCellView(final ViewGroup parent, final int cellLayoutId) {
            return mInflater.inflate(cellLayoutId, parent, false);
        }

        @Override
        protected View onCreateScrollableHeaderView(final ViewGroup parent, final int viewType) {
            return onAdapterCreateHeaderView(parent, viewType);
        }

        @Override
        protected void onBindScrollableHeader(RecyclerView.ViewHolder holder, int position) {
            onAdapterBindScrollableHeader(holder, position);
        }

        @Override
        protected int getScrollableHeaderViewType(final int itemCount) {
            // The adapter's item count is what the outer hook receives as its position argument.
            return HorizontalRecyclerContainer.this.scrollableHeaderViewType(itemCount);
        }

        @Override
        protected int getInsertViewType(final Object insertedElement, final int insertIndex) {
            return R.layout.cell_native_admob_large_ad;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View view, ViewGroup parent, int viewType) {
            return new LargeAdMobNativeViewHolder(view);
        }

        /**
         * Binds only NativeAd elements; other inserted objects leave the holder untouched. A theme
         * is applied only when one is given.
         */
        protected void onBindInsertData(final RecyclerView.ViewHolder holder, final Object element, final int position, final int index, final TagTheme tagTheme) {
            if (element instanceof NativeAd) {
                final AdMobNativeViewHolder adViewHolder = (AdMobNativeViewHolder) holder;
                adViewHolder.bind((NativeAd) element);
                if (tagTheme != null) {
                    adViewHolder.setEditoTheme(tagTheme);
                }
            }
        }

        @Override
        protected void onBindInsertData(final RecyclerView.ViewHolder holder, final Object element, final int position, final int index) {
            // Binds without a theme.
            onBindInsertData(holder, element, position, index, null);
        }

        @Override
        protected int getErrorLayoutId() {
            return R.layout.view_error_vertical;
        }
    }

    protected View onAdapterCreateHeaderView(final ViewGroup parent, final int viewType) {
        return null;
    }

    protected void onAdapterBindScrollableHeader(final RecyclerView.ViewHolder holder, final int position) {

    }

    protected int getErrorLayoutId() {
        return R.layout.view_error_horizontal;
    }

    /**
     * Maps the throwable to an error type and shows it as below.
     */
    protected void showError(final Throwable error) {
        showError(ErrorUtil.getErrorType(error));
    }

    /**
     * Ends the loading state first so that a later page request can proceed. The error is then
     * shown in one of two ways: a full error view with a refresh retry when nothing is loaded yet,
     * or a snackbar that keeps the loaded items visible.
     */
    protected void showError(final int errorType) {
        onGlobalLoadFinished();
        mIsLoading = false;
        mTypeError = errorType;
        if (IterUtil.isEmpty(mData)) {
            mEmptyView.setVisibility(VISIBLE);
            ErrorUtil.setupErrorLayoutComponents(getContext(), mEmptyView, errorType, null, new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    requestPage(true);
                }
            });
        } else {
            // Any exception thrown while building or showing the snackbar is recorded rather than
            // propagated, so a failed page never crashes the list.
            try {
                final Snackbar snackbar = Snackbar.make(mCoordinatorLayout, getResources().getString(R.string.error_snackbar), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getResources().getString(R.string.try_again), new OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                // Steps the counter back so the subclass increment requests the
                                // same page again. For example, a failed page 3 leaves the counter
                                // at 3; this makes it 2, and requestPage raises it back to 3.
                                mCurrentPage--;
                                requestPage(false);
                            }
                        })
                        .setActionTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                // Allows the error message up to two lines in the snackbar.
                TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                textView.setMaxLines(2);
                snackbar.show();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    public int getInsertType() {
        return 0;
    }

    protected abstract int getDfpNativeAdId();

    protected int[] getPrebidNativeBannerId() {
        return new int[]{R.string.prebid_request_id_home_rectangle_multicall, R.string.prebid_request_id_inread1, R.string.prebid_request_id_inread2, R.string.prebid_request_id_inread_added};
    }

    protected abstract int getAdMobNativeAdId();

    /**
     * Empty unless getNativeAdIndexes returns a non-empty array.
     */
    public int[] getInsertIndexes() {
        if (hasInsertedAds()) {
            return getNativeAdIndexes();
        }
        return new int[0];
    }

    protected int[] getNativeAdIndexes() {
        return new int[0];
    }

    public int[] getInsertPositionModes() {
        return new int[0];
    }

    @Override
    public boolean hasInsertedAds() {
        return (getNativeAdIndexes() != null && getNativeAdIndexes().length > 0);
    }

    @Override
    public EasyAdRecyclerConfiguration createAdConfiguration() {
        final HashMap<Integer, EasyDfpArgs> dfpArgMap = new HashMap<>();
        final ArrayList<SpecificAdIndex> adIndices = new ArrayList<>();

        if (getDfpNativeAdId() != 0 && getContext() != null) {
            final int[] indices = getInsertIndexes();
            final int[] positions = getInsertPositionModes();
            final int[] targets = new int[]{R.string.dfp_value_target_rectangle, R.string.dfp_value_target_inread1, R.string.dfp_value_target_inread2, R.string.dfp_value_target_inread_added};
            final int[] ids = getPrebidNativeBannerId();
            for (int i = 0 ; i < indices.length ; i++) {
                // ads past the fourth reuse the last target and prebid id
                final int targetIndex = i < 4 ? i : 3;
                final String targetFinal = getContext().getString(targets[targetIndex]);
                final int id = ids[targetIndex];

                // Offered sizes: the tablet or phone banner sizes depending on the resource flag,
                // then the "pave" sizes, then FLUID.
                final List<AdSize> adSize = new ArrayList<>();

                if (getResources().getBoolean(R.bool.easy_is_tablet)) {
                    adSize.addAll(EasyDfpArgs.defaultTabletBannerAdSizes);
                } else {
                    adSize.addAll(EasyDfpArgs.defaultSmartphoneBannerAdSizes);
                }

                adSize.addAll(EasyDfpArgs.defaultPaveAdSizes);
                adSize.add(AdSize.FLUID);
                try {
                    EasyDfpBannerArgs easyDfpArgs = new EasyDfpBannerArgs(getContext(), getContext().getString(getDfpNativeAdId()),
                            new AdManagerAdRequest.Builder(), adSize.toArray(new AdSize[0]));
                    // A prebid id of 0 skips the prebid adapter for this slot.
                    if (id != 0) {
                        easyDfpArgs.prebidAdapter(AdHelper.getPrebidAdapter(getContext().getString(id)));
                    }
                    easyDfpArgs.addCustomTargeting(getContext().getString(R.string.dfp_key_target_position), targetFinal);
                    AdHelper.INSTANCE.addAppVersionTarget(easyDfpArgs);
                    final int index = indices[i];
                    // Position modes may be shorter than indices, and missing entries default to
                    // 0. For example, indices {2, 7} with modes {1} give (2, 1) and (7, 0).
                    final int positionMode = positions.length > i ? positions[i] : 0;
                    dfpArgMap.put(index, easyDfpArgs);
                    adIndices.add(new SpecificAdIndex(index, positionMode));
                } catch (final Resources.NotFoundException ignore) {
                }
            }
        }
        AdHelper.INSTANCE.addAppVersionTarget(dfpArgMap);
        return EasyAdRecyclerConfiguration.specific(adIndices).addDfpArgs(dfpArgMap).build();
    }

    @Override
    public void onAppEvent(String name, String info) {
        AppUtil.openAppEventDeeplink(getContext(), name, info);
    }


    /**
     * Pulls the container up by the header spacing. On phones the summed padding is halved, and 6
     * px are then added. For example, if the two dimensions add up to 40 px on a phone, the total
     * is 20 + 6 = 26, and the top margin becomes marginTop minus 26.
     */
    public void hasExtrasTopMargin() {
        int paddingTotal = + getContext().getResources().getDimensionPixelOffset(R.dimen.news_listing_space_decorations_top_bottom)
                + getContext().getResources().getDimensionPixelOffset(R.dimen.material_title_padding);

        if(!getResources().getBoolean(R.bool.isTablet))
            paddingTotal /= 2;

        paddingTotal += 6;

        ViewUtils.setMargins(findViewById(R.id.container), 0, (int) getResources().getDimension(R.dimen.horizontal_listing_recycler_marginTop) - paddingTotal,0,
                (int) getResources().getDimension(R.dimen.horizontal_listing_recycler_marginBottom));
    }
}
