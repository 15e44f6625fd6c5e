/*
 * Loads videos one page at a time from ObservableCache and shows them in the grid, and configures
 * the ads mixed into it. requestPage moves the page counter forward and subscribes to the request.
 * On each result it passes the media that have a DailyMotion id to onPageLoaded, and it stops
 * paging when a page comes back short. The banner settings, prebid ids and native-ad positions are
 * supplied to the parent through overrides.
 */
package com.gardenor.puresocle.fragments.listings.video;

import android.view.View;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedMediaList;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.List;

public class SimpleVideoVerticalGridRecyclerFragment extends VideoVerticalGridRecyclerFragment {

    public static SimpleVideoVerticalGridRecyclerFragment getInstance(String source) {
        SimpleVideoVerticalGridRecyclerFragment fragment = new SimpleVideoVerticalGridRecyclerFragment();
        new BundleManager()
                .attachSource(source)
                .into(fragment);
        return fragment;
    }

    @Override
    public void requestPage(boolean refresh) {
        super.requestPage(refresh);
        // The pre-increment updates mCurrentPage before the request, so the counter already names
        // the page in flight, and refresh is forwarded as forceRefresh.
        sendRequest(++mCurrentPage, refresh, new BaseSubscriber<FeedMediaList>() {
            @Override
            public void error(Throwable e) {
                showError(e);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(FeedMediaList pageFeed) {
                // The result is dropped once the fragment is detached, so no list update runs
                // without a host.
                if (!isAdded()) {
                    return;
                }
                if (!IterUtil.isEmpty(pageFeed.getMedias())) {
                    // Keep only the medias that have a DailyMotion id
                    List<Media> filteredList = new ArrayList<>();
                    for (Media media : pageFeed.getMedias()) {
                        // Filtering can leave an empty list, which is still handed to
                        // onPageLoaded.
                        if (!media.getDailyMotionId().isEmpty()) {
                            filteredList.add(media);
                        }
                    }
                    onPageLoaded(filteredList);
                }
                // The end test counts the unfiltered medias. For example, 30 returned with 5
                // lacking ids shows 25 and keeps paging, while 29 returned stops it. The 30 must
                // match nbMax in sendRequest.
                if (pageFeed.getMedias() == null || pageFeed.getMedias().size() < 30) {
                    setHasNextPage(false);
                    onEmptyPageLoaded();
                }
            }
        });
    }

    /**
     * Subclasses can override this to page a different feed while keeping the same result handling
     * in requestPage.
     */
    protected void sendRequest(int page, boolean refresh, BaseSubscriber subscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.page = page;
        params.nbMax = 30;
        params.forceRefresh = refresh;
        ObservableCache.get().getVideos(params).subscribe(subscriber);
    }

    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        // The header banner combines the tag ad unit, a prebid adapter, "header" position
        // targeting and an app-version target.
        EasyDfpBannerArgs args = new EasyDfpBannerArgs(requireContext(),
                getString(R.string.dfp_ad_unit_tag),
                new AdManagerAdRequest.Builder())
                .prebidAdapter(AdHelper.getPrebidAdapter(getString(R.string.prebid_request_id_tag_banner)));
        args.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));
        AdHelper.INSTANCE.addAppVersionTarget(args);
        return args;
    }

    @Override
    public void onBannerClicked(View v) {
        // This override does not call super, so only this event is sent, not the parent's as well.
        TagManager.ga().event(Category.CRM, "Clic_Pub").customDimens(53, "Videos").label("Clic_Pub").tag();
    }

    @Override
    protected int[] getPrebidNativeBannerId() {
        return new int[]{
                R.string.prebid_request_id_home_rectangle_multicall,
                R.string.prebid_request_id_inread1,
                R.string.prebid_request_id_inread2,
                R.string.prebid_request_id_inread_added,
        };
    }

    @Override
    public int [] getInsertIndexes() {

        // Null means no native-ad insert positions; both resource checks lead there, including on
        // tablets.
        if (getResources() == null) {
            return null;
        }
        if (getResources().getBoolean(R.bool.easy_is_tablet)) {
            return null;
        }

        // There are ten slots, one every five items starting at 2. Each pairs by index with the
        // ten modes in getInsertPositionModes, so the two arrays must keep the same length.
        return new int[] {2, 7, 12, 17, 22, 27, 32, 37, 42, 47};
    }

    @Override
    public int[] getInsertPositionModes() {
        // An empty array on tablets matches the null indexes returned for them.
        if (getResources().getBoolean(R.bool.easy_is_tablet)) {
            return new int[] {};
        }
        return new int[] {1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    }

    @Override
    protected int getDfpNativeAdId() {
        return R.string.dfp_ad_unit_tag;
    }

    @Override
    public boolean hasBanner() {
        return true;
    }

    @Override
    public boolean hasInsertedAds() {
        return true;
    }
}
