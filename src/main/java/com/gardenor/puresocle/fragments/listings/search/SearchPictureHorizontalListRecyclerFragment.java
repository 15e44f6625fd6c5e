/*
 * Shows a strip of photo search results that were fetched elsewhere, with a header that opens the
 * full photo result list. getInstance packs the photos, titles and query into the fragment
 * arguments, and onCreate restores the query. requestPage loads the stored photo list straight
 * into the strip with no network call. Tapping the header opens PictureListActivity for the query
 * and tags the screen with three analytics services. Tapping a photo opens the slideshow at that
 * position.
 */
package com.gardenor.puresocle.fragments.listings.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.picture.PictureListActivity;
import com.gardenor.puresocle.activities.picture.SlideShowActivity;
import com.gardenor.puresocle.fragments.listings.picture.PictureHorizontalListRecyclerFragment;
import com.gardenor.puresocle.models.tagging.GA.GAScreen;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.Media;

import java.util.ArrayList;
import java.util.List;

public class SearchPictureHorizontalListRecyclerFragment extends PictureHorizontalListRecyclerFragment {
    // region Static attributes

    public static final int height = R.dimen.search_picture_list_height;

    // endregion

    // region Attributes

    private String mQuery;

    // endregion

    // region Life cycle

    public static SearchPictureHorizontalListRecyclerFragment getInstance(
            String titleHeader,
            String titleMore,
            ArrayList<Media> medias,
            String query) {

        SearchPictureHorizontalListRecyclerFragment fragment = new SearchPictureHorizontalListRecyclerFragment();
        new BundleManager()
                .attachParcelableList(medias)
                .attachTitleHeader(titleHeader)
                .attachTitleMore(titleMore)
                .attachQuery(query)
                .into(fragment);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mQuery = new BundleManager().from(this).extractQuery();
    }

    // endregion

    // region Overrides

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);

        // Since hasNextPage is false in the parent, this one load is the whole content. Each call
        // re-reads the same list from the arguments instead of fetching anything.
        List<Media> medias = new BundleManager().from(this).extractParcelableList();
        onPageLoaded(medias);
    }

    @Override
    public void onHeaderClicked(View v) {
        // The same query feeds the next screen, custom dimension 5 of the Google Analytics screen
        // hit, and the "Query" parameter of the Firebase screen.
        PictureListActivity.openMe((Activity) v.getContext(), mQuery);

        // Google analytics
        TagManager.ga().screen("More_Search_Results_photos")
                .customDimens(5, mQuery)
                .tag();
        // Firebase analytics
        TagManager.fa().screenBuilder("More_Search_Results_photos", null)
                .param("Query", mQuery)
                .tag();
        // Batch
        BatchUtil.INSTANCE.tagScreen("More_Search_Results_photos");
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Media> easyRecyclerView) {
        return new Adapter(easyRecyclerView);
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    // endregion

    protected class Adapter extends PictureHorizontalListRecyclerFragment.Adapter {

        public Adapter(EasyRecyclerContainerView<Media> easyRecyclerView) {
            super(easyRecyclerView);
        }
        // region Methods

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, final Object item, int itemViewType, final int position) {
            // The parent binds the image as a square of picture_grid_image_size. The listener set
            // next is reset on each bind, so a recycled cell always opens at its current position.
            super.onBindData(holder, item, itemViewType, position);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is copied at tap time, and the slideshow is opened with "Search"
                    // labels instead of the wall's "Photos" labels.
                    ArrayList<Media> medias = new ArrayList<>(SearchPictureHorizontalListRecyclerFragment.this.getData());
                    SlideShowActivity.openMe((Activity) v.getContext(), medias, position, "Search", GAScreen.PHOTO_FROM_ENUM.Search.name());
                }
            });
        }

        // endregion
    }
}
