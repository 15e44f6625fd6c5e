/*
 * Opens a grid of pictures in one of two modes: a search grid when launched with a query, or an
 * entity's picture grid when launched with an id and entity type. Both openMe methods write their
 * arguments into the intent through BundleManager, and getContentFragment reads them back from
 * this activity's intent to pick the fragment.
 */
package com.gardenor.puresocle.activities.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.fragments.listings.people.PeoplePictureVerticalGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.search.SearchPictureVerticalGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;

public class PictureListActivity extends BaseCoordinatorActivity {

    public static void openMe(Activity activity, long id, String entityType) {
        Intent intent = new Intent(activity, PictureListActivity.class);
        new BundleManager()
            .attachId(id)
            .attachEntityType(entityType)
            .into(intent);
        activity.startActivity(intent);
    }

    public static void openMe(Activity activity, String query) {
        Intent intent = new Intent(activity, PictureListActivity.class);
        new BundleManager()
            .attachQuery(query)
            .into(intent);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activateHomeAsUp();
    }

    @Override
    public Fragment getContentFragment() {
        String query = new BundleManager().from(this).extractQuery();
        // A non-empty query wins, so the id and entity type are only read when the query is null
        // or empty, which is the case for intents built by the first openMe.
        if (!TextUtils.isEmpty(query)) {
            return SearchPictureVerticalGridRecyclerFragment.getInstance(query);
        }
        else {
            // Each extraction wraps this activity's intent in a fresh BundleManager, so the id and
            // type come from the same extras that openMe attached.
            return PeoplePictureVerticalGridRecyclerFragment.getInstance(
                    new BundleManager().from(this).extractId(),
                    new BundleManager().from(this).extractEntityType());
        }
    }
}
