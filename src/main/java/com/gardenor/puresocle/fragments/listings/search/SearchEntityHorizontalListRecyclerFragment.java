/*
 * Builds a horizontal entity strip for search results that are supplied up front. getInstance
 * packs the parcelable result list, header title and source into the new fragment's arguments
 * through BundleManager. Listing, display and paging are all inherited from
 * EntityHorizontalListRecyclerFragment.
 */
package com.gardenor.puresocle.fragments.listings.search;

import android.os.Parcelable;

import com.gardenor.puresocle.fragments.listings.entity.EntityHorizontalListRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;

import java.util.ArrayList;

public class SearchEntityHorizontalListRecyclerFragment extends EntityHorizontalListRecyclerFragment {

    public static SearchEntityHorizontalListRecyclerFragment getInstance(
            String titleHeader,
            ArrayList<? extends Parcelable> data,
            String source) {

        SearchEntityHorizontalListRecyclerFragment fragment = new SearchEntityHorizontalListRecyclerFragment();
        // The arguments are attached before the fragment is returned, so they are in place before
        // any lifecycle method runs.
        new BundleManager()
                .attachParcelableList(data)
                .attachTitleHeader(titleHeader)
                .attachSource(source)
                .into(fragment);

        return fragment;
    }
}
