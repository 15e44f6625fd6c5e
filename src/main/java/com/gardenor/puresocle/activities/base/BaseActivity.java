package com.gardenor.puresocle.activities.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gardenor.puresocle.R;

/**
 * Base of the app's full-screen activities that set their own content view: on phones the screen
 * is locked in portrait unless the activity says otherwise.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, as in the coordinator activities.
        if (forcePortrait() && !getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Whether a phone keeps this screen in portrait.
     */
    protected boolean forcePortrait() {
        return true;
    }

    public void activateHomeAsUp() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
