/*
 * Keys for the timestamps kept by TimingsTagger; pairs of these keys form the start and end of
 * each reported timing.
 */
package com.gardenor.puresocle.models.tagging.GA.Perflogs;

public class TimingNames {
    public static final String APP_LOADED = "app-loaded";
    public static final String APP_STARTED = "app-started";
    public static final String INTER_STARTED = "inter-started";
    public static final String HOME_LOADED = "home_loaded";
    public static final String HOME_STARTED = "home_started";
}
