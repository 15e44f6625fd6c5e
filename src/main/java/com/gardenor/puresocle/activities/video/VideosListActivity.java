/*
 * Shows a grid of videos chosen by the intent extras: one person's videos, search results for a
 * query, or the general list. Each openMe variant attaches at most one of these extras.
 * openMeTitle attaches only a title, which TitleActivity shows while the content falls back to the
 * general list.
 */
package com.gardenor.puresocle.activities.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.fragments.listings.people.PeopleVideoVerticalGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.search.SearchVideoVerticalGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.video.SimpleVideoVerticalGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.People;

public class VideosListActivity extends TitleActivity {

    public static void openMe(Activity activity) {
        activity.startActivity(new Intent(activity, VideosListActivity.class));
    }

    /**
     * With only a title attached, getContentFragment picks the general "Videos" list.
     */
    public static void openMeTitle(Activity activity, String title) {
        Intent intent = new Intent(activity, VideosListActivity.class);
        new BundleManager().attachTitle(title).into(intent);
        activity.startActivity(intent);
    }

    public static void openMe(Activity activity, People people) {
        Intent intent = new Intent(activity, VideosListActivity.class);
        new BundleManager().attachPeople(people).into(intent);
        activity.startActivity(intent);
    }

    public static void openMe(Activity activity, String query) {
        Intent intent = new Intent(activity, VideosListActivity.class);
        new BundleManager().attachQuery(query).into(intent);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activateHomeAsUp();
    }

    @Override
    public Fragment getContentFragment() {
        // A person takes priority over a query, and a query over the default. If both are attached
        // the person's grid wins; an empty query counts as no query.
        People people = new BundleManager().from(this).extractPeople();
        String queryToSearch = new BundleManager().from(this).extractQuery();
        if (people != null) {
            return PeopleVideoVerticalGridRecyclerFragment.getInstance(people);
        } else if (!TextUtils.isEmpty(queryToSearch)) {
            return SearchVideoVerticalGridRecyclerFragment.getInstance(queryToSearch);
        } else {
            // With no person and no query, the plain list is built with the fixed argument
            // "Videos".
            return SimpleVideoVerticalGridRecyclerFragment.getInstance("Videos");
        }
    }
}
