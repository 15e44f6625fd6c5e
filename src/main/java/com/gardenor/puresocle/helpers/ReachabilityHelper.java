package com.gardenor.puresocle.helpers;

import android.content.Context;

import com.gardenor.util.network.ConnectivityUtilKt;
import com.gardenor.util.network.NetworkInfo;

/**
 * Tells whether the device is online, and on which kind of network, for the tags and the offline
 * states of the screens.
 */
public class ReachabilityHelper {

    public static boolean isConnected(Context context) {
        return ConnectivityUtilKt.getNetworkInfo(context).getConnected();
    }

    /**
     * True on a connected mobile network; false on wifi, another network or none.
     */
    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = ConnectivityUtilKt.getNetworkInfo(context);
        return info.getConnected() && info.getType() == ConnectivityUtilKt.MOBILE;
    }
}
