/*
 * Builds the menu's video listing. It reuses the parent's paged video grid with the source fixed
 * to "Videos". It records a screen view with three trackers when created and sends its own
 * load-more event label.
 */
package com.gardenor.puresocle.fragments.listings.video;

import android.os.Bundle;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;

public class MenuVideoVerticalGridRecyclerFragment extends SimpleVideoVerticalGridRecyclerFragment {

    /**
     * The "Videos" source stored in the arguments is what the grid's view holders later read back
     * through BundleManager.extractSource.
     */
    public static MenuVideoVerticalGridRecyclerFragment getInstance() {
        MenuVideoVerticalGridRecyclerFragment fragment = new MenuVideoVerticalGridRecyclerFragment();
        new BundleManager()
                .attachSource("Videos")
                .into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These tags run in onCreate, so they fire each time the fragment is created, not on every
        // return to the screen.
        TagManager.ga().screen("Videos").tag();
        TagManager.fa().screenBuilder("Videos", null).tag();
        BatchUtil.INSTANCE.tagScreen("Videos");
    }

    @Override
    public void requestPage(boolean refresh) {
        // This adds nothing to the parent's paging; the page request and filtering all happen in
        // the superclass.
        super.requestPage(refresh);
    }

    @Override
    public void tagLoadMore() {
        TagManager.ga().event(Category.UX, "Loadmore").label("Videos_main").tag();
    }
}
