/*
 * Shows a fixed set of a person's videos in one horizontal list, taken from the arguments that
 * getInstance fills with a title, the video list, the person and the "People" source. Paging,
 * swipe-to-refresh and native ads are turned off, so requestPage just loads the stored list.
 * Tapping the header opens the full videos screen for the stored person.
 */
package com.gardenor.puresocle.fragments.listings.people;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.video.VideosListActivity;
import com.gardenor.puresocle.fragments.listings.video.VideoHorizontalListRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.People;

import java.util.ArrayList;

public class PeopleVideoHorizontalListRecyclerFragment
        extends VideoHorizontalListRecyclerFragment {

    public static PeopleVideoHorizontalListRecyclerFragment
    getInstance(String title, String onMoreClickText,
                ArrayList<Media> videos,
                People people) {

        PeopleVideoHorizontalListRecyclerFragment fragment = new PeopleVideoHorizontalListRecyclerFragment();
        new BundleManager()
                .attachTitleHeader(title)
                .attachParcelableList(videos)
                .attachPeople(people)
                .attachSource("People")
                .into(fragment);
        return fragment;
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        super.requestPage(forceRefresh);
        // The whole list is read from the arguments and handed to onPageLoaded, and this class
        // makes no request.
        onPageLoaded(new BundleManager().from(this).extractParcelableList());
    }

    @Override
    protected boolean hasSwipeToRefresh() {
        return false;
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
    public boolean isPageable() {
        // Together with hasNextPage returning false, this keeps the list to the single stored
        // page.
        return false;
    }

    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    public void onHeaderClicked(View headerView) {
        // The person is read back from the arguments because the class keeps no field for it.
        VideosListActivity.openMe((Activity) headerView.getContext(), new BundleManager().from(this).extractPeople());
    }

    @Override
    protected View getFixedHeader() {
        View fixedHeader = super.getFixedHeader();
        // The title is resized only when the parent's header is a ViewGroup. In that case it is
        // found by id and set to 18 sp.
        if (fixedHeader instanceof ViewGroup) {
            final View view = fixedHeader.findViewById(R.id.header_listing_title);
            final TextView titleView = (TextView) view;
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        return fixedHeader;
    }
}
