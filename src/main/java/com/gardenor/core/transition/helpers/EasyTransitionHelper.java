package com.gardenor.core.transition.helpers;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import com.gardenor.core.transition.models.EasyTransition;

/**
 * Runs shared-element transitions of an activity.
 */
public class EasyTransitionHelper {

    public static Builder getBuilder(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {

        private final Activity mActivity;

        Builder(Activity activity) {
            mActivity = activity;
        }

        /**
         * Gives the view the transition's name and starts the activity's enter transition if it
         * was postponed until the view was ready.
         */
        public void startTransition(View view, EasyTransition transition) {
            ViewCompat.setTransitionName(view, transition.getName());
            ActivityCompat.startPostponedEnterTransition(mActivity);
        }
    }
}
