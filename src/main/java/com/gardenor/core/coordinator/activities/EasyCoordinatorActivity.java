package com.gardenor.core.coordinator.activities;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.gardenor.core.R;
import com.gardenor.core.coordinator.models.EasyToolbarParams;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * An activity made of an app bar with a toolbar over a content fragment: it sets the layout
 * ({@link #getLayoutId()}), the toolbar from {@link #createToolbarParams()}, and, on a first
 * start, puts {@link #getContentFragment()} in easy_home_content_fragment.
 */
public abstract class EasyCoordinatorActivity extends AppCompatActivity {

    public static final String CONTENT_FRAGMENT_TAG = "EASY_CONTENT_FRAGMENT_TAG";

    private Toolbar mToolbar;
    private AppBarLayout mAppBarLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mToolbar = findViewById(R.id.easy_toolbar);
        mAppBarLayout = findViewById(R.id.easy_appbar_layout);
        applyToolbarParams(createToolbarParams());

        if (savedInstanceState == null) {
            final Fragment fragment = getContentFragment();
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.easy_home_content_fragment, fragment, CONTENT_FRAGMENT_TAG)
                        .commit();
            }
        }
    }

    private void applyToolbarParams(EasyToolbarParams params) {
        final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.easy_collapsing_toolbar);
        if (collapsingToolbar != null) {
            ((AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams()).setScrollFlags(params.isCollapsing
                    ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                    : 0);
        }
        if (params.toolbarCustomView != null) {
            mToolbar.addView(params.toolbarCustomView);
            setToolbarTitle("");
        } else if (params.title != null) {
            setToolbarTitle(params.title);
        }
    }

    @LayoutRes
    public int getLayoutId() {
        return R.layout.easy_activity_coordinator;
    }

    /**
     * The fragment shown under the app bar; null for none.
     */
    public abstract Fragment getContentFragment();

    public EasyToolbarParams createToolbarParams() {
        return new EasyToolbarParams();
    }

    /**
     * Sets the title shown by the toolbar, now or once it is the action bar.
     */
    public void setToolbarTitle(String title) {
        setTitle(title == null ? "" : title);
        mToolbar.setTitle(title);
    }

    public Toolbar getEasyToolbar() {
        return mToolbar;
    }

    public AppBarLayout getEasyAppBarLayout() {
        return mAppBarLayout;
    }
}
