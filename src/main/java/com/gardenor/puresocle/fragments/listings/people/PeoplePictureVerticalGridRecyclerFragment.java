/*
 * Pages through a person's pictures in a vertical grid, 30 per request, from the people-pictures
 * endpoint, and opens a slideshow when a cell is tapped. getInstance stores the person id and
 * entity type in the arguments, onCreate copies them into fields, and requestPage advances
 * mCurrentPage and subscribes to the request. The response appends the media list and ends paging
 * when a page is short or missing. Banner ads use the stars ad unit with header-position and
 * person-id targeting.
 */
package com.gardenor.puresocle.fragments.listings.people;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.picture.SlideShowActivity;
import com.gardenor.puresocle.fragments.listings.picture.PictureVerticalGridRecyclerFragment;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.models.tagging.GA.GAScreen;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedPictureList;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

public class PeoplePictureVerticalGridRecyclerFragment
        extends PictureVerticalGridRecyclerFragment {

    private long mPeopleId;
    private String mEntityType;

    public static PeoplePictureVerticalGridRecyclerFragment getInstance(long peopleId, String entityType) {
        PeoplePictureVerticalGridRecyclerFragment fragment = new PeoplePictureVerticalGridRecyclerFragment();
        new BundleManager()
                .attachId(peopleId)
                .attachEntityType(entityType)
                .into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPeopleId = new BundleManager().from(this).extractId();
        mEntityType = new BundleManager().from(this).extractEntityType();
    }


    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);
        // The page counter is bumped before sending, so the field already names the page in
        // flight.
        sendRequest(++mCurrentPage, forceRefresh, new
                BaseSubscriber<FeedPictureList>() {
                    @Override
                    public void error(Throwable throwable) {
                        showError(throwable);
                    }

                    @Override
                    public void onNext(FeedPictureList feedPictureList) {
                        // The response is skipped once the fragment is no longer added, which
                        // avoids UI work without a host.
                        if (!isAdded()) return;
                        if (!IterUtil.isEmpty(feedPictureList.getMedias())) {
                            onPageLoaded(feedPictureList.getMedias());
                        }
                        // Last-page rule: fewer than 30 media, matching the nbMax sent, means
                        // there are no further pages. For example, 30 keeps paging, while 7 is
                        // shown and then ends it. A null list ends paging with nothing added.
                        if (feedPictureList.getMedias() == null || feedPictureList.getMedias().size() < 30) {
                            setHasNextPage(false);
                            onEmptyPageLoaded();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private void sendRequest(int currentPage, boolean forceRefresh, BaseSubscriber
            listener) {
        final PureSocleApiRequestParams apiParams = new PureSocleApiRequestParams();
        apiParams.page = currentPage;
        apiParams.nbMax = 30;
        apiParams.id = mPeopleId;
        apiParams.entityType = mEntityType;
        apiParams.forceRefresh = forceRefresh;
        ObservableCache.get().getPeoplePictures(apiParams).subscribe(listener);
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Media> container) {
        return new Adapter(container);
    }

    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        // Builds the banner request for the stars ad unit and attaches a prebid adapter keyed by
        // the stars banner request id.
        EasyDfpBannerArgs args = new EasyDfpBannerArgs(requireContext(),
                getString(R.string.dfp_ad_unit_stars), new AdManagerAdRequest.Builder())
                .prebidAdapter(AdHelper.getPrebidAdapter(getString(R.string.prebid_request_id_stars_banner)));
        // Targeting marks the slot as the header position and carries the person id as a string.
        // The helper then adds the app-version target before the args are returned.
        args.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));
        args.addCustomTargeting(getString(R.string.dfp_key_target_entity_id), String.valueOf(mPeopleId));
        AdHelper.INSTANCE.addAppVersionTarget(args);
        return args;
    }

    protected class Adapter extends PictureVerticalGridRecyclerFragment.Adapter {

        public Adapter(EasyRecyclerContainerView<Media> container) {
            super(container);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, DataContainer data, int type, final int position) {
            // The parent binds the cell first, and only the click behaviour is added here.
            super.onBindData(holder, data, type, position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing while the data is empty. Otherwise the slideshow opens on
                    // a copy of the current data, starting at the bound position and tagged with
                    // the celebrity photo source.
                    if (!IterUtil.isEmpty(PeoplePictureVerticalGridRecyclerFragment.this.getData())) {
                        SlideShowActivity.openMe((Activity) v.getContext(),
                                new ArrayList<Media>(PeoplePictureVerticalGridRecyclerFragment.this.getData()),
                                position, "People", GAScreen.PHOTO_FROM_ENUM.Celebrity.name());
                    }
                }
            });
        }
    }
}
