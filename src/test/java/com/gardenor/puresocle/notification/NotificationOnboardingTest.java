/*
 * A Robolectric test of a first launch of HomeActivity: it waits for the consent dialog, presses
 * its negative button and checks that the refusal is recorded, that the paywall preference is
 * stored false and that a delivered Batch push posts no notification. Home then starts
 * NotificationOnboardingActivity; the test builds it from that intent, clicks the first child of
 * its root layout and answers the permission request it makes with a grant, after which the
 * onboarding finishes.
 */
package com.gardenor.puresocle.notification;

import static com.gardenor.core.ads.AdsTestUtilKt.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.batch.android.Batch;
import com.gardenor.puresocle.helpers.CmpHelper;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;
import com.zalnorex.purepeople.activities.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import contentserver.ContentServerRule;

/** First start: the consent notice, the choice pushed to the SDKs, then the notification onboarding. */
@RunWith(RobolectricTestRunner.class)
public class NotificationOnboardingTest {

    /**
     * Serves the content Home loads on start.
     */
    @Rule
    public ContentServerRule mServer = new ContentServerRule();

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void theNoticeThenTheOnboardingAskForTheNotificationPermission() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The dialog appears after asynchronous setup, so the looper is idled until one has been
        // shown.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button gives the full refusal that the assertions below expect.
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> !notice.isShowing());

        // a full dissent: stored, Batch opted out, the paywall preference off
        assertTrue(CmpHelper.didNotAcceptAnything());
        // The default passed is true, so reading false shows the refusal wrote the key rather than
        // it being absent.
        assertFalse(UserPreferences.getBoolean(mApp, "pref_paywall_key", true));
        Bundle push = new Bundle();
        push.putString("title", "News");
        Batch.Push.deliver(mApp, push);
        // Zero notifications means Batch received the opt-out; with notifications allowed, the
        // settings test sees the same push post one.
        assertEquals(0, shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        // Home starts the onboarding only after the notice closes, so the test waits until a
        // started activity is queued.
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationOnboardingActivity.class.getName(), next.getComponent().getClassName());
        NotificationOnboardingActivity onboarding = Robolectric.buildActivity(NotificationOnboardingActivity.class, next).setup().get();
        // The onboarding's button is taken as the first child of the layout root, so reordering
        // that layout breaks this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) onboarding.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(0).performClick();
        idleUntil(() -> shadowOf(onboarding).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(onboarding).getLastRequestedPermission();
        // Only the first requested permission is checked.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        shadowOf(mApp).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Robolectric does not answer a permission request by itself, so the grant is set on the
        // application and the callback is called by hand with the request's own code and
        // permissions.
        onboarding.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // A grant makes the onboarding close itself.
        idleUntil(onboarding::isFinishing);
    }
}
