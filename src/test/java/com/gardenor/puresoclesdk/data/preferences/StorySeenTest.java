/*
 * Checks, on Robolectric's application context, that story ids added through UserPreferences are
 * reported as present afterwards, while an id never added is not.
 */
package com.gardenor.puresoclesdk.data.preferences;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A story seen in the viewer is stored, and its cell reads it back. */
@RunWith(RobolectricTestRunner.class)
public class StorySeenTest {

    @Test
    public void seenStoriesAreKeptOneByOne() {
        Context context = RuntimeEnvironment.getApplication();
        // Both ids are added in turn and both must be found afterwards, so adding a second id must
        // not replace the first.
        UserPreferences.addStoryId(context, 7001);
        UserPreferences.addStoryId(context, 7002);

        assertTrue(UserPreferences.containsStoryId(context, 7001));
        assertTrue(UserPreferences.containsStoryId(context, 7002));
        assertFalse(UserPreferences.containsStoryId(context, 7003));
    }
}
