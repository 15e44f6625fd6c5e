package com.gardenor.slideshow.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.gardenor.util.screen.ImmersiveUtil;

/**
 * Activity allowing to place in an immersive mode when in resume mode
 */
public class ImmersiveActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        // Immersive mode is reapplied on every resume, before super.onResume() runs.
        ImmersiveUtil.setImmersiveFullscreenMode(this, true);
        super.onResume();
    }
}
