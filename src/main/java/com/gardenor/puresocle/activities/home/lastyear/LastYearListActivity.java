/*
 * Opens a grid of last-year content in a TitleActivity. One openMe variant starts it with no
 * extras and the other attaches a title through BundleManager. Nothing in this class reads that
 * title.
 */
package com.gardenor.puresocle.activities.home.lastyear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.activities.video.TitleActivity;
import com.gardenor.puresocle.fragments.listings.lastyear.LastYearVerticalGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;

public class LastYearListActivity extends TitleActivity {

    public static void openMe(Activity activity) {
        Intent intent = new Intent(activity, LastYearListActivity.class);
        activity.startActivity(intent);
    }

    public static void openMe(Activity activity, String title) {
        Intent intent = new Intent(activity, LastYearListActivity.class);
        new BundleManager()
                .attachTitle(title)
                .into(intent);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the toolbar's up arrow on top of whatever the parent onCreate sets up.
        activateHomeAsUp();
    }

    @Override
    public Fragment getContentFragment() {
        // The fragment receives no data from the Intent, so both openMe variants show the same
        // listing.
        return LastYearVerticalGridRecyclerFragment.getInstance();
    }
}
