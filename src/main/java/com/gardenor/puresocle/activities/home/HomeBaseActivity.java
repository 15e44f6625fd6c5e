/*
 * Abstract drawer-based home screen. init builds the navigation drawer, the toolbar and the
 * partner-app entries, and every drawer tap goes to one of three places: a partner app or its
 * store page, the ad debug menu, or a fragment swap through performClickOnMenuItem. A menu item
 * named in the launching or new intent is selected by id, or by index as a fallback, and then
 * cleared so that back navigation returns to the first item. Lifecycle calls are forwarded to a
 * lazily built background interstitial delegate. The theme is reapplied after each fragment
 * change.
 */
package com.gardenor.puresocle.activities.home;

import android.animation.AnimatorInflater;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AppEventListener;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.google.dfp.adapters.EasyDfpInterstitialAdapter;
import com.gardenor.core.ads.google.dfp.models.EasyDfpInterstitialArgs;
import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter;
import com.gardenor.core.ads.interstitial.delegates.EasyBackgroundInterstitialDelegate;
import com.gardenor.core.ads.interstitial.interfaces.IEasyInterstitialActivity;
import com.gardenor.core.coordinator.activities.EasyCoordinatorDrawerActivity;
import com.gardenor.core.coordinator.models.EasyToolbarParams;
import com.gardenor.core.navigation.views.EasyNavigationView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.crm.CrmExitApplicationActivity;
import com.gardenor.puresocle.activities.home.interfaces.HomeBaseActivityInterface;
import com.gardenor.puresocle.crm.CRMManager;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.data.drawer.MenuThemeBuilder;
import com.gardenor.puresocle.fragments.home.HomeFragment;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.helpers.ReachabilityHelper;
import com.gardenor.puresocle.notification.NotificationPermissionUtil;
import com.gardenor.puresocle.utils.AppUtil;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.utils.FragmentUtils;
import com.gardenor.puresocle.utils.ThemeManager;
import com.gardenor.puresocle.views.toast.NotificationToast;
import com.gardenor.util.application.CampaignParameters;
import com.gardenor.util.application.GardenorApp;
import com.gardenor.util.application.GardenorAppUtil;
import com.gardenor.util.contact.ContactUtil;

import java.util.concurrent.TimeUnit;

abstract public class HomeBaseActivity extends EasyCoordinatorDrawerActivity implements HomeBaseActivityInterface, IEasyInterstitialActivity, AppEventListener {

    /**
     * Request code compared in onActivityResult to act on the result of the CRM exit screen.
     */
    private static final int REQUEST_CODE_CRM = 2506;

    /**
     * Menu id asked for by an intent. It is null before onCreate reads the intent and is reset to
     * null once the item has been opened, and onBackPressed uses it to pick the item that back
     * returns to.
     */
    protected Integer startSelectedMenuItem;
    /**
     * Maps the id of each partner-app menu item (its icon resource id) to the package name, so the
     * drawer listener can tell these items apart from fragment items.
     */
    protected SparseArray<String> menuPackageArray = new SparseArray<>();
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    protected EasyNavigationView mNavigationView;
    /**
     * Passed through getMenuTagId in applyTheme to choose the theme, starting with the home item.
     */
    protected int lastSelectedNavigationItem = R.id.nav_home;
    private EasyDfpInterstitialAdapter mInterstitialAdapter;
    private EasyBackgroundInterstitialDelegate mBackgroundInterstitialDelegate;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Setting orientation BEFORE super.onCreate, on mobile OS only
        if (!getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);

        init();

        //If activity specifies a menu theme builder, apply it
        MenuThemeBuilder menuThemeBuilder = getMenuThemeBuilder();
        if (menuThemeBuilder != null) {
            menuThemeBuilder.apply();
        }

        // hasBackgroundInterstitial gates every call to the delegate. The delegate gets
        // savedInstanceState here and writes to outState in onSaveInstanceState.
        if (hasBackgroundInterstitial()) {
            getBackgroundInterstitialDelegate().onCreate(this, savedInstanceState);
        }

        // Only on a fresh launch: when the activity is recreated, savedInstanceState is non-null
        // and the intent's item is not opened again.
        if (savedInstanceState == null) {
            // A resource id takes priority. Only when it comes back as 0 and the intent has an
            // index is the index turned into a menu id by retrieveMenuIdFromPosition.
            startSelectedMenuItem = new BundleManager().from(getIntent()).extractResourceId();//0 means nothing
            if (startSelectedMenuItem == 0 && new BundleManager().from(getIntent()).hasIndex()) {//try index
                startSelectedMenuItem = retrieveMenuIdFromPosition(new BundleManager().from(getIntent()).extractIndex());
            }

            // The null check is needed because retrieveMenuIdFromPosition yields an Integer, and
            // non-positive ids are ignored.
            if (startSelectedMenuItem != null && startSelectedMenuItem > 0) {
                // select the navigation menu item requested by the intent
                setSelectedItemNavigationView(startSelectedMenuItem);
            }
        }

        //CMP AND NOTIF ONBOARDING
        NotificationPermissionUtil.displayCmpAndNotifOnboarding(HomeBaseActivity.this);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Same resolution as onCreate, applied to an intent delivered to the running activity,
        // with no savedInstanceState gate, so each new intent can switch the screen.
        startSelectedMenuItem = new BundleManager().from(intent).extractResourceId();//0 means nothing
        if (startSelectedMenuItem == 0 && (new BundleManager().from(intent).hasIndex())) {//try index
            startSelectedMenuItem = retrieveMenuIdFromPosition(new BundleManager().from(intent).extractIndex());
        }
        if (startSelectedMenuItem > 0) {
            // select the navigation menu item requested by the new intent
            setSelectedItemNavigationView(startSelectedMenuItem);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Shows the offline toast on every resume while there is no connection.
        if (!ReachabilityHelper.isConnected(this)) {
            NotificationToast.makeText(getApplicationContext(), R.string.error_no_internet, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public Fragment getContentFragment() {
        return HomeFragment.getInstance();
    }

    @NonNull
    @Override
    public EasyToolbarParams createToolbarParams() {
        EasyToolbarParams easyToolbarParams = new EasyToolbarParams();
        // Collapsing is on for phones only, because canCollapse is false when the isTablet
        // resource is true.
        easyToolbarParams.isCollapsing = canCollapse();
        return easyToolbarParams;
    }

    public boolean canCollapse() {
        return !getResources().getBoolean(R.bool.isTablet);
    }

    @Override
    public int getNumberOfNewsUnderSection() {
        // Returns 6 on tablets and 5 on phones, using the easy_is_tablet resource rather than
        // isTablet.
        return getResources().getBoolean(R.bool.easy_is_tablet) ? 6 : 5;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after init has created mDrawerToggle, so ThemeManager receives the toggle on this
        // call.
        applyTheme();
    }

    /**
     * Builds the drawer UI. Called from onCreate before the intent is read, so
     * startSelectedMenuItem is still null at this point.
     */
    protected void init() {
        mDrawerLayout = getDrawerLayout();

        mNavigationView = getEasyNavigationView();
        mNavigationView.setItemIconTintList(null);
        mNavigationView.inflateMenu(R.menu.drawer_view);
        final Menu menu = mNavigationView.getMenu();
        // getItem takes a position: with a null field, as on any new instance here, the item at
        // position 0 is checked.
        menu.getItem(startSelectedMenuItem == null ? 0 : startSelectedMenuItem).setChecked(true);
        menu.findItem(R.id.debug).setVisible(false);

        mNavigationView.addHeaderView(getHeaderView());

        // The toolbar must be the support action bar before the getSupportActionBar calls below,
        // or those calls would have no action bar to work on.
        setSupportActionBar(getEasyToolbar());
        // The ads entry stays hidden until showMenuAds(true) is called.
        showMenuAds(false);

        //Set toolbar title
        if (!getResources().getBoolean(R.bool.isPurePeople)) {
            getSupportActionBar().setLogo(R.drawable.actionbar_logo);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
            setToolbarTitle("");
        } else {
            setToolbarTitle(getString(R.string.drawer_home));
        }

        addStateListAnimator();

        addGardenorAppsToMenu();

        applyTheme();

        // The drawer is closed before routing, and the listener returns true for every item to
        // mark the selection as handled.
        mNavigationView.setNavigationItemSelectedListener(
                menuItem -> {
                    mDrawerLayout.closeDrawers();

                    // A key found here means addGardenorAppsToMenu added this item, so it opens an
                    // app instead of a fragment.
                    if (menuPackageArray.indexOfKey(menuItem.getItemId()) >= 0) {
                        openAppOrStore(menuPackageArray.get(menuItem.getItemId()));
                    } else if (menuItem.getItemId() == R.id.debug_dfp) {
                        MobileAds.openDebugMenu(this, getString(R.string.dfp_ad_unit_hp));
                    } else {
                        performClickOnMenuItem(menuItem);
                    }

                    return true;
                });

        // Setup drawer toggle
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, getEasyToolbar(), R.string.open, R.string.close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);

                TagManager.ga().screen("More").tag();
                TagManager.fa().screenBuilder("More", null).tag();
                BatchUtil.INSTANCE.tagScreen("More");
            }
        };

        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Aligns the toolbar indicator with the drawer's current open or closed state.
        mDrawerToggle.syncState();

        if (!ReachabilityHelper.isConnected(this)) {
            NotificationToast.makeText(getApplicationContext(), R.string.error_no_internet, Toast.LENGTH_LONG).show();
        }
    }

    private View getHeaderView() {
        View headerView = View.inflate(this, R.layout.header_navigation_drawer, null);
        headerView.setPadding(0, 0, 0, 0);
        return headerView;
    }

    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Clearing the field after opening means a later back press treats position 0 as the start
     * item, not the intent's item. For example, launched to a section by id, back first returns to
     * the first drawer item.
     */
    private void setSelectedItemNavigationView(int startSelectedMenuItem) {
        openMenu(startSelectedMenuItem);
        // Reset to null
        this.startSelectedMenuItem = null;
    }

    /**
     * Runs on the UI thread so intent-driven selection can touch the menu. performIdentifierAction
     * runs the menu's action for that id, and setCheckedItem then marks it checked in the drawer.
     */
    public void openMenu(Integer startSelectedMenuItem) {
        if (startSelectedMenuItem != null) {
            runOnUiThread(() -> {
                int menuId = startSelectedMenuItem;
                mNavigationView.getMenu().performIdentifierAction(menuId, 0);
                mNavigationView.setCheckedItem(menuId);
            });
        }
    }

    /**
     * An unknown package (null app) does nothing. An installed app is launched and tagged
     * "Open_app". Otherwise its store page opens with campaign parameters from this app's
     * lowercased name, tagged "Intall_app".
     */
    private void openAppOrStore(String packageName) {
        GardenorApp gardenorApp = GardenorAppUtil.getGardenorApp(this, packageName);
        if (gardenorApp != null && gardenorApp.isInstalled(this)) {
            gardenorApp.launch(this);
            TagManager.ga().event(Category.CRM, "Open_app").label(gardenorApp.getName()).tag();
        } else if (gardenorApp != null) {
            gardenorApp.launchTrackedPlaystore(this, new CampaignParameters(getResources().getString(R.string.app_name).toLowerCase()));
            TagManager.ga().event(Category.CRM, "Intall_app").label(gardenorApp.getName()).tag();
        }
    }

    /**
     * Each package in partner_apps is resolved, and unknown ones are skipped. The app's icon
     * resource id serves as the menu item id, as the icon and as the key in menuPackageArray.
     * Nothing is added when the apps item has no submenu.
     */
    private void addGardenorAppsToMenu() {
        String[] gardenorApps = getResources().getStringArray(R.array.partner_apps);
        Menu menu = mNavigationView.findMenuItem(R.id.nav_apps).getSubMenu();
        if (menu != null) {
            if (gardenorApps.length > 0) {
                for (String packageName : gardenorApps) {
                    GardenorApp gardenorApp = GardenorAppUtil.getGardenorApp(this, packageName);
                    if (gardenorApp != null) {
                        menuPackageArray.append(gardenorApp.getIconResId(), packageName);
                        menu.add(R.id.nav_apps_group, gardenorApp.getIconResId(), Menu.NONE, gardenorApp.getName()).setIcon(gardenorApp.getIconResId());
                    }
                }
            }
            // Makes the partner group non-checkable so tapping an app does not leave it marked as
            // the current section.
            menu.setGroupCheckable(R.id.nav_apps_group, false, true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The drawer toggle must get configuration changes to keep its indicator in step.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This id is passed to the drawer toggle, which opens or closes the drawer. Any other id
        // goes to the parent handler.
        if (item.getItemId() == R.id.home) {
            return mDrawerToggle.onOptionsItemSelected(item);
        }
        // Handle your other action bar items...
        return super.onOptionsItemSelected(item);
    }

    /**
     * Send a mail to support
     */
    public void sendSupportMail() {
        // Opens the support mail with the configured address and subject, then tags the click in
        // both analytics trackers.
        ContactUtil.sendSupportMail(this, getResources().getString(R.string.email_contact),
                getResources().getString(R.string.mail_support_subject));
        TagManager.ga().event(Category.SETTINGS, "Clic_feedback").label("Clic_feedback").tag();
        TagManager.fa().event("Clic_feedback").tag();
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Back first closes the drawer, then returns to the item Home started on if it is not
            // checked. Only after that does it show the CRM exit popup or fall through to the
            // default back action.
            MenuItem start = startSelectedMenuItem == null || startSelectedMenuItem == 0 ? mNavigationView.getMenu().getItem(0) : mNavigationView.getMenu().findItem(startSelectedMenuItem);
            if (start != null && !start.isChecked()) {
                performClickOnMenuItem(start);
            } else if (CRMManager.get().showExitPopupApplication(HomeBaseActivity.this)) {
                CrmExitApplicationActivity.openMe(HomeBaseActivity.this);
            } else {
                super.onBackPressed();
            }
        }
    }



    /* Private Method */
    private void performClickOnMenuItem(final MenuItem menuItem) {
        // Nothing changes when onMenuItemSelected returns null. Otherwise the item's checked state
        // is flipped, the toolbar shows the logo or the item's title, the fragment replaces the
        // content container, and the theme is reapplied.
        final Fragment fragment = onMenuItemSelected(menuItem);
        if (fragment != null) {
            if (menuItem.isChecked()) {
                menuItem.setChecked(false);
            } else {
                menuItem.setChecked(true);
            }
            // The logo appears only for the home fragment in builds without the isPurePeople flag.
            // Every other case shows the item title and removes the logo.
            if (!getResources().getBoolean(R.bool.isPurePeople) && fragment instanceof HomeFragment) {
                getSupportActionBar().setLogo(R.drawable.actionbar_logo);
                getSupportActionBar().setDisplayUseLogoEnabled(true);
                setToolbarTitle("");
            } else {
                setToolbarTitle(menuItem.getTitle().toString());
                getSupportActionBar().setLogo(null);
                getSupportActionBar().setDisplayUseLogoEnabled(false);
            }
            FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.easy_home_content_fragment, fragment);
            applyTheme();
        }
    }

    @Override
    public EasyInterstitialBaseAdapter getInterstitialAdapter() {
        // Built once and reused. It sets the ad unit, the prebid adapter, position targeting and
        // app-version targeting. The ignore timeout is read in minutes and converted to
        // milliseconds, so a resource value of 5 gives 300000.
        if (mInterstitialAdapter == null) {
            EasyDfpInterstitialArgs interstitialArgs = new EasyDfpInterstitialArgs(getString(R.string.dfp_ad_unit_hp_inter),
                                                                                   new AdManagerAdRequest.Builder())
                    .prebidAdapter(AdHelper.getPrebidAdapter(this, R.string.prebid_request_id_home_inter));
            interstitialArgs.addCustomTargeting(getString(R.string.dfp_key_target_position),
                                                getString(R.string.dfp_value_target_interstitial));

            AdHelper.INSTANCE.addAppVersionTarget(interstitialArgs);

            mInterstitialAdapter = new EasyDfpInterstitialAdapter(this, interstitialArgs);
            mInterstitialAdapter.setIgnoreTimeout(TimeUnit.MINUTES.toMillis(getResources().getInteger(R.integer.inter_timeout_min)));
        }
        return mInterstitialAdapter;
    }

    @Override
    public void onInterstitialLoaded() {
    }

    @Override
    public void onInterstitialFailed(Exception e) {
    }

    @Override
    public void onInterstitialDismissed(int reason) {
    }

    @Override
    public void onInterstitialClicked() {
    }

    @Override
    public boolean canLaunchInterstitial() {
        return true;
    }

    @Override
    public void onNoInterstitialToLoad() {
    }

    @NonNull
    @Override
    public Boolean canShowInterstitial() {
        // Interstitials are refused once the activity is finishing.
        return !isFinishing();
    }

    /**
     * Null means no menu theme is applied in onCreate. Subclasses may return a builder.
     */
    public MenuThemeBuilder getMenuThemeBuilder() {
        return null;
    }

    /**
     * Synchronized lazy creation, so concurrent first calls share one delegate per activity.
     */
    public synchronized EasyBackgroundInterstitialDelegate getBackgroundInterstitialDelegate() {
        if (mBackgroundInterstitialDelegate == null) {
            mBackgroundInterstitialDelegate = new EasyBackgroundInterstitialDelegate(this);
        }
        return mBackgroundInterstitialDelegate;
    }

    /**
     * Every delegate forward in this class checks this value, so returning false turns off all
     * background interstitial handling.
     */
    public boolean hasBackgroundInterstitial() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (hasBackgroundInterstitial()) {
            getBackgroundInterstitialDelegate().onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (hasBackgroundInterstitial()) {
            getBackgroundInterstitialDelegate().onStart(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (hasBackgroundInterstitial()) {
            getBackgroundInterstitialDelegate().onStop(this);
        }
    }

    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        if (hasBackgroundInterstitial()) {
            getBackgroundInterstitialDelegate().onTrimMemory(level);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hasBackgroundInterstitial()) {
            getBackgroundInterstitialDelegate().onDestroy();
        }
    }

    @Override
    public void onAppEventReceived(String name, String data) {
        // Both app-event callbacks pass the event name and data to the same deeplink helper.
        AppUtil.openAppEventDeeplink(this, name, data);
    }

    @Override
    public void onAppEvent(@NonNull String name, @NonNull String data) {
        AppUtil.openAppEventDeeplink(this, name, data);
    }

    public void showMenuAds(boolean show) {
        mNavigationView.findMenuItem(R.id.nav_ads).setVisible(show);
    }

    private void applyTheme() {
        // The theme comes from ConfigManager for the tag id of lastSelectedNavigationItem. Both
        // the toolbar and the drawer toggle are styled with it.
        ThemeManager.apply(this, getEasyToolbar(), mDrawerLayout, mDrawerToggle,
                           ConfigManager.getInstance().getThemeForTagId(getMenuTagId(lastSelectedNavigationItem)));
    }

    public void addStateListAnimator() {
        // Loads the state list animator for the app bar's elevation and state changes.
        getEasyAppBarLayout().setStateListAnimator(AnimatorInflater.loadStateListAnimator(this,
                                                                                          R.animator.state_list_animator));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Close application after the CRM exit popup, unless its result is 3
        if (requestCode == REQUEST_CODE_CRM) {
            // With no result data or no extras, the app stays open. Calling super.onBackPressed
            // bypasses this class's own back override, so the drawer, start-item and CRM checks
            // are skipped.
            if (data != null && data.getExtras() != null && data.getExtras().getInt("CRM_application_quit_result") != 3) {
                super.onBackPressed();
            }
        }

    }
}
