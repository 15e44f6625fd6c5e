/*
 * Opens the social tutorial through SocialTutorialActivity.openMe, checks its description text,
 * then checks each of its two buttons. The open helper builds a bare caller activity, lets openMe
 * start its intent from it, and builds the tutorial from the intent the caller's shadow recorded,
 * so every test goes through the same launch path the app uses. Done must finish the tutorial and
 * start home on the social tab, while close must only finish it.
 */
package com.gardenor.puresocle.activities.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.social.SocialTutorialActivity;
import com.gardenor.puresocle.utils.BundleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The social tutorial, on TutorialActivity and TutorialView: its text, then done or close. */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    /**
     * Taking the intent from the caller's shadow, rather than building one by hand, keeps whatever
     * action, component and extras openMe puts on it.
     */
    private SocialTutorialActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SocialTutorialActivity.openMe(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(SocialTutorialActivity.class, intent).setup().get();
    }

    @Test
    public void doneOpensTheSocialPageOfHome() {
        SocialTutorialActivity tutorial = open();
        assertEquals(tutorial.getString(R.string.social_tutorial_description),
                ((TextView) tutorial.findViewById(R.id.description)).getText().toString());
        // performClick runs the button's click listener synchronously, so the checks that follow
        // see its effects at once.
        tutorial.findViewById(R.id.done).performClick();
        assertTrue(tutorial.isFinishing());
        Intent home = shadowOf(tutorial).getNextStartedActivity();
        // Home is reached by an implicit action made from the package name, not by class, so the
        // action string is what identifies it.
        assertEquals(tutorial.getPackageName() + ".LAUNCH_HOME", home.getAction());
        // BundleManager reads back the resource id that selects the social menu item on home.
        assertEquals(R.id.nav_social, new BundleManager().from(home).extractResourceId());
    }

    @Test
    public void closeOnlyLeaves() {
        SocialTutorialActivity tutorial = open();
        tutorial.findViewById(R.id.close).performClick();
        assertTrue(tutorial.isFinishing());
        // A null here means close started no activity at all.
        assertNull(shadowOf(tutorial).getNextStartedActivity());
    }
}
