/*
 * Runs an action named by a silent push: while the app is in the foreground, an action ending in
 * the widget key requests pinning the WidgetProvider widget. silentPushAction wraps the work, so
 * any exception is printed and reported to Crashlytics instead of reaching the caller.
 */
package com.gardenor.puresocle.utils;

import android.content.Context;

import androidx.annotation.StringDef;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gardenor.core.application.managers.EasyApplicationStateManager;
import com.gardenor.puresocle.widget.WidgetProvider;
import com.gardenor.util.application.ShortcutsUtil;

public class SilentPush {
    public static void silentPushAction(Context context, @Action String silentPushAction) {
        try {
            implSilentPushAction(context, silentPushAction);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private static void implSilentPushAction(Context context, @Action String silentPushAction) {
        EasyApplicationStateManager stateManager = EasyApplicationStateManager.get(context);
        // app in background
        if (stateManager.isAppInBackground()) {
            return;
        }

        Class<WidgetProvider> appWidget = null;
        // Matching is by suffix, so "popup_widget_news" and a prefixed form such as
        // "x_popup_widget_news" both select the widget; a null action throws here and is caught by
        // silentPushAction.
        if (silentPushAction.endsWith(Action.POPUP_WIDGET_NEWS)) {
            appWidget = WidgetProvider.class;
        }

        if (appWidget != null) {
            ShortcutsUtil.requestPinAddWidget(context, appWidget);
        }
    }

    @StringDef({Action.POPUP_WIDGET_NEWS})
    public @interface Action {
        String POPUP_WIDGET_NEWS = "popup_widget_news";

    }
}
