/*
 * Colors an activity's status bar, toolbar, search view, drawer, drawer toggle and three
 * navigation drawables with the app's on, off and primary colors through ThemingUtil's builder.
 * The shorter apply overloads forward to the six-argument one, passing null for the parts they
 * lack. Small helpers tint progress bars, backgrounds and drawables with PorterDuff filters. A
 * separate apply gives a horizontal listing a themed background and margins.
 */
package com.gardenor.puresocle.utils;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.recycler.HorizontalRecyclerContainer;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.util.view.ThemingUtil;

public class ThemeManager {
    /**
     * These are the three drawables that colorDrawables recolors in apply.
     */
    private static final int[] drawables = new int[]{R.drawable.bt_nav_letter, R.drawable.bt_list_off,
            R.drawable.bt_nav_share};
    private static boolean hasBeenTagged = false;

    public static void apply(Activity activity, Toolbar toolbar, SearchView searchView, DrawerLayout drawerLayout, ActionBarDrawerToggle toggle, TagTheme theme) {
        // ThemingInfo takes the colors as on, off, primary, while defaultColors below takes off,
        // on, primary; keep both orders when changing colors.
        ThemingUtil.ThemingInfo themingInfo = new ThemingUtil.ThemingInfo(activity.getColor(R.color.color_on_res), activity.getColor(R.color.color_off_res), activity.getColor(R.color.colorPrimary));

        // default one
        ThemingUtil.Builder builder = new ThemingUtil.Builder(themingInfo)
                .defaultColors(activity.getColor(R.color.color_off_res), activity.getColor(R.color.color_on_res), activity.getColor(R.color.colorPrimary))
                .colorStatusBar(activity)
                .colorToolbar(toolbar)
                .colorSearchView(searchView)
                .colorDrawerLayout(drawerLayout)
                .colorToggle(toggle)
                .colorDrawables(activity, drawables);

        // Nothing is themed until apply runs on the fully configured builder.
        builder.apply();
    }

    public static void apply(Activity activity, Toolbar toolbar, DrawerLayout drawerLayout, ActionBarDrawerToggle toggle, TagTheme theme) {
        apply(activity, toolbar, null, drawerLayout, toggle, theme);
    }

    public static void apply(Activity activity, Toolbar toolbar) {
        apply(activity, toolbar, null, null, null, null);
    }

    public static void apply(Activity activity, Toolbar toolbar, TagTheme theme) {
        apply(activity, toolbar, null, null, null, theme);
    }

    public static void apply(Activity activity, Toolbar toolbar, SearchView searchView) {
        apply(activity, toolbar, searchView, null, null, null);
    }

    public static void colorProgressBar(ProgressBar progressBar, int color) {
        // SRC_IN keeps the drawable's shape and alpha but replaces its color with the given one.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void colorDrawableView(View view, int color) {
        if (view != null) {
            view.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public static void colorStroke(View view, int color) {
        if (view != null) {
            // MULTIPLY darkens by the color, so white parts take the color exactly and black stays
            // black, unlike SRC_IN in colorDrawableView.
            view.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    public static void colorDrawable(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public static void apply(HorizontalRecyclerContainer container, TagTheme theme) {
        // A theme with background resource 0 changes nothing here, and margins set earlier are not
        // reset.
        if (theme.getBackgroundResources() != 0) {
            ViewUtils.setBackground(container.findViewById(R.id.easy_recycler_main_content), ContextCompat.getDrawable(container.getContext(), theme.getBackgroundResources()));
            // getDimension returns pixels as a float and the int cast truncates, so 12.75 becomes
            // 12.
            ViewUtils.setMargins(container, 0, (int) container.getResources().getDimension(R.dimen.horizontal_listing_recycler_edito_theme_marginTop), 0, (int) container.getResources().getDimension(R.dimen.horizontal_listing_recycler_edito_theme_marginBottom));
        }
    }
}
