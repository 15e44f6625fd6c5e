/*
 * Pushes are delivered through Batch with a deep link, and the test reads the newest notification
 * from the shadow NotificationManager and unwraps its PendingIntent to the intent a tap would
 * start. DeepLinkTest starts the splash with that intent and lists the activities it goes on to
 * start, as "name [extras]" strings. The in-app test delivers two messages, checks which one Batch
 * keeps pending, then reads the review DataStore through a reflective call and polls it, since the
 * flag is written in the background.
 */
package com.gardenor.puresocle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import com.batch.android.Batch;
import com.batch.android.BatchInAppMessage;
import com.gardenor.puresocle.activities.splash.SplashActivity;
import com.gardenor.puresocle.data.deeplink.DeepLinkTest;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;

import contentserver.ContentServerRule;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

/** Pushes and in-app messages handed to Batch, through what PureSocleApplication registers with it. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * One content server for every test of the class, so the opened article can load.
     */
    @ClassRule
    public static final ContentServerRule sServer = new ContentServerRule();

    /** Delivers a push with the deep link, and returns the intent that a tap on its notification starts. */
    private static Intent tap(String deeplink) {
        Context context = RuntimeEnvironment.getApplication();
        Bundle push = new Bundle();
        push.putString("title", "Léa Martin");
        push.putString("msg", "Les premières images de son film");
        push.putString("deeplink", deeplink);
        Batch.Push.deliver(context, push);
        // Every posted notification is in this list; the last one is the one just delivered, and
        // get throws if none was posted.
        List<Notification> notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The shadow returns the intent the content PendingIntent wraps.
        Intent intent = shadowOf(notifications.get(notifications.size() - 1).contentIntent).getSavedIntent();
        // A tap goes through the splash with an "opened from notification" marker, not straight to
        // the target.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("open_from_notif", intent.getStringExtra("extra_open_type"));
        return intent;
    }

    @Test
    public void aPushOpensSplashThenHomeWithThePushThenItsTarget() {
        // The first start is home carrying the Batch payload, the second the deep link's article
        // with its source.
        SplashActivity splash = DeepLinkTest.start(tap("purepeople://article/1001"));
        List<String> started = DeepLinkTest.started(splash);
        // The started string is also the failure message; only its start is compared, as the rest
        // is the payload bundle's text.
        assertTrue(started.get(0), started.get(0).startsWith("com.zalnorex.purepeople.LAUNCH_HOME [batchPushPayload=Bundle[{"));
        assertEquals("ArticleActivity [id=1001, source=Deeplink]", started.get(1));
    }

    @Test
    public void theNotificationPermissionLinkOpensTheSystemSettings() {
        List<String> started = DeepLinkTest.started(DeepLinkTest.start(tap("purepeople://notifPermission")));
        // The second start is the system's notification settings for the app's package.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS + " [android.provider.extra.APP_PACKAGE=com.zalnorex.purepeople]", started.get(1));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anInAppMessageWithARatingPayloadFlagsTheReviewInsteadOfShowing() throws Exception {
        // An empty custom payload: this message should be queued for display.
        BatchInAppMessage news = new BatchInAppMessage("news", "À la une", "Trois articles pour vous", null, new JSONObject());
        Batch.Messaging.deliver(news);
        // Same message shape, with "rating": true in the custom payload.
        BatchInAppMessage rating = new BatchInAppMessage("rate", "Vous aimez l'app ?", "Notez-la", null, new JSONObject().put("rating", true));
        Batch.Messaging.deliver(rating);
        // the message without the payload waits for a screen to show on; the rating one was taken
        assertSame(news, Batch.Messaging.popPendingMessage());
        assertNull(Batch.Messaging.popPendingMessage());

        // the review manager's store, as HomeActivity reads it before it asks for a review
        Method prefs = Class.forName("com.gardenor.puresocle.utils.InAppReviewManagerKt").getDeclaredMethod("inAppReviewPrefs", Context.class);
        prefs.setAccessible(true);
        // A null receiver because the method is static.
        DataStore<Preferences> store = (DataStore<Preferences>) prefs.invoke(null, RuntimeEnvironment.getApplication());
        Boolean needsReview = null;
        // Up to 50 reads with 100 ms sleeps, about 5 s, stopping as soon as the key exists.
        for (int i = 0; i < 50 && needsReview == null; i++, Thread.sleep(100)) {
            // runBlocking from Java: the lambda is the suspend block, and Flow.first returns the
            // store's current Preferences snapshot.
            Preferences read = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.first(store.getData(), continuation));
            // A key not yet written reads as null, which keeps the loop going.
            needsReview = read.get(PreferencesKeys.booleanKey("needsReview"));
        }
        // A false or still missing flag both fail here.
        assertSame(Boolean.TRUE, needsReview);
    }
}
