/*
 * Adds a toggleable side drawer to a host fragment, which forwards onViewCreated, menu creation,
 * item selection and back presses to this delegate. The host is held through a WeakReference.
 * onViewCreated finds the side container, attaches the drawer listener when the root view is a
 * DrawerLayout, and places the subclass's side fragment in the container. A toolbar item opens or
 * closes the drawer on the side given by the container's layout gravity. The listener swaps that
 * item's icon between the on and off drawables. The listener uses drawerIcon, which is only
 * assigned in onCreateOptionsMenu.
 */
package com.gardenor.puresocle.fragments.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.utils.ThemeManager;

import java.lang.ref.WeakReference;

public abstract class SideViewDelegate {

    protected final WeakReference<Fragment> weakContext;
    protected final Drawable drawerIconOn;
    protected final Drawable drawerIconOff;
    private MenuItem drawerIcon;
    protected DrawerLayout mDrawer;
    protected View mSideView;

    /**
     * When the drawer closes, the theme is applied again to the host activity's toolbar. This
     * happens only if the config has tags and the resource flag does not limit config to the home
     * screen. The cast requires the host activity to be a BaseCoordinatorActivity.
     */
    private final DrawerLayout.SimpleDrawerListener mDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            drawerIcon.setIcon(drawerIconOn);
            onNewsDrawerOpened();
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            drawerIcon.setIcon(drawerIconOff);
            if (!drawerView.getResources().getBoolean(R.bool.apply_config_only_home) && ConfigManager.getInstance().configHasTags())
                ThemeManager.apply(getFragment().getActivity(), ((BaseCoordinatorActivity) getFragment().getActivity()).getEasyToolbar());
        }
    };

    public SideViewDelegate(Fragment weakContext) {
        this.weakContext = new WeakReference<>(weakContext);
        // The drawables are loaded through the parameter's context, and only the on icon is
        // tinted. setHasOptionsMenu makes the host receive the menu callbacks it forwards here.
        this.drawerIconOn = ContextCompat.getDrawable(weakContext.getContext(), R.drawable.bt_list_on);
        if (this.weakContext.get() != null)
            ThemeManager.colorDrawable(drawerIconOn, ContextCompat.getColor(this.weakContext.get().getContext(), R.color.color_on_res));
        this.drawerIconOff = ContextCompat.getDrawable(weakContext.getContext(), R.drawable.bt_list_off);
        weakContext.setHasOptionsMenu(true);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        mSideView = view.findViewById(R.id.side_container);
        // The drawer is only set when the root view is itself a DrawerLayout. Otherwise mDrawer
        // stays null, and toggling or going back does nothing.
        if (view instanceof DrawerLayout) {
            mDrawer = (DrawerLayout) view;
            mDrawer.setDrawerListener(mDrawerListener);
        }
        showData();
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.side_drawer, menu);
        drawerIcon = menu.findItem(R.id.open_drawer_action);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.open_drawer_action && mDrawer != null) {
            final int sideViewGravity = getSideViewGravity();
            if (mDrawer.isDrawerOpen(sideViewGravity)) {
                mDrawer.closeDrawer(sideViewGravity);
            } else {
                mDrawer.openDrawer(sideViewGravity);
                // The on icon is set right away when opening. The off icon is restored by the
                // listener when the drawer closes.
                item.setIcon(drawerIconOn);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true when the back press was used to close the drawer, so the host should not handle
     * it further.
     */
    public boolean onBackPressed() {
        if (mDrawer != null && mDrawer.isDrawerOpen(getSideViewGravity())) {
            mDrawer.closeDrawer(getSideViewGravity());
            return true;
        }
        return false;
    }

    public void closeDrawer() {
        if (mDrawer != null && mDrawer.isDrawerOpen(getSideViewGravity())) {
            mDrawer.closeDrawer(getSideViewGravity());
        }
    }

    public void showData() {
        // getSideFragment is called once for the check and again for the transaction. An
        // implementation that builds a new fragment on each call therefore creates two, and only
        // the second is placed in the container.
        if (getFragment() != null && mSideView != null && getSideFragment() != null) {
            getFragment().getChildFragmentManager().beginTransaction().replace(R.id.side_container, getSideFragment()).commit();
        }
    }

    /**
     * Reads the gravity from DrawerLayout.LayoutParams and returns 0 for any other params. It
     * expects mSideView to have been found in onViewCreated.
     */
    private int getSideViewGravity() {
        if (mSideView.getLayoutParams() instanceof DrawerLayout.LayoutParams) {
            return ((DrawerLayout.LayoutParams) mSideView.getLayoutParams()).gravity;
        }
        return 0;
    }

    /**
     * Hook called after the drawer opens. It does nothing by default.
     */
    protected void onNewsDrawerOpened() {
    }

    protected abstract Fragment getSideFragment();

    /**
     * Returns null once the host fragment has been garbage collected.
     */
    protected Fragment getFragment() {
        if (weakContext != null && weakContext.get() != null) {
            return weakContext.get();
        }
        return null;
    }

    public DrawerLayout getDrawer() {
        return mDrawer;
    }
}
