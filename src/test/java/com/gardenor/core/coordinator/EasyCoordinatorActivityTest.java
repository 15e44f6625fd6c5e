/*
 * Checks that a coordinator activity builds its toolbar from the params a subclass returns and
 * adds its content fragment exactly once. TitledScreen sets a title and a collapsing toolbar and
 * gives a new fragment; DrawerScreen gives no fragment and is checked only for its drawer views.
 * Each screen sets a Material NoActionBar theme before super.onCreate, since a theme applies only
 * to views inflated after it is set.
 */
package com.gardenor.core.coordinator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gardenor.core.R;
import com.gardenor.core.coordinator.activities.EasyCoordinatorActivity;
import com.gardenor.core.coordinator.activities.EasyCoordinatorDrawerActivity;
import com.gardenor.core.coordinator.models.EasyToolbarParams;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A coordinator activity sets its toolbar from its params and shows its content fragment once. */
@RunWith(RobolectricTestRunner.class)
public class EasyCoordinatorActivityTest {

    /** A titled screen, as the app's list screens are, linking its toolbar after creation. */
    public static class TitledScreen extends EasyCoordinatorActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            // The toolbar becomes the action bar only after super.onCreate; the NoActionBar theme
            // keeps AppCompat from refusing it for an activity that already has a window action
            // bar.
            setSupportActionBar(getEasyToolbar());
        }

        @Override
        public Fragment getContentFragment() {
            return new Fragment();
        }

        @Override
        public EasyToolbarParams createToolbarParams() {
            // Starts from the base params, so only the title and the collapsing flag change.
            EasyToolbarParams params = super.createToolbarParams();
            params.title = "Birthdays";
            params.isCollapsing = true;
            return params;
        }
    }

    public static class DrawerScreen extends EasyCoordinatorDrawerActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public Fragment getContentFragment() {
            // Returns null as its content; the drawer screen is still set up, and only its
            // navigation view and drawer layout are checked.
            return null;
        }
    }

    @Test
    public void toolbarAndContentComeFromTheSubclass() {
        ActivityController<TitledScreen> controller = Robolectric.buildActivity(TitledScreen.class).setup();
        TitledScreen activity = controller.get();
        assertEquals("Birthdays", activity.getEasyToolbar().getTitle().toString());
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) activity.findViewById(R.id.easy_collapsing_toolbar).getLayoutParams();
        // isCollapsing true shows up as the SCROLL flag in the collapsing toolbar's layout params.
        assertTrue((params.getScrollFlags() & AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL) != 0);
        Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.easy_home_content_fragment);
        // The fragment found in the content container is the same one found by
        // CONTENT_FRAGMENT_TAG, so it was added under that tag.
        assertSame(content, activity.getSupportFragmentManager().findFragmentByTag(EasyCoordinatorActivity.CONTENT_FRAGMENT_TAG));

        // a recreated activity keeps its restored fragment, with no second one
        activity = controller.recreate().get();
        // After recreate, the fragment restored from saved state is kept and no new one is added,
        // so the manager holds exactly one.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        DrawerScreen drawer = Robolectric.buildActivity(DrawerScreen.class).setup().get();
        assertNotNull(drawer.getEasyNavigationView());
        assertNotNull(drawer.getDrawerLayout());
    }
}
