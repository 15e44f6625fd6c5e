/*
 * Checks that EasyApplicationStateManager reports the app leaving for the background and coming
 * back, and that a recreated activity counts as neither. There is one manager per process, so
 * setUp clears its private static instance field by reflection. It then gets a manager for this
 * application and adds a listener that records each activity the app returns to. The first test
 * also checks that TimingsTagger sends no timing that was started before the background.
 */
package com.gardenor.core.application.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.gardenor.analytics.TagManager;
import com.gardenor.puresocle.models.tagging.GA.Perflogs.TimingsTagger;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The state manager tells the app's listeners when the app leaves for the background and comes back. */
@RunWith(RobolectricTestRunner.class)
public class EasyApplicationStateManagerTest {
    private final Application mApplication = RuntimeEnvironment.getApplication();
    private final List<Activity> mReturns = new ArrayList<>();
    private EasyApplicationStateManager mManager;

    @Before
    public void setUp() throws Exception {
        // one manager per process: a new one for this test's application
        Field instance = EasyApplicationStateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        mManager = EasyApplicationStateManager.get(mApplication);
        mManager.addStateListener(new EasyApplicationStateManager.EasyApplicationStateListener() {
            @Override
            public void onBecameForeground(Activity toActivity, long millisInBackground) {
                mReturns.add(toActivity);
            }

            @Override
            public void onBecameBackground() {
            }
        });
    }

    private int timingHits() {
        // Counts the hits of the tracker of id UA-1, which the first test registers with
        // TagManager.
        return GoogleAnalytics.getInstance(mApplication).newTracker("UA-1").getHits().size();
    }

    @Test
    public void backgroundDropsTheTimingsStartedBeforeAndTheReturnIsReported() {
        TagManager.init(mApplication, false);
        TagManager.INSTANCE.addGATrackerId("UA-1");
        // TimingsTagger is hooked to the application before the activity starts, so "app_started"
        // begins while the app is in the foreground.
        TimingsTagger.get().onApplicationCreate(mApplication);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(mManager.isAppInBackground());
        TimingsTagger.get().start("app_started");

        // Pausing and stopping the only activity sends the app to the background.
        controller.pause().stop();
        assertTrue(mManager.isAppInBackground());
        int hits = timingHits();
        // Stopping the timing after the background must add no hit, so the count read just before
        // stays the same.
        TimingsTagger.get().stop("app_loaded", "app_started", TagManager.ga().timing("app", "loaded", 0L).build());
        assertEquals("no timing spans the background", hits, timingHits());
        assertTrue(mReturns.isEmpty());

        // Starting and resuming the same activity reports exactly one return, with that activity,
        // which is also the manager's last activity.
        controller.start().resume();
        assertEquals(1, mReturns.size());
        assertSame(controller.get(), mReturns.get(0));
        assertSame(controller.get(), mManager.getLastActivity());
    }

    @Test
    public void anActivityRecreatedIsNoTripToTheBackground() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        long before = mManager.getLastBackgroundTimestamp();

        // recreate destroys and rebuilds the activity; the background timestamp must stay the
        // same, no return be reported, and an activity remain active.
        controller.recreate();

        assertEquals(before, mManager.getLastBackgroundTimestamp());
        assertTrue(mReturns.isEmpty());
        assertTrue(mManager.hasActiveActivity());
    }
}
