/*
 * Robolectric tests that open HomeActivity, with a drawer item's resource id attached through
 * BundleManager when one is given, and wait until the content fragment has a view before acting on
 * the settings preferences by key. The first test clicks each preference in turn and checks its
 * effect: the stored notification choice and whether a delivered Batch push posts a notification,
 * the share, link and web-view intents, the consent dialog, the version text and the news-filter
 * subscreen. The second test changes the stored filter preference, then pauses and resumes Home so
 * its feed is checked without and then with the filtered article.
 */
package com.gardenor.puresocle.fragments.settings;

import static com.gardenor.core.ads.AdsTestUtilKt.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import org.robolectric.RuntimeEnvironment;

import com.batch.android.Batch;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.webview.WebViewActivity;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.zalnorex.purepeople.activities.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import contentserver.ContentServerRule;

/** Settings, opened in Home as the drawer's item is: each option does its work. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Rule
    public ContentServerRule mServer = new ContentServerRule();

    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * A menuItem of 0 attaches nothing, so Home opens on its default feed; any other value goes
     * into the intent as a resource id, which, as the first test checks, makes Home show that
     * drawer item's screen.
     */
    private ActivityController<HomeActivity> openHome(int menuItem) {
        Intent intent = new Intent(mApp, HomeActivity.class);
        if (menuItem != 0) {
            new BundleManager().attachResourceId(menuItem).into(intent);
        }
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // setup() runs create through resume, but the content fragment can be attached later, so
        // the looper is idled until it exists and has a view; callers can then look up preferences
        // or views at once.
        idleUntil(() -> content(home) != null && content(home).getView() != null);
        return home;
    }

    /**
     * Returns whatever fragment fills Home's content container now; it changes when a settings
     * entry replaces it, so callers look it up again rather than keep an old reference.
     */
    private static Fragment content(ActivityController<HomeActivity> home) {
        return home.get().getSupportFragmentManager().findFragmentById(R.id.easy_home_content_fragment);
    }

    /**
     * Assumes a PreferenceFragmentCompat holding a preference with this key; otherwise the cast or
     * the null preference throws and fails the test.
     */
    private static void click(Fragment settings, String key) {
        ((PreferenceFragmentCompat) settings).findPreference(key).performClick();
    }

    @Test
    public void eachOptionDoesItsWork() {
        // Granted before Home opens so that, once notifications are switched back on, the push can
        // post and the count of 1 is reached.
        shadowOf(mApp).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<HomeActivity> home = openHome(R.id.nav_plus_settings);
        Fragment settings = content(home);
        assertTrue(settings instanceof SettingsFragment);

        // notifications off: Batch shows no push, the choice is kept
        click(settings, "notifications");
        // One click stores false, so the option is on before the first click.
        assertFalse(UserPreferences.getNotifActivated(mApp));
        Bundle push = new Bundle();
        push.putString("title", "News");
        Batch.Push.deliver(mApp, push);
        NotificationManager notifications = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        // With the option off the delivered push leaves the notification manager empty; after the
        // second click the same push posts exactly one.
        assertEquals(0, shadowOf(notifications).size());
        click(settings, "notifications");
        assertTrue(UserPreferences.getNotifActivated(mApp));
        Batch.Push.deliver(mApp, push);
        assertEquals(1, shadowOf(notifications).size());

        click(settings, "share");
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // before the next click and the order of clicks matters.
        Intent share = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).contains(mApp.getString(R.string.app_name)));

        click(settings, "like_facebook");
        // The like entry starts a view of the page, compared through the intent's data string.
        assertEquals("https://m.facebook.com/0000000000", shadowOf(home.get()).getNextStartedActivity().getDataString());

        click(settings, "legal_mention");
        Intent legal = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), legal.getComponent().getClassName());
        // The legal entry opens the in-app web view, with its address in the extras that
        // BundleManager writes and reads back.
        assertEquals("https://www.news-portal.example/services/cgu", new BundleManager().from(legal).extractUri().toString());

        click(settings, "consent");
        // The consent entry shows an alert dialog, found as the latest one Robolectric has
        // recorded.
        assertEquals("Preferences", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        TextView version = settings.getView().findViewById(R.id.version);
        // The version line is a view in the settings layout rather than a preference, so it is
        // found through the fragment's view.
        assertTrue(version.getText().toString().contains("7.2.0"));

        click(settings, "custom_news");
        // custom_news replaces the content fragment, so the looper is idled until the filter
        // screen is in place with a view, and that new fragment is looked up again for the next
        // click.
        idleUntil(() -> content(home) instanceof FilterNewsSettingsFragment && content(home).getView() != null);
        click(content(home), "hide_faits_divers");
        // The filter entry writes its choice to UserPreferences at once, the same preference the
        // second test sets directly.
        assertTrue(UserPreferences.getHideFaitsDivers(mApp));
    }

    /** With the filter on, Home's feed holds no news of the "faits divers" tag (566); off, it does again. */
    @Test
    public void theNewsFilterHidesItsTagOnHome() {
        // No menu item, so Home shows its news feed, an EasyRecyclerFragment that hasNews can
        // read.
        ActivityController<HomeActivity> home = openHome(0);
        // The feed loads asynchronously; article 1007 is in it while the filter is off.
        idleUntil(() -> hasNews(content(home), 1007));
        UserPreferences.setHideFaitsDivers(mApp, true);
        // Pausing and resuming makes Home reload its feed with the new preference value; 1006 must
        // remain while 1007 goes, so only the tagged article is removed.
        home.pause().resume();
        idleUntil(() -> hasNews(content(home), 1006) && !hasNews(content(home), 1007));
        UserPreferences.setHideFaitsDivers(mApp, false);
        home.pause().resume();
        idleUntil(() -> hasNews(content(home), 1007));
    }

    /**
     * Scans the fragment's current data for a NewsBase with this id, skipping items of other
     * types; an empty list gives false.
     */
    private static boolean hasNews(Fragment home, long id) {
        for (Object item : ((com.gardenor.core.recycler.fragments.EasyRecyclerFragment<?>) home).getData()) {
            if (item instanceof NewsBase && ((NewsBase) item).getId() == id) {
                return true;
            }
        }
        return false;
    }
}
