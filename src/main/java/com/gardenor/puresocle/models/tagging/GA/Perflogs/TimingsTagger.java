/*
 * Measures the time between named moments and sends it as analytics timings. start() stamps a name
 * with the current time; stop() stamps its own name and then reports the gap since an earlier
 * stamped name. The stamps live in one process-wide instance and are wiped when the app goes to
 * the background, so a timing is reported only if both ends fall within one foreground period. A
 * once-only pair is remembered after it is reported and is never reported again while the instance
 * lives.
 */
package com.gardenor.puresocle.models.tagging.GA.Perflogs;

import android.app.Activity;
import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.gardenor.analytics.ga.event.GAEventTag;
import com.gardenor.analytics.ga.timing.GATimingTag;
import com.gardenor.core.application.managers.EasyApplicationStateManager;

import java.util.ArrayList;
import java.util.HashMap;

public class TimingsTagger {
    /**
     * Latest wall-clock time in milliseconds for each name; starting the same name again
     * overwrites it.
     */
    private HashMap<String, Long> mLoggedTimes;
    /**
     * Ids of once-only pairs already reported, such as "app-started-app-loaded". Going to the
     * background does not clear them.
     */
    private ArrayList<String> mTaggedEvents;
    private EasyApplicationStateManager.EasyApplicationStateListener mAppStateListener = new EasyApplicationStateManager.EasyApplicationStateListener() {

        @Override
        public void onBecameForeground(Activity currentActivity, long backgroundTime) {
            // Don't care
        }

        @Override
        public void onBecameBackground() {
            clearLoggedTimes();
        }
    };

    // Singleton
    private static TimingsTagger sInstance;
    public static TimingsTagger get() {
        if (sInstance == null) sInstance = new TimingsTagger();
        return sInstance;
    }

    private TimingsTagger() {
        mLoggedTimes = new HashMap<>();
        mTaggedEvents = new ArrayList<>();
    }

    /**
     * Background clearing happens only after this call; without it, stamps survive across
     * background periods.
     */
    public void onApplicationCreate(Application application) {
        EasyApplicationStateManager.get(application).addStateListener(mAppStateListener);
    }

    public void start(String eventName) {
        mLoggedTimes.put(eventName, now());
    }

    public void stop(EventTag eventTag) {
        stop(eventTag.timeName, eventTag.startTimeName,
             eventTag.onlyOnce, eventTag.gaTiming);
    }

    public void stop(String timeName, String startTimeName, GATimingTag timingTag) {
        stop(timeName, startTimeName, false, timingTag);
    }

    public void stop(String timeName, String startTimeName, boolean onlyOnce, GATimingTag timingTag) {
        // Stamping first records the end time even when nothing is reported, so that name can
        // serve as the start of later timings.
        start(timeName);

        String eventUniqueId = TimingsTagger.createEventUniqueId(startTimeName, timeName);
        // Skips when the start was never stamped or has been cleared, or when a once-only pair has
        // already been reported.
        if (!mLoggedTimes.containsKey(startTimeName)
        || onlyOnce && mTaggedEvents.contains(eventUniqueId)) {
                return;
        }

        // For example, APP_STARTED stamped at 1000 and a stop at 1800 give a value of 800 ms.
        long timingValue = getEventTime(timeName) - getEventTime(startTimeName);

        tagTiming(timingTag, timingValue);

        if (onlyOnce) mTaggedEvents.add(eventUniqueId);
    }

    public void clearLoggedTimes() {
        mLoggedTimes.clear();
    }

    private static String createEventUniqueId(String startTimeName, String timeName) {
        return startTimeName + "-" + timeName;
    }

    private long getEventTime(String eventName) {
        return mLoggedTimes.get(eventName);
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private void tagTiming(GATimingTag timingTag, long value) {
        // A null tag sends nothing, but stop() still marks a once-only pair as done.
        if (timingTag == null) return;

        timingTag.value = value;
        timingTag.tag();
    }

    /**
     * A Parcelable holder for the four stop() arguments, so a pending timing can pass through a
     * Parcel and later be completed with stop(EventTag).
     */
    public static class EventTag implements Parcelable {
        public String timeName;
        public String startTimeName;
        public GATimingTag gaTiming;
        public boolean onlyOnce;

        public EventTag(String timeName, String startTimeName, GATimingTag gaTiming) {
            this(timeName,startTimeName, false, gaTiming);
        }

        public EventTag(String timeName, String startTimeName, boolean onlyOnce, GATimingTag gaTiming) {
            this.timeName = timeName;
            this.startTimeName = startTimeName;
            this.gaTiming = gaTiming;
            this.onlyOnce = onlyOnce;
        }

        protected EventTag(Parcel in) {
            timeName = in.readString();
            startTimeName = in.readString();
            gaTiming = in.readParcelable(GAEventTag.class.getClassLoader());
            onlyOnce = (in.readInt() == 1);
        }

        public static final Creator<EventTag> CREATOR = new Creator<EventTag>() {
            @Override
            public EventTag createFromParcel(Parcel in) {
                return new EventTag(in);
            }

            @Override
            public EventTag[] newArray(int size) {
                return new EventTag[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here must match the order the Parcel constructor reads. onlyOnce is
         * written as 1 or 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(timeName);
            dest.writeString(startTimeName);
            dest.writeParcelable(gaTiming, flags);
            dest.writeInt(onlyOnce ? 1 : 0);
        }
    }
}
