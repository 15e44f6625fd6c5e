package com.gardenor.core.ads.interstitial.delegates;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Bundle;

import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter;
import com.gardenor.core.ads.interstitial.interfaces.IEasyInterstitialActivity;

/**
 * Shows an interstitial over an activity when the app comes back to it from the background: the
 * activity was stopped and the app's whole UI hidden (onTrimMemory UI_HIDDEN). The activity hands
 * in its lifecycle calls.
 */
public class EasyBackgroundInterstitialDelegate {

    private static final String KEY_IN_BACKGROUND = "easy_background_interstitial_in_background";

    private boolean mStopped;
    private boolean mInBackground;
    private EasyInterstitialBaseAdapter mAdapter;

    /**
     * @param activity the activity whose interstitials it shows
     */
    public EasyBackgroundInterstitialDelegate(IEasyInterstitialActivity activity) {
    }

    public void onCreate(IEasyInterstitialActivity activity, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mInBackground = savedInstanceState.getBoolean(KEY_IN_BACKGROUND);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_IN_BACKGROUND, mInBackground);
    }

    /**
     * Back from the background, loads the activity's interstitial if it lets one launch (the
     * adapter skips it inside its ignore timeout).
     */
    public void onStart(IEasyInterstitialActivity activity) {
        mStopped = false;
        if (!mInBackground) {
            return;
        }
        mInBackground = false;
        if (activity.canLaunchInterstitial()) {
            mAdapter = activity.getInterstitialAdapter();
            if (mAdapter != null) {
                mAdapter.load((Context) activity, activity);
            }
        }
    }

    public void onStop(IEasyInterstitialActivity activity) {
        mStopped = true;
    }

    public void onTrimMemory(int level) {
        if (mStopped && level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            mInBackground = true;
        }
    }

    public void onDestroy() {
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }
}
