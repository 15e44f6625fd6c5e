// Stand-in for GoogleAnalytics of the Google Analytics SDK of Play services, which no registry
// here serves: it hands out one tracker per tracking id, which keeps every hit it is sent.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;
    private final Map<String, Tracker> mTrackers = new HashMap<>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) sInstance = new GoogleAnalytics();
        return sInstance;
    }

    public synchronized Tracker newTracker(String trackingId) {
        Tracker tracker = mTrackers.get(trackingId);
        if (tracker == null) mTrackers.put(trackingId, tracker = new Tracker(trackingId));
        return tracker;
    }
}
