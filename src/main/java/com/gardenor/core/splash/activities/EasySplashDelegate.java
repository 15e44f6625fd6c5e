package com.gardenor.core.splash.activities;

import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter;
import com.gardenor.core.ads.interstitial.interfaces.EasyInterstitialListener;

/**
 * Runs the launch of an {@link EasySplashActivity}: loads its interstitial, hands each of its
 * events on to the activity, and once it is over (shown and dismissed, failed, or none) launches
 * the main activity, from the foreground: a splash left for an ad's page launches on its return.
 */
public class EasySplashDelegate implements EasyInterstitialListener {

    private final EasySplashActivity mActivity;
    private EasyInterstitialBaseAdapter mAdapter;
    private boolean mResumed;
    private boolean mInterstitialOver;
    private boolean mLaunched;

    public EasySplashDelegate(EasySplashActivity activity) {
        mActivity = activity;
    }

    public void onCreate() {
        mAdapter = mActivity.canLaunchInterstitial() ? mActivity.getInterstitialAdapter() : null;
        if (mAdapter == null) {
            onNoInterstitialToLoad();
        } else {
            mAdapter.loadInterstitial(mActivity, this);
        }
    }

    public void onResume() {
        mResumed = true;
        launchIfOver();
    }

    public void onPause() {
        mResumed = false;
    }

    public void onDestroy() {
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    @Override
    public Boolean canShowInterstitial() {
        return mActivity.canShowInterstitial();
    }

    @Override
    public void onInterstitialLoaded() {
        mActivity.onInterstitialLoaded();
    }

    @Override
    public void onInterstitialClicked() {
        mActivity.onInterstitialClicked();
    }

    @Override
    public void onInterstitialFailed(Exception e) {
        mActivity.onInterstitialFailed(e);
        over();
    }

    @Override
    public void onNoInterstitialToLoad() {
        mActivity.onNoInterstitialToLoad();
        over();
    }

    @Override
    public void onInterstitialDismissed(int reason) {
        mActivity.onInterstitialDismissed(reason);
        over();
    }

    @Override
    public void onAppEventReceived(String name, String data) {
        mActivity.onAppEventReceived(name, data);
    }

    private void over() {
        mInterstitialOver = true;
        launchIfOver();
    }

    private void launchIfOver() {
        if (mInterstitialOver && mResumed && !mLaunched) {
            mLaunched = true;
            // The splash has nothing that turns videos off.
            mActivity.launchMainActivity(true);
            mActivity.finish();
        }
    }
}
