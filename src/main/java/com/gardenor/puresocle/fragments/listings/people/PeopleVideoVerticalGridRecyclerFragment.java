/*
 * Pages through a person's videos in a vertical grid, MAX_VIDEO_ITEMS_PER_PAGE at a time, from the
 * people-videos endpoint. getInstance stores the person object in the arguments, and onCreate
 * restores it to mPeople. sendRequest uses mPeople for the id and type, and the first-page
 * response uses it for screen tagging. Each requestPage call advances mCurrentPage and subscribes;
 * the response appends media, ends paging on a short or empty page and, for page 1, logs the
 * screen view to three trackers. Banner clicks are also tagged.
 */
package com.gardenor.puresocle.fragments.listings.people;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.listings.video.VideoVerticalGridRecyclerFragment;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedVideoList;
import com.gardenor.puresoclesdk.model.object.People;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

public class PeopleVideoVerticalGridRecyclerFragment extends VideoVerticalGridRecyclerFragment {
    //region CONSTANTS
    public static final int MAX_VIDEO_ITEMS_PER_PAGE = 30;
    //endregion

    private People mPeople;

    public static PeopleVideoVerticalGridRecyclerFragment getInstance(People people) {
        PeopleVideoVerticalGridRecyclerFragment fragment = new PeopleVideoVerticalGridRecyclerFragment();
        new BundleManager()
                .attachPeople(people)
                .attachSource("People")
                .into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPeople = new BundleManager().from(this).extractPeople();
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);
        // The counter is advanced before sending, so the page-1 check below sees 1 when this
        // response is for the first page requested.
        sendRequest(++mCurrentPage, forceRefresh, new
                BaseSubscriber<FeedVideoList>() {
                    @Override
                    public void error(Throwable throwable) {
                        showError(throwable);
                    }

                    @Override
                    public void onNext(FeedVideoList feedVideoList) {
                        // Responses that arrive after detachment are dropped before any UI or
                        // tagging work.
                        if (!isAdded()) return;
                        if (!IterUtil.isEmpty(feedVideoList.getMedias())) {
                            onPageLoaded(feedVideoList.getMedias());
                            // For example, 30 videos keep paging open, while 18 are appended and
                            // then paging ends.
                            if (feedVideoList.getMedias().size() < MAX_VIDEO_ITEMS_PER_PAGE) {
                                setHasNextPage(false);
                                onEmptyPageLoaded();
                            }
                        } else {
                            // A null or empty list adds nothing and closes paging immediately.
                            setHasNextPage(false);
                            onEmptyPageLoaded();
                        }

                        // Tagging happens once per page-1 response, after the data is applied. The
                        // person's name and id go into GA dimensions 24 and 25 and into the
                        // Entity_Name and Entity_ID screen parameters, followed by the BatchUtil
                        // screen tag.
                        if (mCurrentPage == 1) {
                            TagManager.ga().screen("Celebrity_Videos")
                                    .customDimens(24, mPeople.getName())
                                    .customDimens(25, String.valueOf(mPeople.getId()))
                                    .tag();
                            TagManager.fa().screenBuilder("Celebrity_Videos", null)
                                    .param("Entity_Name", mPeople.getName())
                                    .param("Entity_ID", String.valueOf(mPeople.getId()))
                                    .tag();
                            BatchUtil.INSTANCE.tagScreen("Celebrity_Videos");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    protected void sendRequest(int currentPage, boolean forceRefresh, BaseSubscriber
            listener) {
        final PureSocleApiRequestParams apiParams = new PureSocleApiRequestParams();
        apiParams.page = currentPage;
        apiParams.nbMax = MAX_VIDEO_ITEMS_PER_PAGE;
        // Depends on mPeople having been restored in onCreate. Both id and entity type come from
        // it.
        apiParams.id = mPeople.getId();
        apiParams.entityType = mPeople.getType();
        apiParams.forceRefresh = forceRefresh;
        ObservableCache.get().getPeopleVideos(apiParams).subscribe(listener);
    }

    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        EasyDfpBannerArgs args = new EasyDfpBannerArgs(requireContext(), getString(R.string.dfp_ad_unit_stars), new AdManagerAdRequest.Builder())
                .prebidAdapter(AdHelper.getPrebidAdapter(getString(R.string.prebid_request_id_stars_banner)));
        args.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));
        // Entity id and name targeting are added only when a person was restored, while position
        // targeting is always added.
        if (mPeople != null) {
            args.addCustomTargeting(getString(R.string.dfp_key_target_entity_id), String.valueOf(mPeople.getId()));
            args.addCustomTargeting(getString(R.string.dfp_key_target_entity_name), mPeople.getName());
        }
        return args;
    }

    @Override
    public void onBannerClicked(View view) {
        super.onBannerClicked(view);
        // After the parent's handling, a CRM "Clic_Pub" event is sent with "People" in custom
        // dimension 53.
        TagManager.ga().event(Category.CRM, "Clic_Pub").customDimens(53, "People").label("Clic_Pub").tag();
    }
}
