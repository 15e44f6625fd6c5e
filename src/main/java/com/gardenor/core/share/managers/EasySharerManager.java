package com.gardenor.core.share.managers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.gardenor.core.share.models.EasyShareEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds the apps a share intent can go to and sends it to the chosen one.
 */
public final class EasySharerManager {

    /**
     * Told of each share made; the sharer dialog tells its parent fragment or activity.
     */
    public interface OnShareListener {
        void onShare(EasyShareEvent event);
    }

    private EasySharerManager() {
    }

    /**
     * The activities that take the intent, by label.
     */
    public static List<ResolveInfo> getTargets(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> targets = new ArrayList<>(packageManager.queryIntentActivities(intent, 0));
        Collections.sort(targets, new ResolveInfo.DisplayNameComparator(packageManager));
        return targets;
    }

    /**
     * Starts a copy of the intent on the target, then tells the listener, if any.
     */
    public static void share(Context context, Intent intent, ResolveInfo target, OnShareListener listener) {
        final ActivityInfo activity = target.activityInfo;
        final Intent shareIntent = new Intent(intent).setComponent(new ComponentName(activity.packageName, activity.name));
        if (!(context instanceof Activity)) {
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(shareIntent);
        if (listener != null) {
            listener.onShare(new EasyShareEvent(intent.getAction(), activity));
        }
    }
}
