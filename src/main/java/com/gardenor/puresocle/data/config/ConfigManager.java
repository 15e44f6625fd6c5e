/*
 * Holds the app's single Config, saves it as Gson JSON in user preferences and restores it when
 * the manager is built, then answers theme, background and date-drawable lookups by tag id. A
 * NewsBase maps to a tag id through its first tag flagged isToIndex. That id selects both a
 * TagTheme from the config's tag list and a background resource from a fixed id table. init must
 * run before getInstance returns anything but null. The constructor also reads the advertising id,
 * but only when it runs off the main thread.
 */
package com.gardenor.puresocle.data.config;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardenor.puresocle.R;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.Tag;
import com.gardenor.puresoclesdk.model.object.config.Config;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.colors.ColorUtil;
import com.gardenor.util.string.StringUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {

    private static final String TAG = ConfigManager.class.getSimpleName();
    private static final String CONFIG_PREFERENCE = "config_preferences";
    private static final String CONFIG_KEY = "config";

    /**
     * Set by the first init call; until then getInstance returns null.
     */
    private static ConfigManager instance;
    /**
     * Null when nothing was saved and updateConfig has not run; tag lookups check configHasTags
     * before reading it.
     */
    private Config mConfig;
    private Context mContext;
    /**
     * Tinted date drawables keyed by the exact color string; filled only when a caller asks to
     * keep them, and nothing in this class removes entries.
     */
    private Map<String, Drawable> mBackgroundDates = new HashMap<>();
    /**
     * Empty when ad tracking is limited or the lookup fails, and null if computeUUID returned
     * early on the main thread; getUUID turns null into an empty string.
     */
    private String mUUID;
    /**
     * Boxed so it can stay null when computeUUID never reached the lookup, so callers of
     * getIsLimitAdTrackingEnabled must handle null.
     */
    private Boolean mIsLimitAdTrackingEnabled;

    /**
     * Restores the saved config before any theme can be asked for, then tries the advertising id
     * lookup.
     */
    private ConfigManager(Context context) {
        mContext = context;
        loadLastConfig();
        computeUUID();
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * Only the first call builds the instance; later calls ignore their context, and the first
     * context is held for as long as the instance lives.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context);
        }
    }

    public Config getConfig() {
        return mConfig;
    }

    /**
     * Replaces the in-memory config only; save must be called to persist it, and a later
     * loadLastConfig would overwrite it with the stored copy.
     */
    public void updateConfig(Config config) {
        mConfig = config;
    }

    /**
     * Returns the configured theme with its background resource filled from getBackgroundForTagId,
     * or null when no tag has this id. The TagTheme belongs to the config's tag, so the background
     * is written onto that shared object.
     */
    public TagTheme getThemeForTagId(long id) {
        TagTheme tagTheme = getTagTheme(id);
        if (tagTheme != null) {
            tagTheme.setBackgroundResources(getBackgroundForTagId(id));
        }
        return tagTheme;
    }

    /**
     * Linear scan of the config's tags; the first tag with a matching id wins, and its theme can
     * itself be null.
     */
    private TagTheme getTagTheme(long id) {
        if (configHasTags()) {
            for (Tag tag : mConfig.conf.tags) {
                if (tag.getId() == id) {
                    return tag.getTheme();
                }
            }
        }
        return null;
    }

    /**
     * Picks a slot of the background array from a fixed table of tag ids; an id outside the table,
     * an empty array or any caught error keeps bg_list_horizontal. Example: id 911 reads slot 2,
     * and a slot with no resource gives -1.
     */
    public int getBackgroundForTagId(long id) {
        TypedArray array = mContext.getResources().obtainTypedArray(R.array.background);
        int backgroundResId = R.drawable.bg_list_horizontal;
        if (array.length() > 0) {
            try {

                if (id == 910L) {
                    backgroundResId = array.getResourceId(0, -1);
                } else if (id == 916L) {
                    backgroundResId = array.getResourceId(1, -1);
                } else if (id == 911L) {
                    backgroundResId = array.getResourceId(2, -1);
                } else if (id == 912L) {
                    backgroundResId = array.getResourceId(3, -1);
                } else if (id == 914L) {
                    backgroundResId = array.getResourceId(4, -1);
                } else if (id == 915L) {
                    backgroundResId = array.getResourceId(5, -1);
                } else if (id == 40L) {
                    backgroundResId = array.getResourceId(6, -1);
                } else if (id == 1011L) {
                    backgroundResId = array.getResourceId(7, -1);
                }

            } catch (Exception e) {
            }
        }
        // Recycled on every path, since the catch above swallows any error from getResourceId.
        array.recycle();
        return backgroundResId;
    }

    public Drawable getDateDrawableForColor(String color) {
        return getDateDrawableForColor(color, false);
    }

    /**
     * With tags in the config, tints a mutated copy of background_cell_date so the shared drawable
     * state stays untouched, and reuses a cached copy for the same color string. Without tags the
     * plain drawable comes back untinted.
     */
    public Drawable getDateDrawableForColor(String color, boolean saveColorInRAM) {
        if (configHasTags()) {
            Drawable drawable = mBackgroundDates.get(color);
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(mContext, R.drawable.background_cell_date).mutate();
                drawable.setColorFilter(ColorUtil.parseColor(color), PorterDuff.Mode.SRC_IN);
                // Cached only on request, so one-off colors do not grow the map.
                if (saveColorInRAM) {
                    mBackgroundDates.put(color, drawable);
                }
            }
            return drawable;
        }
        return ContextCompat.getDrawable(mContext, R.drawable.background_cell_date);
    }

    /**
     * Looks up the relevant tag's theme; an item with no indexed tag looks up id -1.
     */
    public TagTheme getTagTheme(NewsBase newsBase) {
        return getThemeForTagId(getRelevantTagId(newsBase));
    }

    /**
     * Like getTagTheme, but falls back to the theme of tag 40 when the item's tag has none and the
     * config has tags; still null if tag 40 is not configured.
     */
    public TagTheme getArticleTagTheme(NewsBase newsBase) {
        TagTheme tagTheme = getThemeForTagId(getRelevantTagId(newsBase));
        if (tagTheme == null && configHasTags()) {
            tagTheme = getThemeForTagId(40L);
        }
        return tagTheme;
    }

    /**
     * True only when the config, its conf and a non-empty tag list all exist.
     */
    public boolean configHasTags() {
        return mConfig != null && mConfig.conf != null && !IterUtil.isEmpty(mConfig.conf.tags);
    }

    /**
     * First tag flagged isToIndex, else -1; unlike getRelevantTag there is no fallback to the
     * first tag.
     */
    public long getRelevantTagId(NewsBase newsBase) {
        if (newsBase != null && !IterUtil.isEmpty(newsBase.getTags())) {
            for (Tag tag : newsBase.getTags()) {
                if (tag.isToIndex()) {
                    return tag.getId();
                }
            }
        }

        return -1L;
    }

    /**
     * Falls back to the first tag when none is flagged; null only for a null item or an empty tag
     * list.
     */
    public Tag getRelevantTag(NewsBase newsBase) {
        if (newsBase != null && !IterUtil.isEmpty(newsBase.getTags())) {
            for (Tag tag : newsBase.getTags()) {
                if (tag.isToIndex()) {
                    return tag;
                }
            }
            return newsBase.getTags().get(0);
        }
        return null;
    }

    /**
     * An indexed tag's name is lowercased before capitalize and an empty name gives "". The
     * first-tag fallback capitalizes without lowercasing. A null item or no tags gives "".
     */
    public String getRelevantTagName(NewsBase newsBase) {
        if (newsBase != null && !IterUtil.isEmpty(newsBase.getTags())) {
            for (Tag tag : newsBase.getTags()) {
                if (tag.isToIndex()) {
                    String tagName = tag.getName();
                    return !TextUtils.isEmpty(tagName) ? StringUtil.capitalize(tagName.toLowerCase()) : "";
                }
            }
            return StringUtil.capitalize(newsBase.getTags().get(0).getName());
        }
        return "";
    }

    /**
     * Writes the current config as JSON under CONFIG_KEY, the key loadLastConfig reads back.
     */
    public void save() {
        Gson gson = new Gson();
        String configToString = gson.toJson(mConfig);
        UserPreferences.putString(mContext, CONFIG_KEY, configToString);
    }

    /**
     * With nothing stored, Gson returns null, so mConfig becomes null and configHasTags reports no
     * tags.
     */
    public void loadLastConfig() {
        String save = UserPreferences.getString(mContext, CONFIG_KEY);
        Type type = new TypeToken<Config>() {
        }.getType();

        Gson gson = new Gson();
        mConfig = gson.fromJson(save, type);
    }

    /**
     * The advertising id lookup blocks and is not allowed on the main thread, so there this
     * returns at once and leaves both fields null.
     */
    private void computeUUID() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return;
        }

        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
            mUUID = null;
            // A null info counts as tracking not limited.
            mIsLimitAdTrackingEnabled = adInfo != null && adInfo.isLimitAdTrackingEnabled();

            // The id is only read when the user has not limited ad tracking.
            if (!mIsLimitAdTrackingEnabled) {
                mUUID = adInfo.getId();
            }

            if (mUUID == null) {
                mUUID = "";
            }
        } catch (NullPointerException | IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException exception) {
            mUUID = "";
        }
    }


    public String getUUID() {
        return mUUID == null ? "" : mUUID;
    }

    public Boolean getIsLimitAdTrackingEnabled() {
        return mIsLimitAdTrackingEnabled;
    }
}
