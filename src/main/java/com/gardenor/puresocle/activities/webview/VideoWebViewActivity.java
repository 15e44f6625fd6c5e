/*
 * Opens a video page from any Context. openMe writes the URL into the intent with BundleManager,
 * and getContentFragment passes that same intent to VideoWebViewFragment.getInstance, so the
 * fragment receives whatever openMe attached.
 */
package com.gardenor.puresocle.activities.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.fragments.webview.VideoWebViewFragment;
import com.gardenor.puresocle.utils.BundleManager;

/**
 * Plays a video hosted on the web (an embed URL) in a page of its own.
 */
public class VideoWebViewActivity extends BaseCoordinatorActivity {

    /**
     * From a Context that is not an Activity, startActivity may need FLAG_ACTIVITY_NEW_TASK, which
     * is not set here.
     */
    public static void openMe(Context context, Uri url) {
        Intent intent = new Intent(context, VideoWebViewActivity.class);
        new BundleManager().attachUri(url).into(intent);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so that any action bar set up there can show the up arrow;
        // without one, activateHomeAsUp does nothing.
        activateHomeAsUp();
    }

    @Override
    public Fragment getContentFragment() {
        return VideoWebViewFragment.getInstance(getIntent());
    }
}
