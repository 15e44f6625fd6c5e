/*
 * Shows a paged grid of news articles for one editorial tag and opens the article reader when a
 * card is tapped. The tag id comes from the fragment arguments, either as a plain id or inside a
 * Tag parcelable, and getEditoId prefers the Tag. requestPage advances mCurrentPage, and
 * sendRequest fetches that page of 30 items through ObservableCache. The subscriber then appends
 * the items or marks the end of the list. The ad overrides give the base class one native slot, a
 * header banner and targeting built from the same tag id.
 */
package com.gardenor.puresocle.fragments.listings.edito;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.fragments.listings.news.NewsVerticalGridRecyclerFragment;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.Tag;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class EditoVerticalGridRecyclerFragment extends NewsVerticalGridRecyclerFragment {

    private long mEditoId;
    private Tag mTag;

    /**
     * Copies the intent's extras into the new fragment's arguments, so the id or Tag sent by the
     * caller is there when onCreate reads it.
     */
    public static EditoVerticalGridRecyclerFragment getInstance(Intent intent) {
        EditoVerticalGridRecyclerFragment fragment = new EditoVerticalGridRecyclerFragment();
        BundleManager bm = new BundleManager();
        bm.from(intent).into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both fields are read before super.onCreate runs, so getEditoId already returns the
        // argument values while the superclass's onCreate runs.
        mEditoId = new BundleManager().from(this).extractId();
        mTag = (Tag) new BundleManager().from(this).extractParcelable();
        super.onCreate(savedInstanceState);
    }

    /**
     * A Tag argument wins over the plain id; the id argument is used only when no Tag was
     * extracted.
     */
    public long getEditoId() {
        if (mTag != null) {
            return mTag.getId();
        }
        return mEditoId;
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);
        // The counter is incremented before the call, so a counter at 0 requests page 1 and a
        // failed request still leaves the counter advanced.
        sendRequest(++mCurrentPage, forceRefresh, new BaseSubscriber<FeedNewsList>() {

            @Override
            public void error(Throwable e) {
                showError(e);
            }

            @Override
            public void onNext(FeedNewsList newsList) {
                // The result can arrive after the fragment was detached, so nothing touches the UI
                // unless it is still added.
                if (isAdded()) {
                    if (!IterUtil.isEmpty(newsList.getNews())) {
                        onPageLoaded(newsList.getNews());
                    }
                    // A page shorter than the 30 asked for is taken as the last one: 30 items keep
                    // paging on, 12 items are shown and then paging stops, and null or empty only
                    // ends paging. This threshold must match nbMax in sendRequest.
                    if (newsList.getNews() == null || newsList.getNews().size() < 30) {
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


    //region Get raw news Function
    private void sendRequest(int page, boolean realTime, BaseSubscriber baseSubscriber) {

        PureSocleApiRequestParams apiRequestParams = new PureSocleApiRequestParams();
        apiRequestParams.page = page;
        apiRequestParams.nbMax = 30;
        apiRequestParams.id = getEditoId();
        // realTime is passed as forceRefresh, so a forced refresh reaches the cache layer.
        apiRequestParams.forceRefresh = realTime;

        ObservableCache.get()
                .getEdito(apiRequestParams)
                .subscribe(baseSubscriber);
    }
    //endregion

    //region Module base (Listener, ...)
    @Override
    public void onClick(View view) {
        // Only cards whose view tag holds a NewsBase open an article; other clicks are ignored.
        if (view.getTag() instanceof NewsBase) {
            String category = "";
            if (mTag != null) {
                category = mTag.getName();
            }
            // The reader gets a copy of the loaded list and the clicked item's index in it so it
            // can page through neighbours; with no loaded data it gets null and index 0. The
            // category is the Tag's name or "" when none was given.
            ArticleActivity.openMe((Activity) view.getContext(), ((NewsBase) view.getTag()).getId(), IterUtil.isEmpty(getData()) ? null : new ArrayList(getData()), IterUtil.isEmpty(getData()) ? 0 : getData().indexOf((NewsBase) view.getTag()), category, getSource());
        }
    }
    //endregion

    // LISTING with ad position & banner
    @Override
    protected int[] getNativeAdIndexes() {
        // A single native ad goes in at position 3 of the list.
        return new int[]{3};
    }

    @Override
    protected Map<String, Object> getDFPTargeting() {
        // Ad requests are targeted on the tag id as a decimal string, for example "272".
        return Collections.singletonMap(getString(R.string.dfp_key_target_tag_id), Long.toString(getEditoId()));
    }

    @Override
    protected int[] getPrebidNativeBannerId() {
        return new int[]{
                R.string.prebid_request_id_tag_rectangle_multicall,
                R.string.prebid_request_id_inread1,
                R.string.prebid_request_id_inread2,
                R.string.prebid_request_id_inread_added
        };
    }

    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        EasyDfpBannerArgs args = new EasyDfpBannerArgs(requireContext(), getString(R.string.dfp_ad_unit_tag), new AdManagerAdRequest.Builder())
                .prebidAdapter(AdHelper.getPrebidAdapter(getString(R.string.prebid_request_id_tag_banner)));
        args.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));
        // The header banner is targeted on the header position and the app version, with prebid
        // bids from the tag banner request id.
        AdHelper.INSTANCE.addAppVersionTarget(args);
        return args;
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    @Override
    protected int getDfpNativeAdId() {
        return R.string.dfp_ad_unit_tag_native;
    }
}
