/*
 * Static helpers that read and write one private SharedPreferences file named DEFAULT_NAME,
 * through generic accessors and a few named settings. Every write goes through commit(), which
 * stores the change synchronously on the calling thread and returns a success flag that these
 * methods ignore. Getters fall back to fixed defaults when a key is missing: null for strings, 0
 * for the badge count, true for notifications and false for hiding faits divers.
 */
package com.gardenor.puresoclesdk.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class UserPreferences {

    /**
     * Changing this name points every helper at a new, empty file.
     */
    public static final String DEFAULT_NAME = "PureSocle";
    /**
     * Public key with no dedicated accessor in this class.
     */
    public static final String PREF_PAYWALL_KEY = "pref_paywall_key";
    private static final String PREF_NOTIF = "pref_notif_key";
    private static final String PREF_BADGE_NUMBER = "badgeNumber";
    private static final String PREF_NEWS_FAITS_DIVERS = "pref_news_faits_divers";
    private static final String PREF_STORY_IDS = "story_ids";

    // ************************************************************************************************************************** //
    // region Generic Getter //

    public static String getString(Context context, String name) {
        // Unlike the other getters there is no default argument, so a missing key yields null.
        return UserPreferences.getPreferences(context).getString(name, null);
    }

    public static int getInt(Context context, String name, int defaultInt) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type.
        return UserPreferences.getPreferences(context).getInt(name, defaultInt);
    }

    public static boolean getBoolean(Context context, String name, boolean defaultBoolean) {
        return UserPreferences.getPreferences(context).getBoolean(name, defaultBoolean);
    }

    public static boolean contains(Context context, String name) {
        return UserPreferences.getPreferences(context).contains(name);
    }

    // endregion

    // ************************************************************************************************************************** //
    // region Generic Setter //

    public static void putString(Context context, String key, String value) {
        UserPreferences.getPreferences(context).edit().putString(key, value).commit();
    }

    public static void putInt(Context context, String key, int value) {
        UserPreferences.getPreferences(context).edit().putInt(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        UserPreferences.getPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static void remove(Context context, String key) {
        UserPreferences.getPreferences(context).edit().remove(key).commit();
    }

    // endregion

    public static SharedPreferences getPreferences(Context context) {
        // Android returns the same SharedPreferences instance for a given name within a process,
        // so calling this on every access does not reload the file.
        return context.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
    }

    public static void setPrefBadgeNumber(Context context, int c) {
        UserPreferences.getPreferences(context).edit().putInt(PREF_BADGE_NUMBER, c).commit();
    }

    public static int getPrefBadgeNumber(Context context) {
        return UserPreferences.getPreferences(context).getInt(PREF_BADGE_NUMBER, 0);
    }

    public static void setNotifActivated(Context context, boolean bool) {
        UserPreferences.getPreferences(context).edit().putBoolean(PREF_NOTIF, bool).commit();
    }

    public static boolean getNotifActivated(Context context) {
        // Notifications count as on until setNotifActivated stores false.
        return UserPreferences.getPreferences(context).getBoolean(PREF_NOTIF, true);
    }

    public static void setHideFaitsDivers(Context context, boolean b) {
        UserPreferences.getPreferences(context).edit().putBoolean(PREF_NEWS_FAITS_DIVERS, b).commit();
    }

    public static boolean getHideFaitsDivers(Context context) {
        return UserPreferences.getPreferences(context).getBoolean(PREF_NEWS_FAITS_DIVERS, false);
    }

    /**
     * Marks a story as seen; {@link #containsStoryId} then returns true for its id.
     */
    public static void addStoryId(Context context, long id) {
        // The set that SharedPreferences returns must not be changed in place, so a copy is stored.
        Set<String> ids = new HashSet<>(UserPreferences.getPreferences(context).getStringSet(PREF_STORY_IDS, new HashSet<String>()));
        // Ids are stored as decimal strings, so id 42 becomes "42". Adding an id already present
        // leaves the set the same but still commits.
        ids.add(String.valueOf(id));
        UserPreferences.getPreferences(context).edit().putStringSet(PREF_STORY_IDS, ids).commit();
    }

    public static boolean containsStoryId(Context context, long id) {
        // A missing set falls back to an empty one, so any id gives false before the first
        // addStoryId.
        return UserPreferences.getPreferences(context).getStringSet(PREF_STORY_IDS, new HashSet<String>()).contains(String.valueOf(id));
    }
}
