/*
 * Screen and event name strings for the FA tagging set, grouped into home, More menu, actions,
 * events, video milestones, clicks, media and celebrity pages. Each constant is a compile-time
 * String, so Java copies its text into every class that uses it, and those classes must be
 * recompiled after a value changes. Many values repeat GAScreen constants character for character,
 * for example HOMEPAGE and MORE_SEARCH_RESULTS, so the two sets stay in step only when they are
 * edited together.
 */
package com.gardenor.puresocle.models.tagging.FA;

public class TagGA4 {


    //Home
    public static final String HOMEPAGE = "HomePage_Main";
    public static final String LIST_HOME = "List_Home";
    public static final String SWIPE_HOME = "Swipe_Home";
    public static final String PHOTOS = "Photos";
    public static final String VIDEOS = "Videos";


    //MORE
    public static final String MORE = "More";
    public static final String MORE_SEARCH = "More_Search";
    /**
     * Case varies within this group: MORE_SEARCH_RESULTS ends in lower-case "results" while the
     * news variant uses "Results", so each value has to be copied exactly rather than built from
     * another.
     */
    public static final String MORE_SEARCH_RESULTS = "More_Search_results";
    public static final String MORE_SEARCH_RESULTS_NEWS = "More_Search_Results_News";
    public static final String MORE_SEARCH_RESULTS_PHOTOS = "More_Search_Results_photos";
    public static final String MORE_SEARCH_RESULTS_VIDEOS = "More_Search_Results_videos";
    public static final String MORE_SETTINGS = "More_Settings";
    public static final String MORE_LEGAL = "More_Legal";
    public static final String NOTIFICATIONS_MANAGE = "Notifications_manage";
    public static final String NEWSTYPE_MANAGE = "Newstype_manage";


    //Action
    public static final String OPEN = "Open";
    public static final String SHARE = "Share";

    //Event
    public static final String SLIDESHOW = "Slideshow";
    public static final String NEWS_NO_SLIDESHOW = "News_NoSlideshow";
    public static final String NEWS_WRITING_ZOOM = "news_writing_zoom";
    public static final String NEXT_NEWS = "Next_News";
    public static final String NEWS_TO_NEWS = "News2News";
    public static final String NEWS_CLASSIC = "News_Classic";
    public static final String FULL_DISSENT = "Full_Dissent";
    public static final String FULL_CONSENT = "Full_Consent";
    public static final String SCROLL = "scroll_view";


    // Declaration tracking tags Google VIDEO
    public static final String VIDEO_PLAYER_CRASH = "video_player_crash";
    /**
     * Video names are lower-case with underscores, e.g. video_content_play_25, whereas the
     * matching GAction actions use hyphens (play-25), so a name here cannot be built by appending
     * a GAction value to a prefix.
     */
    public static final String VIDEO_PLAYER_STARTS = "video_player_starts";
    public static final String VIDEO_CONTENT_CRASH = "video_content_crash";
    public static final String VIDEO_CONTENT_FINISH = "video_content_finish";
    public static final String VIDEO_CONTENT_PLAY_25 = "video_content_play_25";
    public static final String VIDEO_CONTENT_PLAY_50 = "video_content_play_50";
    public static final String VIDEO_CONTENT_PLAY_75 = "video_content_play_75";
    public static final String VIDEO_CONTENT_STARTS = "video_content_starts";

    // Clics
    public static final String CLIC_SHARE = "Clic_share";
    public static final String CLIC_LIKE = "Clic_like";
    public static final String CLIC_FEEDBACK = "Clic_feedback";

    //Media
    public static final String PHOTO = "Photo";
    public static final String VIDEO = "Video";

    //INTERSTITIAL
    public static final String INTERSTITIAL = "Interstitial";

    //LINKS
    public static final String LINKS = "Links";

    //following_slideshow
    public static final String FOLLOWING_SLIDESHOW = "following_slideshow";

    /**
     * PIC_ZOOM has the same value as GAScreen.SLIDESHOW_ZOOM, and SCROLL_VIEW_DIAPO the same as
     * GAction.SCROLL_VIEW_DIAPO, under different Java names.
     */
    public static final String PIC_ZOOM = "pic_zoom";
    public static final String OTHERS = "Others";
    public static final String SCROLL_VIEW_DIAPO = "scroll_view_diapo";

    //CELEBRITY
    public static final String CELEBRITY_ARTICLE = "Celebrity_Articles";
    public static final String CELEBRITY_MAIN = "Celebrity_Main";

    public static final String CELEBRITY_PHOTOS = "Celebrity_Photos";
    public static final String CELEBRITY_VIDEOS = "Celebrity_Videos";



}
