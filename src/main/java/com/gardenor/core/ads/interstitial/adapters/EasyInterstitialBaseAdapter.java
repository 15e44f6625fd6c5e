package com.gardenor.core.ads.interstitial.adapters;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardenor.core.ads.interstitial.interfaces.EasyInterstitialListener;

/**
 * Loads and shows the interstitials of one ad network. Once an interstitial is shown, the next
 * ones are skipped for the ignore timeout, whichever adapter would show them, also after a restart
 * of the app.
 */
public abstract class EasyInterstitialBaseAdapter {

    private static final String PREFERENCES = "easy_interstitial";
    private static final String KEY_LAST_SHOWN = "last_shown";

    private final Context mAppContext;
    private long mIgnoreTimeout;

    public EasyInterstitialBaseAdapter(Context context) {
        mAppContext = context.getApplicationContext();
    }

    /**
     * @param ignoreTimeout time in ms after an interstitial is shown during which none is loaded
     */
    public void setIgnoreTimeout(long ignoreTimeout) {
        mIgnoreTimeout = ignoreTimeout;
    }

    private SharedPreferences getPreferences() {
        return mAppContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Whether an interstitial was shown less than the ignore timeout ago.
     */
    public boolean isInIgnoreTimeout() {
        long lastShown = getPreferences().getLong(KEY_LAST_SHOWN, 0);
        long elapsed = System.currentTimeMillis() - lastShown;
        return lastShown > 0 && elapsed >= 0 && elapsed < mIgnoreTimeout;
    }

    /**
     * Loads and shows an interstitial, unless one was shown inside the ignore timeout: the listener
     * is then told there is none to load.
     */
    public void load(Context context, EasyInterstitialListener listener) {
        if (isInIgnoreTimeout()) {
            if (listener != null) {
                listener.onNoInterstitialToLoad();
            }
            return;
        }
        loadInterstitial(context, listener);
    }

    /**
     * The network's load and show, see load().
     */
    public abstract void loadInterstitial(Context context, EasyInterstitialListener listener);

    /**
     * Called by the network's adapter when it shows an interstitial: starts the ignore timeout.
     */
    protected void onInterstitialLoaded() {
        getPreferences().edit().putLong(KEY_LAST_SHOWN, System.currentTimeMillis()).apply();
    }

    public abstract void onDestroy();
}
