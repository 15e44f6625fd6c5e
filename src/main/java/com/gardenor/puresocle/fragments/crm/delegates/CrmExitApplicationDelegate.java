/*
 * Lets an activity that implements the host interface run the exit flow without subclassing.
 * onCreate sets the layout and, on first creation only, puts the popup fragment into
 * easy_home_content_fragment. loadChoiceFragment swaps in the reasons fragment under the same tag,
 * so a lookup by that tag finds whichever screen is current.
 */
package com.gardenor.puresocle.fragments.crm.delegates;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.crm.CrmExitApplicationFragment;
import com.gardenor.puresocle.fragments.crm.CrmExitChoiceApplicationFragment;
import com.gardenor.puresocle.fragments.crm.interfaces.ICrmExitApplicationActivity;

public class CrmExitApplicationDelegate {

    public static final String CRM_CONTENT_FRAGMENT_TAG = "CRM_CONTENT_FRAGMENT_TAG";

    /**
     * The host owns the fragment manager and layout, and the delegate only calls through to it.
     */
    private ICrmExitApplicationActivity mICrmEasyExitApplicationActivity;

    public CrmExitApplicationDelegate(ICrmExitApplicationActivity mICrmEasyExitApplicationActivity) {
        this.mICrmEasyExitApplicationActivity = mICrmEasyExitApplicationActivity;
    }

    public void onCreate(Context context, @Nullable Bundle savedInstanceState) {
        mICrmEasyExitApplicationActivity.setContentView(R.layout.activity_exit_application);

        // After recreation the fragment manager restores the current screen itself. Replacing it
        // again would reset the flow, for example bringing back the popup while the reasons screen
        // was showing.
        if (savedInstanceState == null) {
            mICrmEasyExitApplicationActivity.getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.hold, R.anim.slide_out_left)
                    .replace(
                            R.id.easy_home_content_fragment,
                            CrmExitApplicationFragment.getInstance(),
                            CRM_CONTENT_FRAGMENT_TAG
                    )
                    .commit();
        }
    }

    /**
     * commit throws if the host has already saved its state, so call this while the activity is
     * active, for example from its onClickPopup handling.
     */
    public void loadChoiceFragment() {
        mICrmEasyExitApplicationActivity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left)
                .replace(
                        R.id.easy_home_content_fragment,
                       CrmExitChoiceApplicationFragment.getInstance(),
                        CRM_CONTENT_FRAGMENT_TAG
                )
                .commit();
    }
}
