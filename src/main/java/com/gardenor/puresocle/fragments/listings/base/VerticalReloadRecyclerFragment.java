/*
 * Base for vertically scrolling, pageable listings with swipe-to-refresh, a banner and Ad Manager
 * slots between items. onCreateView adds a side-margin decoration and sets top and bottom padding;
 * updateRecylerPadding reapplies both and depends on that decoration already existing.
 * createNativeAdConfiguration turns getInsertIndexes and getInsertPositionModes into one targeted
 * banner request per list position, while getDfpBannerArgs builds the separate header banner
 * request. Paging is reported through the hasNextPage flag, and requestPage calls the tagLoadMore
 * hook on later pages.
 */
package com.gardenor.puresocle.fragments.listings.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.core.ads.easy.util.EasyAdRecyclerConfiguration;
import com.gardenor.core.ads.easy.util.SpecificAdIndex;
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.views.itemdecoration.InnerSpaceItemDecoration;
import com.gardenor.puresocle.views.itemdecoration.PaddingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class VerticalReloadRecyclerFragment<T extends Parcelable> extends BaseRecyclerFragment<T> {
    /**
     * Created in onCreateView and reused by updateRecylerPadding, so padding can't be updated
     * before the view is built.
     */
    private PaddingItemDecoration mPaddingItemDecoration;
    /**
     * Starts true and changes only through setHasNextPage; hasNextPage returns it.
     */
    protected boolean hasNextPage = true;

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mPaddingItemDecoration = new PaddingItemDecoration(getContainerPaddingSide());
        getRecyclerView().addItemDecoration(mPaddingItemDecoration);
        updateRecylerPadding();
        final int padding = getContainerPaddingTopBottom();
        if (hasBanner()) {
            // The banner container gets the same bottom padding as the list, with no top or side
            // padding.
            getBannerContainer().setPadding(0, 0, 0, padding);
        }
        return view;
    }

    protected void updateRecylerPadding() {
        final int padding = getContainerPaddingTopBottom();
        // Without clipping, items scroll through the top and bottom padding instead of being cut
        // off at it.
        getRecyclerView().setClipToPadding(false);
        getRecyclerView().setPadding(0, padding, 0, padding);
        // Side spacing goes through the decoration rather than view padding, so it follows the
        // current side value.
        mPaddingItemDecoration.setMargins(getContainerPaddingSide());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Spacing between items comes from the subclass-provided decoration values.
        return new InnerSpaceItemDecoration(getDecorationPaddingTopBottom(), getDecorationPaddingSide());
    }

    @Override
    public boolean hasNextPage() {
        return hasNextPage;
    }

    @Override
    public boolean isPageable() {
        return true;
    }

    @Override
    public int getNbColumns() {
        // Default of two columns; the grid subclass reads the count from a resource instead.
        return 2;
    }

    public int getContainerPaddingTopBottom() {
        // getDimension gives pixels as a float and the cast truncates, so 12.7 px becomes 12.
        return (int) getResources().getDimension(R.dimen.vertical_listing_recycler_padding_top_bottom);
    }

    public abstract int getContainerPaddingSide();

    public abstract int getDecorationPaddingSide();

    public abstract int getDecorationPaddingTopBottom();

    @Override
    protected boolean hasSwipeToRefresh() {
        return true;
    }


    @Override
    protected int getErrorLayoutId() {
        return R.layout.view_error_vertical;
    }

    @Override
    public boolean hasBanner() {
        return true;
    }

    protected int getDfpNativeAdId() {
        // A nonzero id, so slots are built by default; an override returning 0 turns them off.
        return R.string.dfp_ad_unit_tag;
    }

    protected int[] getPrebidNativeBannerId() {
        return new int[]{
                R.string.prebid_request_id_home_rectangle_multicall,
                R.string.prebid_request_id_inread1,
                R.string.prebid_request_id_inread2,
                R.string.prebid_request_id_inread_added
        };
    }

    @Override
    public EasyAdRecyclerConfiguration createNativeAdConfiguration() {
        Map<Integer, EasyDfpArgs> nativesArgsMap = new HashMap<>();
        List<SpecificAdIndex> indexes = new ArrayList<>();
        final int[] interstitials = getInsertIndexes();
        int[] interstitialsPositionMode = getInsertPositionModes();
        final int[] interstitialsTargets = new int[]{R.string.dfp_value_target_rectangle,
                R.string.dfp_value_target_inread1,
                R.string.dfp_value_target_inread2,
                R.string.dfp_value_target_inread_added};
        int[] prebidIds = getPrebidNativeBannerId();

        // Slots are built only with a nonzero ad unit id and a non-null index array; otherwise the
        // configuration is empty.
        if(getDfpNativeAdId() != 0 && interstitials != null) {
            for (int i = 0; i < interstitials.length; i++) {
                // Positions beyond the fourth reuse the last target: positions 4 and 5 both map to
                // key 3, inread_added, and its prebid id.
                int key = i < interstitialsTargets.length ? i : interstitialsTargets.length - 1;
                String value = getString(interstitialsTargets[key]);
                int prebidId = prebidIds[key];
                List<AdSize> adSizes = new ArrayList<>();
                // A fresh list for each position: device-class banner sizes, pave sizes, then
                // FLUID.
                if (getResources().getBoolean(R.bool.easy_is_tablet)) {
                    adSizes.addAll(EasyDfpArgs.defaultTabletBannerAdSizes);
                } else {
                    adSizes.addAll(EasyDfpArgs.defaultSmartphoneBannerAdSizes);
                }
                adSizes.addAll(EasyDfpArgs.defaultPaveAdSizes);
                adSizes.add(com.google.android.gms.ads.AdSize.FLUID);
                // A missing string resource drops only this position: no args and no slot are
                // added for it.
                try {
                    EasyDfpBannerArgs adSizeConfig =
                            new EasyDfpBannerArgs(requireContext(), getString(getDfpNativeAdId()),
                                    new AdManagerAdRequest.Builder(),
                                    adSizes.toArray(new AdSize[0]));
                    if (prebidId != 0) {
                        adSizeConfig.prebidAdapter(AdHelper.getPrebidAdapter(getString(prebidId)));
                    }
                    adSizeConfig.addCustomTargeting(getString(R.string.dfp_key_target_position), value);
                    AdHelper.INSTANCE.addAppVersionTarget(adSizeConfig);
                    final int index = interstitials[i];
                    nativesArgsMap.put(index, adSizeConfig);
                    // The position mode is paired by array index and defaults to 0 when the modes
                    // array is shorter: indexes {3, 10, 20} with modes {1} give types 1, 0, 0.
                    int type = interstitialsPositionMode.length > i ? interstitialsPositionMode[i] : 0;
                    indexes.add(new SpecificAdIndex(index, type));
                } catch (Resources.NotFoundException ignored) {
                }
            }
            // Version targeting for the whole map, applied only when the slot loop ran.
            AdHelper.INSTANCE.addAppVersionTarget(nativesArgsMap);
        }
        return EasyAdRecyclerConfiguration.specific(indexes).addDfpArgs(nativesArgsMap).build();
    }

    /**
     * Default is no slot positions, so no native requests are built.
     */
    public int[] getInsertIndexes() {
        return new int[0];
    }

    public int[] getInsertPositionModes() {
        return new int[0];
    }

    /**
     * Header banner request: device-class sizes plus FLUID but no pave sizes, the tag ad unit with
     * its own prebid id, and the header position target.
     */
    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        List<AdSize> adSizes;
        // Copy so the shared default size lists are not modified
        if (getResources().getBoolean(R.bool.easy_is_tablet)) {
            adSizes = new ArrayList<>(EasyDfpArgs.defaultTabletBannerAdSizes);
        } else {
            adSizes = new ArrayList<>(EasyDfpArgs.defaultSmartphoneBannerAdSizes);
        }
        adSizes.add(com.google.android.gms.ads.AdSize.FLUID);
        EasyDfpBannerArgs args = new EasyDfpBannerArgs(requireContext(), getString(R.string.dfp_ad_unit_tag),
                new AdManagerAdRequest.Builder(),
                adSizes.toArray(new AdSize[0]))
                .prebidAdapter(AdHelper.getPrebidAdapter(getString(R.string.prebid_request_id_tag_banner)));
        args.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));
        AdHelper.INSTANCE.addAppVersionTarget(args);
        return args;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBannerClicked(View bannerView) {
        super.onBannerClicked(bannerView);
    }

    @Override
    public void requestPage(boolean isNextPage) {
        super.requestPage(isNextPage);
        // Checked after super.requestPage, so it sees the page value that call leaves; values of 2
        // or less skip tagLoadMore.
        if (mCurrentPage > 2) {
            tagLoadMore();
        }
    }

    /**
     * Empty hook for subclasses, called from requestPage once mCurrentPage exceeds 2.
     */
    public void tagLoadMore() {
    }

    public abstract class Adapter extends BaseRecyclerAdapter {

        public Adapter(EasyRecyclerContainerView<T> containerView) {
            super(containerView);
        }
    }
}
