/*
 * Sends in-app broadcasts that mark when data loading begins and ends, and reports app-launch
 * timings through the shared TimingsTagger. Every broadcast carries the source "Home", and
 * PerfLogsBroadCasterDelegate filters on that source. Each of the three tag methods stops a named
 * timing against an earlier named start, reports it only once, and attaches the network type and
 * device model as custom dimensions.
 */
package com.gardenor.puresocle.models.tagging.GA.Perflogs;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.SparseArray;

import com.gardenor.analytics.TagManager;
import com.gardenor.puresocle.helpers.ReachabilityHelper;
import com.gardenor.puresocle.utils.BundleManager;

public class GAPerfLogs {
    // Constants
    public static final String BROADCAST_DATA_LOADED = "data-loaded";
    public static final String BROADCAST_DATA_LOADING_STARTED = "data-loading-started";

    public static void broadcastDataLoadingStarted(Context context) {
        broadcast(context, new Intent(BROADCAST_DATA_LOADING_STARTED));
    }

    public static void broadcastDataLoadingEnded(Context context) {
        broadcast(context, new Intent(BROADCAST_DATA_LOADED));
    }

    /**
     * A null context or intent is ignored. Any intent passed here, not only the two load intents
     * above, gets the "Home" source attached before it is sent.
     */
    public static void broadcast(Context context, Intent intent) {
        if (intent == null || context == null) return;

        BundleManager bundleManager = new BundleManager()
                .attachSource("Home");
        bundleManager.into(intent);
        context.sendBroadcast(intent);
    }

    public static void tagPerfLogsAppLoaded(Context context) {
        // TimingsTagger overwrites the timing's value with the milliseconds between the
        // APP_STARTED and APP_LOADED stamps before sending it, so the 0 given here is never
        // reported.
        TimingsTagger.get().stop(
                TimingNames.APP_LOADED,
                TimingNames.APP_STARTED,
                true,
                TagManager.ga()
                        .timing("app_launch", "App_Launching_totalTime", 0L)
                        .customDimens(getPerfLogsCustomDim(context))
                        .build());
    }

    public static void tagPerfLogsInterStarted(Context context) {
        TimingsTagger.get().stop(
                TimingNames.INTER_STARTED,
                TimingNames.APP_LOADED,
                true,
                TagManager.ga()
                        .timing("app_launch", "Splash_Screen_totalTime", 0L)
                        .customDimens(getPerfLogsCustomDim(context))
                        .build());
    }

    public static void tagPerfLogsHomeLoaded(Context context) {
        // One event reports two timings: total launch time since app start, and home-page time
        // since home start. The second stop stamps HOME_LOADED again, so its end time is slightly
        // later than the first one's.
        TimingsTagger.get().stop(
                TimingNames.HOME_LOADED,
                TimingNames.APP_STARTED,
                true,
                TagManager.ga()
                        .timing("app_launch", "App_Total_loaded", 0L)
                        .label("Fresh_Launch")
                        .customDimens(getPerfLogsCustomDim(context))
                        .build());

        TimingsTagger.get().stop(
                TimingNames.HOME_LOADED,
                TimingNames.HOME_STARTED,
                true,
                TagManager.ga()
                        .timing("app_launch", "HP_totalTime", 0L)
                        .customDimens(getPerfLogsCustomDim(context))
                        .build());
    }

    /**
     * With a null context the array comes back empty. Otherwise slot 39 gets "Mobile" or "Wifi",
     * and slot 40 gets the device model plus the SDK level.
     */
    public static SparseArray<String> getPerfLogsCustomDim(Context context) {
        SparseArray<String> customDim = new SparseArray<>();

        if (context != null) {
            customDim.append(39, ReachabilityHelper.isMobileNetwork(context) ? "Mobile" : "Wifi");
            customDim.append(40, Build.MODEL + " SDK VERSION : " + Build.VERSION.SDK_INT);
        }

        return customDim;
    }
}
