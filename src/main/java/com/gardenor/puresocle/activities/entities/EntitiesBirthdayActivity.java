/*
 * Hosts EntitiesGridRecyclerFragment under a toolbar titled from entities_birthday. openMe needs
 * no extras because the fragment is built without arguments. onCreate enables the home arrow and
 * logs the screen to three analytics calls.
 */
package com.gardenor.puresocle.activities.entities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gardenor.analytics.TagManager;
import com.gardenor.core.coordinator.models.EasyToolbarParams;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.fragments.listings.entity.EntitiesGridRecyclerFragment;
import com.gardenor.puresocle.utils.BatchUtil;

public class EntitiesBirthdayActivity extends BaseCoordinatorActivity {

    public static void openMe(Context ctx) {
        Intent intent = new Intent(ctx, EntitiesBirthdayActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allow to return to parent activity with app icon
        activateHomeAsUp();

        TagManager.ga().screen("Homepage_Birthday").tag();
        // The fa screen carries the localized homepage_birthday text as its Tag, so the logged
        // value follows the device language, and it marks the source as HomePage_Main.
        TagManager.fa().screenBuilder("List_Home", null).param("Tag", getResources().getString(R.string.homepage_birthday)).param("From", "HomePage_Main").tag();
        BatchUtil.INSTANCE.tagScreen("Homepage_Birthday");
    }

    @Override
    public EasyToolbarParams createToolbarParams() {
        // Starting from the super params keeps the phone-only collapsing flag; only the title is
        // added here.
        EasyToolbarParams toolbarParams = super.createToolbarParams();
        toolbarParams.title = getResources().getString(R.string.entities_birthday);
        return toolbarParams;
    }

    @Override
    public Fragment getContentFragment() {
        // Open fragment
        return EntitiesGridRecyclerFragment.getInstance();
    }

}
