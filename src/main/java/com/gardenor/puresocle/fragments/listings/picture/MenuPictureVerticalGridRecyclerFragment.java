/*
 * Shows the main photo wall as a paged grid. Each requestPage call advances mCurrentPage and asks
 * ObservableCache for that page of at most 30 photos. It appends any photos it gets through
 * onPageLoaded, and switches paging off once a page comes back short or empty. onCreate tags the
 * "Photos" screen with three analytics services. getDfpBannerArgs builds the header banner
 * request, and tagLoadMore reports load-more events.
 */
package com.gardenor.puresocle.fragments.listings.picture;

import android.os.Bundle;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedMediaList;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

public class MenuPictureVerticalGridRecyclerFragment extends PictureVerticalGridRecyclerFragment {

    // region Life cycle

    public static MenuPictureVerticalGridRecyclerFragment getInstance() {
        return new MenuPictureVerticalGridRecyclerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Google analytics
        TagManager.ga().screen("Photos").tag();
        // Firebase analytics
        TagManager.fa().screenBuilder("Photos", null).tag();
        // Batch
        BatchUtil.INSTANCE.tagScreen("Photos");
    }

    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        // The banner request gets the ad unit and prebid adapter first. Header position targeting
        // and the app version target are then added to the same args object before it is returned.
        EasyDfpBannerArgs easyDfpBannerArgs = new EasyDfpBannerArgs(
                requireContext(),
                getString(R.string.dfp_ad_unit_tag),
                new AdManagerAdRequest.Builder()
        ).prebidAdapter(AdHelper.getPrebidAdapter(getString(R.string.prebid_request_id_tag_banner)));

        easyDfpBannerArgs.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));
        AdHelper.INSTANCE.addAppVersionTarget(easyDfpBannerArgs);

        return easyDfpBannerArgs;
    }

    // endregion

    // region Overrides

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);

        // The counter is pre-incremented, so it already names the page being requested when the
        // response arrives and when tagLoadMore reads it. For example, a counter at 1 sends page
        // 2.
        sendRequest(++mCurrentPage, forceRefresh, new BaseSubscriber<FeedMediaList>() {

            @Override
            public void error(Throwable t) {
                showError(t);
            }

            @Override
            public void onNext(FeedMediaList feedMediaList) {
                // Responses can arrive after the fragment has been detached. They are dropped
                // then, because the callbacks below touch the fragment's list and views.
                if (isAdded()) {
                    if (!IterUtil.isEmpty(feedMediaList.getMedias())) {
                        onPageLoaded(feedMediaList.getMedias());
                    }

                    // 30 matches nbMax in sendRequest, so a shorter page is taken as the last one.
                    // For example, 12 photos are appended and then paging stops. A null list also
                    // stops paging.
                    if (feedMediaList.getMedias() == null || feedMediaList.getMedias().size() < 30) {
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

    /**
     * Every request sends the same page size of 30, which the short-page check in requestPage
     * relies on.
     */
    private void sendRequest(int page, boolean forceRefresh, BaseSubscriber subscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.page = page;
        params.nbMax = 30;
        params.forceRefresh = forceRefresh;

        ObservableCache.get().getPhotos(params).subscribe(subscriber);
    }

    @Override
    public void tagLoadMore() {
        // Only tagged from the third page on
        if (mCurrentPage > 2) {
            TagManager.ga().event(
                    Category.UX,
                    "Loadmore")
                    .label("Photos_main")
                    .tag();
        }
    }

    // endregion
}
