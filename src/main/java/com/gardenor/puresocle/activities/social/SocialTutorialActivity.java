/*
 * Tutorial screen for the social section, built on TutorialActivity. It supplies the analytics
 * tagging and fills the shared tutorial view with a description and an image chosen for the
 * device. Closing the tutorial only finishes it, while finishing it also opens the home screen
 * with the social menu item selected and logs a click event.
 */
package com.gardenor.puresocle.activities.social;

import android.app.Activity;
import android.content.Intent;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.tutorial.TutorialActivity;
import com.gardenor.puresocle.data.deeplink.DeepLinkResolver;
import com.gardenor.puresocle.utils.AppUtil;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.views.base.TutorialView;
import com.gardenor.util.screen.ScreenUtil;

public class SocialTutorialActivity extends TutorialActivity {

    /*-----------------------------------------------------*/
    // Static data
    public final static String SHOW_TUTORIAL = "social_show_tutorial";

    /*-----------------------------------------------------*/
    // UI

    @Override
    protected void tag() {
        // The base onCreate calls this after inflateTutorial, once per creation.
        TagManager.ga().screen("Tuto_Social").tag();
        BatchUtil.INSTANCE.tagScreen("Tuto_Social");

    }

    @Override
    protected void inflateTutorial() {
        mTutorialView.init(getString(R.string.social_tutorial_description), getTutorialImageRes(), new TutorialView.TutorialClickListener() {
            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onDone() {
                // finish runs the base class slide-down exit animation before the home screen is
                // opened.
                finish();
                DeepLinkResolver.openHomeActivityWithSelectedMenuItem(SocialTutorialActivity.this, R.id.nav_social);
                TagManager.ga().event(Category.OPEN, "Clic_Tuto_Social").label("Clic_Tuto_Social").tag();
            }
        });
    }

    /*--------------------------------------------------------------*/
    // Open me

    public static void openMe(Activity callActivity) {
        callActivity.startActivity(new Intent(callActivity, SocialTutorialActivity.class));
        // Applied right after startActivity so that the new screen slides up over a still caller.
        overrideStartAnim(callActivity);
    }

    /*-----------------------------------------------------*/
    // Utils

    public int getTutorialImageRes() {
        // Tablets get a portrait or landscape image depending on the current orientation; phones
        // always get the single smartphone image.
        if (AppUtil.isTablet(this)) {
            if (ScreenUtil.isPortrait(this)) {
                return R.drawable.tuto_social_tablet_portrait;
            } else {
                return R.drawable.tuto_social_tablet_landscape;
            }
        } else {
            return R.drawable.tuto_social_smartphone;
        }
    }
}
