/*
 * Persists a single advertising id string in an app-private preferences file named easy_smart.
 * Every method reopens that same file through get(context).
 */
package com.gardenor.core.ads.smart.models;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the advertising id that Smart requests carry, so it is looked up only once.
 */
public class EasySmartSharedPreferences {

    private static final String PREFERENCES = "easy_smart";
    private static final String KEY_ADVERTISING_ID = "advertising_id";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static boolean isAdvertisingIdInfoStored(Context context) {
        return get(context).contains(KEY_ADVERTISING_ID);
    }

    public static String getAdvertisingIdInfo(Context context) {
        return get(context).getString(KEY_ADVERTISING_ID, null);
    }

    /**
     * apply writes to disk in the background, but later reads see the value at once. Storing a
     * null id removes the key, so isAdvertisingIdInfoStored then returns false.
     */
    public static void storeAdvertisingIdInfo(Context context, String advertisingId) {
        get(context).edit().putString(KEY_ADVERTISING_ID, advertisingId).apply();
    }
}
