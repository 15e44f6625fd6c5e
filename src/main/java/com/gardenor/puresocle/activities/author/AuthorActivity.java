/*
 * Shows one author. openMe packs the Author into the launch intent as a parcelable, and
 * getContentFragment unpacks it to build an AuthorFragment that the base coordinator activity
 * hosts under a toolbar whose home arrow acts as Back.
 */
package com.gardenor.puresocle.activities.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.fragments.author.AuthorFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.author.Author;

public class AuthorActivity extends BaseCoordinatorActivity {

    public static void openMe(Activity act, Author author) {
        Intent intent = new Intent(act, AuthorActivity.class);
        // getContentFragment reads this same parcelable back, so a launch that skips openMe
        // carries no Author for the cast there.
        new BundleManager().attachParcelable(author).into(intent);
        act.startActivity(intent);
    }

    @Override
    public Fragment getContentFragment() {
        return AuthorFragment.getInstance((Author) new BundleManager().from(this).extractParcelable());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allow to return to "parent activity" with app icon
        activateHomeAsUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Replaces the base handling of home, which is finishAfterTransition, with onBackPressed;
        // other items return false without reaching the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }
}
