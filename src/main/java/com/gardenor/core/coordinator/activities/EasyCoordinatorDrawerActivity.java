package com.gardenor.core.coordinator.activities;

import androidx.drawerlayout.widget.DrawerLayout;

import com.gardenor.core.R;
import com.gardenor.core.navigation.views.EasyNavigationView;

/**
 * A coordinator activity whose content sits in a drawer layout with a navigation menu.
 */
public abstract class EasyCoordinatorDrawerActivity extends EasyCoordinatorActivity {

    @Override
    public int getLayoutId() {
        return R.layout.easy_activity_coordinator_drawer;
    }

    public DrawerLayout getDrawerLayout() {
        return findViewById(R.id.easy_drawer_layout);
    }

    public EasyNavigationView getEasyNavigationView() {
        return findViewById(R.id.easy_navigation_view);
    }
}
