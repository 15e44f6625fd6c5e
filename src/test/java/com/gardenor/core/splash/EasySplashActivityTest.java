/*
 * Drives a splash subclass that asks for an Ad Manager interstitial and records when it ends up
 * with none to load. The test only creates and starts it, waits for that record, checks that
 * nothing was launched yet, then resumes it and expects the home launch and finishing. Launching
 * is overridden to start a bare action intent, so the shadow can see it.
 */
package com.gardenor.core.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardenor.core.ads.AdsTestUtilKt;
import com.gardenor.core.ads.google.dfp.adapters.EasyDfpInterstitialAdapter;
import com.gardenor.core.ads.google.dfp.models.EasyDfpInterstitialArgs;
import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter;
import com.gardenor.core.splash.activities.EasySplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The launch screen goes on to the main activity once its interstitial is over. */
@RunWith(RobolectricTestRunner.class)
public class EasySplashActivityTest {

    /** A launch screen with an Ad Manager interstitial, as the app's splash sets it up. */
    public static class Splash extends EasySplashActivity {
        /**
         * Filled on the main looper by onNoInterstitialToLoad and polled by the test; non-empty
         * means the splash has given up on an ad.
         */
        final List<String> mEvents = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so an AppCompat theme is in place when the base class
            // builds its views.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
        }

        @Override
        public EasyInterstitialBaseAdapter getInterstitialAdapter() {
            // An ad unit path with an empty request; the test expects no ad for it, so the splash
            // goes on to onNoInterstitialToLoad.
            return new EasyDfpInterstitialAdapter(this, new EasyDfpInterstitialArgs("/0/app/hp_inter", new AdManagerAdRequest.Builder()));
        }

        @Override
        public void onNoInterstitialToLoad() {
            mEvents.add("none");
        }

        @Override
        protected void launchMainActivity(boolean videosEnabled) {
            // videosEnabled is ignored; only the action is checked by the test.
            startActivity(new Intent("test.LAUNCH_HOME"));
        }
    }

    @Test
    public void withNoInterstitialServedTheMainActivityIsLaunchedFromTheForeground() {
        // Create and start but not resume, so the activity is not in the foreground when the ad
        // lookup ends.
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).create().start();
        Splash splash = controller.get();
        // Runs the main looper until the "none" event arrives.
        AdsTestUtilKt.idleUntil(() -> !splash.mEvents.isEmpty());
        // not in the foreground yet: it waits
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Coming to the foreground is what releases the pending launch.
        controller.resume();
        assertEquals("test.LAUNCH_HOME", shadowOf(splash).getNextStartedActivity().getAction());
        // The splash finishes once it has launched home, so it does not stay behind it.
        assertTrue(splash.isFinishing());
    }
}
