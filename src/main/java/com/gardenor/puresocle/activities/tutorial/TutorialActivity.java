/*
 * Base for tutorial screens. onCreate sets the shared layout and stores its TutorialView, then
 * calls inflateTutorial and tag in that order, so subclasses can use mTutorialView in both. Entry
 * slides up through overrideStartAnim, and every finish slides down.
 */
package com.gardenor.puresocle.activities.tutorial;

import android.app.Activity;
import android.os.Bundle;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseActivity;
import com.gardenor.puresocle.views.base.TutorialView;

public abstract class TutorialActivity extends BaseActivity {

    /*-----------------------------------------------------*/
    // UI

    protected TutorialView mTutorialView;

    /*--------------------------------------------------------------*/
    // Open me

    protected static void overrideStartAnim(Activity callActivity) {
        // Must be called just after startActivity on the launching activity for the transition to
        // apply.
        callActivity.overridePendingTransition(R.anim.slide_up, R.anim.hold);
    }

    /*−----------------------------------------------------*/
    // LifeCycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        mTutorialView = findViewById(R.id.tutorial);
        // mTutorialView has to be assigned before this call, because subclasses initialise it
        // here.
        inflateTutorial();
        tag();
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so that the exit slides the screen down without an enter
        // animation.
        overridePendingTransition(0, R.anim.slide_down);
    }

    /*-----------------------------------------------------*/
    // UI


    protected abstract void tag();

    protected abstract void inflateTutorial();
}
