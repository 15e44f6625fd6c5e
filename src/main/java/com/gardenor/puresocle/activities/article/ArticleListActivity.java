/*
 * Shows search results for a text query. openMe stores the query in the Intent through
 * BundleManager, and getContentFragment reads it back to build a grid fragment of matching news.
 */
package com.gardenor.puresocle.activities.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.fragments.listings.search.SearchNewsVerticalGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;

public class ArticleListActivity extends BaseCoordinatorActivity {

    public static void openMe(Activity activity, String query) {
        Intent intent = new Intent(activity, ArticleListActivity.class);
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
        // The query comes back from the Intent extras that openMe attached.
        String query = new BundleManager().from(this).extractQuery();
        return SearchNewsVerticalGridRecyclerFragment.getInstance(query);
    }
}
