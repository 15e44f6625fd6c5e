package com.gardenor.puresocle.utils;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import com.gardenor.core.deeplink.exceptions.DeepLinkingException;
import com.gardenor.core.deeplink.manager.DeepLinkingManager;
import com.gardenor.puresocle.R;

/**
 * Small app-wide helpers: ad app events, tablet check, process name, notification state.
 */
public class AppUtil {

    /**
     * Opens the link that an ad's app event carries in its data, through the app's deep-link
     * resolver, as a link that is not verified (app schemes come back to the app, http(s) goes to
     * the browser). Data that is not a link with a scheme is ignored.
     */
    public static void openAppEventDeeplink(Context context, String name, String data) {
        if (context == null || TextUtils.isEmpty(data) || !DeepLinkingManager.get().hasDeepLinkingResolver()) {
            return;
        }
        Uri uri = Uri.parse(data.trim());
        if (uri.getScheme() == null) {
            return;
        }
        try {
            DeepLinkingManager.get().getDeepLinkingResolver().openFromUri(context, uri, false);
        } catch (DeepLinkingException e) {
            e.printStackTrace();
        }
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    @RequiresApi(Build.VERSION_CODES.P)
    public static String getProcessName() {
        return Application.getProcessName();
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
