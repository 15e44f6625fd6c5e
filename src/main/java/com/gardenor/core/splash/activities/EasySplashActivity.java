package com.gardenor.core.splash.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter;
import com.gardenor.core.ads.interstitial.interfaces.IEasyInterstitialActivity;

/**
 * Launch screen: shows the app's launch interstitial, if it has one, then launches the main
 * activity and finishes. Subclasses hear of the interstitial through the callbacks below.
 */
public abstract class EasySplashActivity extends AppCompatActivity implements IEasyInterstitialActivity {

    private EasySplashDelegate mDelegate;

    protected synchronized EasySplashDelegate getEasyDelegate() {
        if (mDelegate == null) {
            mDelegate = new EasySplashDelegate(this);
        }
        return mDelegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getEasyDelegate().onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getEasyDelegate().onResume();
    }

    @Override
    protected void onPause() {
        getEasyDelegate().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        getEasyDelegate().onDestroy();
        super.onDestroy();
    }

    /**
     * Starts the main activity, once the interstitial is over; the splash then finishes.
     */
    protected abstract void launchMainActivity(boolean videosEnabled);

    /**
     * The launch interstitial, null when there is none to show.
     */
    public abstract EasyInterstitialBaseAdapter getInterstitialAdapter();

    public boolean canLaunchInterstitial() {
        return true;
    }

    public Boolean canShowInterstitial() {
        return !isFinishing();
    }

    public void onInterstitialLoaded() {
    }

    public void onInterstitialFailed(Exception e) {
    }

    public void onInterstitialDismissed(int reason) {
    }

    public void onInterstitialClicked() {
    }

    public void onNoInterstitialToLoad() {
    }

    /**
     * An app event of the interstitial's ad.
     */
    public void onAppEventReceived(String name, String data) {
    }
}
