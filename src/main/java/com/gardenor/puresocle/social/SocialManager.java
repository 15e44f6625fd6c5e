/*
 * Decides whether the social tutorial opens and assigns this install to one of two A/B groups,
 * keeping both results in UserPreferences. Every step is skipped unless the hasSocial boolean
 * resource is true. The single shared instance from get() should have init called first. init
 * turns the tutorial off on a first install, and openSocialActivityIfNeeded later reads that same
 * flag.
 */
package com.gardenor.puresocle.social;

import android.app.Activity;
import android.content.Context;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.social.SocialTutorialActivity;
import com.gardenor.puresocle.crm.CRMManager;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;

import java.util.Random;

public class SocialManager {
    private static final String AB_TEST = "ab_test";
    private static final String AB_TEST_GROUP = "ab_test_group";

    private static SocialManager instance;
    /**
     * Creates the shared instance lazily on the first call and returns that same object on every
     * later call.
     */
    public static SocialManager get() {
        if (instance == null) {
            instance = new SocialManager();
        }
        return instance;
    }

    public void init(Context context) {
        initWelcomeSession(context);
        dispatchToABTestGroup(context);
    }

    private void initWelcomeSession(Context context) {
        // On a first install the flag is stored as false, so the tutorial never opens. Otherwise
        // its default of true stays until the tutorial has been opened once.
        if (applicationUseSocial(context) && CRMManager.isFirstInstall(context)) {
            UserPreferences.putBoolean(context, "social_show_tutorial", false);
        }
    }

    public void openSocialActivityIfNeeded(Activity activity) {
        if (applicationUseSocial(activity) && UserPreferences.getBoolean(activity, "social_show_tutorial", true)) {
            SocialTutorialActivity.openMe(activity);
            // Clearing the flag after opening means the tutorial is shown at most once.
            UserPreferences.putBoolean(activity, "social_show_tutorial", false);
        }
    }

    public void dispatchToABTestGroup(Context context) {
        // Runs only while no group is stored, so a group, once assigned, is not redrawn.
        if (applicationUseSocial(context) && !UserPreferences.getBoolean(context, AB_TEST, false)) {
            int abPercent[] = {30, 70};
            // The first term is 0–99. The second is an integer division of 0–100 by 100, so it
            // adds 1 only when it draws 100. The total is a whole number from 0 to 100.
            float pourcentage = getRandomNumberBetween(0, 100)
                    + (getRandomNumberBetween(0, 100 + 1) / 100);
            int currentPart = 0;
            float nbPercent = 0;
            // Walks the running total of abPercent. For example, 45 exceeds 30, so currentPart
            // becomes 1, then 30+70=100 ≥ 45 stops the loop. Any value up to 30 gives group 0.
            for (int i = 0; i < abPercent.length; i++) {
                nbPercent += abPercent[i] * (1.0f);
                if (nbPercent >= pourcentage) {
                    break;
                } else currentPart++;
            }
            if (currentPart > 1) return;
            // Writes the "assigned" flag together with the group, which the check above relies on.
            UserPreferences.putBoolean(context, AB_TEST, true);
            UserPreferences.putInt(context, AB_TEST_GROUP, currentPart);
        }
    }

    private int getRandomNumberBetween(int min, int max) {
        // Returns an int from min inclusive to max exclusive. A new Random is created on each
        // call.
        return new Random().nextInt(max - min) + min;
    }

    public boolean applicationUseSocial(Context context) {
        return context.getResources().getBoolean(R.bool.hasSocial);
    }
}
