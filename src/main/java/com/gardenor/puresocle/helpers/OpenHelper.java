/*
 * Announces inside the app process that the app was opened, and how, by sending a local broadcast
 * that carries one of the open-type strings.
 */
package com.gardenor.puresocle.helpers;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.StringDef;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class OpenHelper {

    public static final String ACTION_OPEN_APP = "com.gardenor.puresocle.OPEN_APP";
    public static final String EXTRA_OPEN_TYPE = "extra_open_type";


    public static final String CLASSIC = "open_classic";
    public static final String NOTIF = "open_from_notif";
    public static final String WIDGET = "open_from_widget";
    public static final String APP_INDEXING ="open_from_app_indexing";
    public static final String BROWSER = "open_from_browser";
    public static final String BACKGROUND = "open_from_background";

    /**
     * Only receivers registered with LocalBroadcastManager for ACTION_OPEN_APP get it, and they
     * find the type under EXTRA_OPEN_TYPE.
     */
    public static void triggerOpening(Context context, @OpenType String type) {
        Intent intent = new Intent(ACTION_OPEN_APP);
        intent.putExtra(EXTRA_OPEN_TYPE, type);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(intent);
    }

    /**
     * A lint-time check that type arguments are one of these six constants; nothing checks it at
     * runtime.
     */
    @StringDef({CLASSIC, NOTIF, WIDGET, APP_INDEXING, BROWSER, BACKGROUND})
    public @interface OpenType{}

}
