/*
 * Counts Home data loads that are in flight and reports the home-loaded timing once they have all
 * finished. The receiver listens for both load broadcasts. Each start with source "Home" raises
 * the counter and each end lowers it. When the counter reaches zero, the home timings are tagged
 * and the receiver unregisters itself.
 */
package com.gardenor.puresocle.models.tagging.GA.Perflogs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.gardenor.puresocle.utils.BundleManager;

public class PerfLogsBroadCasterDelegate {
    /**
     * Number of Home loads that have started but not yet ended.
     */
    private int mQueryCounter;
    private BroadcastReceiver mPerflogsBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BundleManager bundleManager = new BundleManager();

            if (TextUtils.equals(intent.getAction(), GAPerfLogs.BROADCAST_DATA_LOADING_STARTED)
                    && "Home".equals(
                            bundleManager.from(intent).extractSource())) {
                mQueryCounter++;
            } else if (TextUtils.equals(intent.getAction(), GAPerfLogs.BROADCAST_DATA_LOADED)
                    && "Home".equals(
                            bundleManager.from(intent).extractSource())) {
                mQueryCounter--;
                // Reaching zero after an end means no load is pending. The receiver is then
                // unregistered and set to null, so unregister() will not try to remove it a second
                // time.
                if (mQueryCounter == 0) {
                    GAPerfLogs.tagPerfLogsHomeLoaded(context);
                    context.unregisterReceiver(mPerflogsBroadcastReceiver);
                    mPerflogsBroadcastReceiver = null;
                }
            }
        }
    };

    public PerfLogsBroadCasterDelegate() {

    }


    public void register(@NonNull Context context) {
        IntentFilter broadcastIntentFilter = new IntentFilter();
        broadcastIntentFilter.addAction(GAPerfLogs.BROADCAST_DATA_LOADED);
        broadcastIntentFilter.addAction(GAPerfLogs.BROADCAST_DATA_LOADING_STARTED);

        // The receiver is not exported, so only this app's own broadcasts reach it.
        ContextCompat.registerReceiver(
                context, mPerflogsBroadcastReceiver,
                broadcastIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void unregister(@Nullable Context context) {
        if (context != null && mPerflogsBroadcastReceiver != null) {
            context.unregisterReceiver(mPerflogsBroadcastReceiver);
        }
    }
}
