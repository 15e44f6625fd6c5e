/*
 * Shows last year's news in the news grid, fetched in pages of 30 through ObservableCache.
 * requestPage advances the page counter and calls sendRequest. Its subscriber adds each non-empty
 * page and ends pagination on any short page. Both native ad ids are returned as 0, and the banner
 * carries header-position and app-version targeting.
 */
package com.gardenor.puresocle.fragments.listings.lastyear;

import android.os.Bundle;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.listings.news.NewsVerticalGridRecyclerFragment;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

public class LastYearVerticalGridRecyclerFragment extends NewsVerticalGridRecyclerFragment {

    public static LastYearVerticalGridRecyclerFragment getInstance() {
        return new LastYearVerticalGridRecyclerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);
        // The page number is advanced before the request, so the value sent is the page being
        // loaded.
        sendRequest(++mCurrentPage, forceRefresh, new BaseSubscriber<FeedNewsList>() {
            @Override
            public void error(Throwable e) {
                showError(e);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(FeedNewsList container) {
                if (isAdded()) {
                    // A page of 30 items is added and keeps pagination open. A page of 12 is added
                    // and then ends the list. A null list adds nothing and also ends the list.
                    if (!IterUtil.isEmpty(container.getNews())) {
                        onPageLoaded(container.getNews());
                    }
                    // On considere le backend vide si on a pas 30 result
                    if (container.getNews() == null || container.getNews().size() < 30) {
                        setHasNextPage(false);
                        onEmptyPageLoaded();
                    }
                }
            }
        });
    }

    private void sendRequest(int page, boolean forceRefresh, BaseSubscriber subscriber) {
        PureSocleApiRequestParams param = new PureSocleApiRequestParams();
        param.page = page;
        // This 30 must match the threshold in onNext; a smaller nbMax would end the list after the
        // first page.
        param.nbMax = 30;
        param.forceRefresh = forceRefresh;

        ObservableCache.get()
                .getLastYear(param)
                .subscribe(subscriber);
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        // The banner uses the tag ad unit with a prebid adapter. The header position targeting and
        // the app version target are added before the args are returned.
        EasyDfpBannerArgs args = new EasyDfpBannerArgs(requireContext(), getString(R.string.dfp_ad_unit_tag), new AdManagerAdRequest.Builder())
                .prebidAdapter(AdHelper.getPrebidAdapter(getString(R.string.prebid_request_id_tag_banner)));
        args.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));
        AdHelper.INSTANCE.addAppVersionTarget(args);
        return args;
    }
}
