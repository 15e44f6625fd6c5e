/*
 * Shared setup for coordinator-layout screens. onCreate locks phones to portrait, wires the Easy
 * toolbar as the action bar, adds the app-bar state animator, calls CmpHelper.displayCMPIfNeeded
 * and hands system-bar insets to the coordinator layout. Subclasses supply content and extend
 * createToolbarParams. Once activateHomeAsUp enables the home arrow, taps on it go through
 * onHomeAsUpClicked, and every onResume reapplies the theme.
 */
package com.gardenor.puresocle.activities.base;

import android.animation.AnimatorInflater;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.gardenor.core.coordinator.activities.EasyCoordinatorActivity;
import com.gardenor.core.coordinator.models.EasyToolbarParams;
import com.gardenor.core.coordinator.views.EasyCoordinatorLayout;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.helpers.CmpHelper;
import com.gardenor.puresocle.utils.ThemeManager;

public abstract class BaseCoordinatorActivity extends EasyCoordinatorActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The isTablet resource decides both this portrait lock and canCollapse, so phones get
        // portrait with a collapsing toolbar and tablets get neither.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);
        // Link toolbar with activity
        setSupportActionBar(getEasyToolbar());
        addStateListAnimator();

        CmpHelper.displayCMPIfNeeded(this);

        EasyCoordinatorLayout coordinatorLayout = findViewById(R.id.easy_coordinator_layout);
        // The layout may lack this id, in which case the background colour and the inset handling
        // are both skipped.
        if (coordinatorLayout != null) {
            coordinatorLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout, (v, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

                // The top inset becomes padding, and the left, bottom and right insets become
                // margins. For example, insets with top 24 and bottom 48 give padding-top 24 and a
                // bottom margin of 48.
                v.setPadding(0, insets.top, 0, 0);
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                mlp.leftMargin = insets.left;
                mlp.bottomMargin = insets.bottom;
                mlp.rightMargin = insets.right;
                v.setLayoutParams(mlp);

                // Returning CONSUMED keeps the children from applying the same insets again.
                return WindowInsetsCompat.CONSUMED;
            });
        }

        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void activateHomeAsUp() {
        // This needs the action bar set in onCreate; called before that, it silently does nothing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onHomeAsUpClicked();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Apply the theme to the activity and its toolbar
        ThemeManager.apply(this, getEasyToolbar());
    }

    public void onHomeAsUpClicked() {
        finishAfterTransition();
    }

    @Override
    public EasyToolbarParams createToolbarParams() {
        // Subclasses start from these params and add their own fields, such as a title.
        EasyToolbarParams params = new EasyToolbarParams();
        params.isCollapsing = canCollapse();
        return params;
    }

    public boolean canCollapse() {
        return !getResources().getBoolean(R.bool.isTablet);
    }

    public void addStateListAnimator() {
        getEasyAppBarLayout().setStateListAnimator(AnimatorInflater.loadStateListAnimator(this, R.animator.state_list_animator));
    }
}
