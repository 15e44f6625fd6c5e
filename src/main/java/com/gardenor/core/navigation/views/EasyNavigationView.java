package com.gardenor.core.navigation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.google.android.material.navigation.NavigationView;

/**
 * The drawer's menu of the coordinator drawer activities (id easy_navigation_view).
 */
public class EasyNavigationView extends NavigationView {

    public EasyNavigationView(Context context) {
        super(context);
    }

    public EasyNavigationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyNavigationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The item of the menu, in sub-menus too, with the given id; null when there is none.
     */
    @Nullable
    public MenuItem findMenuItem(@IdRes int id) {
        return getMenu().findItem(id);
    }
}
