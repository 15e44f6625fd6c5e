/*
 * Lists news for one entity, identified by a numeric id and an entity type string. openMe stores
 * both in the Intent, and getContentFragment reads them back and passes them to the listing
 * fragment.
 */
package com.gardenor.puresocle.activities.people;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.fragments.listings.people.PeopleNewsVerticalGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;

public class NewsListActivity extends BaseCoordinatorActivity {

    public static void openMe(Activity activity, long entityId, String entityType) {
        Intent intent = new Intent(activity, NewsListActivity.class);
        new BundleManager()
                .attachId(entityId)
                .attachEntityType(entityType)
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
        // Both extras are read from this activity's Intent each time the fragment is created,
        // using a separate BundleManager for each.
        return PeopleNewsVerticalGridRecyclerFragment.getInstance(
                new BundleManager().from(this).extractId(),
                new BundleManager().from(this).extractEntityType());
    }


}
