/*
 * Checks the CRM rules from a first install, each test with its own ContentServerRule. openHome
 * builds HomeActivity and waits for its list. session runs one home through pause, stop and
 * destroy, and that full run is what the session count below goes up by. The tests check which
 * toaster shows on the first and the third home, that canShowInter stays false for five sessions,
 * and that back opens the exit popup only while no session has ended.
 */
package com.gardenor.puresocle.crm;

import static com.gardenor.core.ads.AdsTestUtilKt.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.crm.CrmExitApplicationActivity;
import com.gardenor.puresocle.activities.splash.SplashActivity;
import com.zalnorex.purepeople.activities.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import contentserver.ContentServerRule;

/** CRM on a first install: sessions, interstitial capping, the home toasters and the exit popup. */
@RunWith(RobolectricTestRunner.class)
public class CRMManagerTest {

    @Rule
    public ContentServerRule mServer = new ContentServerRule();

    /**
     * CRMManager is asked about this application, which Robolectric builds anew for each test.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    private ActivityController<HomeActivity> openHome() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The list view appears only once home has its content, so the wait polls for it rather
        // than assuming it after setup.
        idleUntil(() -> home.get().findViewById(R.id.easy_list) != null);
        return home;
    }

    /** A home session that ends in the background. */
    private void session() {
        // Two of these full runs, or one plus the first home's own teardown, give the session
        // count of 2 checked in the toaster test.
        openHome().pause().stop().destroy();
    }

    @Test
    public void homeShowsTheNewsToasterThenASessionToaster() {
        ActivityController<HomeActivity> home = openHome();
        // Advancing the looper 15 seconds lets any toaster scheduled with a delay come up.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        idleUntil(() -> home.get().findViewById(R.id.discoverBt) != null);
        // The toaster is reached as the parent of its button, since the button is what carries a
        // known id.
        View toaster = (View) home.get().findViewById(R.id.discoverBt).getParent();
        assertEquals("À ne pas manquer", ((TextView) toaster.findViewById(R.id.description)).getText().toString());
        toaster.findViewById(R.id.discoverBt).performClick();
        // The news toaster's button starts a view intent on an article link of the pub scheme.
        assertEquals("purepeoplepub://article/1002", shadowOf(home.get()).getNextStartedActivity().getDataString());
        home.pause().stop().destroy();

        // sessions 1 and 2 over: the third asks for its toaster
        session();
        assertEquals(2, CRMManager.get().getNumberOfSessions(mApp));
        ActivityController<HomeActivity> third = openHome();
        idleUntil(() -> third.get().findViewById(R.id.discoverBt) != null);
        View session = (View) third.get().findViewById(R.id.discoverBt).getParent();
        // The third home's toaster is told apart from the first by its title, not its description.
        assertEquals("Suivez vos stars", ((TextView) session.findViewById(R.id.title)).getText().toString());
    }

    /** The launch interstitial is capped for the first five sessions of a first install. */
    @Test
    public void theSixthSessionAllowsTheLaunchInterstitial() {
        // Each pass checks the cap before ending a session, so the check runs after 0 to 4 ended
        // sessions and is false each time; after the fifth, the sixth is allowed.
        for (int i = 0; i < 5; i++) {
            assertFalse(CRMManager.get().canShowInter(mApp));
            session();
        }
        assertTrue(CRMManager.get().canShowInter(mApp));
        // Splash is only constructed here, not set up, and must still have an interstitial
        // adapter.
        assertNotNull(Robolectric.buildActivity(SplashActivity.class).get().getInterstitialAdapter());
    }

    @Test
    public void backOnAFirstSessionAsksWhyThenLeaves() {
        ActivityController<HomeActivity> home = openHome();
        home.get().onBackPressed();
        // The popup is started for a result, so it is read from the for-result queue, not the
        // plain one.
        Intent popup = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        assertEquals(CrmExitApplicationActivity.class.getName(), popup.getComponent().getClassName());
        CrmExitApplicationActivity exit = Robolectric.buildActivity(CrmExitApplicationActivity.class, popup).setup().get();
        exit.findViewById(R.id.button_yes_why).performClick();
        idleUntil(() -> exit.findViewById(R.id.button_choice2) != null);
        exit.findViewById(R.id.button_choice2).performClick();
        assertTrue(exit.isFinishing());
        Intent result = shadowOf(exit).getResultIntent();
        assertEquals(5, result.getIntExtra("CRM_application_quit_result", 0));
        // The result is handed back by hand; Robolectric does not pass it between the two
        // activities itself.
        shadowOf(home.get()).receiveResult(popup, Activity.RESULT_OK, result);
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void theExitPopupComesOnlyOnAFirstSession() {
        // One ended session means this home is no longer on its first session.
        session();
        ActivityController<HomeActivity> home = openHome();
        home.get().onBackPressed();
        // No popup: back finishes home straight away.
        assertNull(shadowOf(home.get()).getNextStartedActivityForResult());
        assertTrue(home.get().isFinishing());
    }
}
