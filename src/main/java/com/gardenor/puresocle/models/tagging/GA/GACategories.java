/*
 * Event category strings: one for app launch and three for video content, preroll and player, all
 * lower-case with underscores.
 */
package com.gardenor.puresocle.models.tagging.GA;

public class GACategories {

    //APP
    public static final String APP_LAUNCH = "app_launch";

    // VIDEO
    public static final String VIDEO_CONTENT = "video_content";
    public static final String VIDEO_PREROLL = "video_preroll";
    public static final String VIDEO_PLAYER = "video_player";

}
