/*
 * Action strings for the GA tagging set, covering navigation, app lifecycle, video milestones and
 * preroll controls, timing measurements, ad calls, clicks, premium offers and consent choices.
 * Values mix cases and separators (Open, play-25, ad_calls, FORM_ANSWER), so each one is fixed
 * text to be matched exactly. Several repeat strings in GAScreen and TagGA4, such as CLIC_SHARE
 * and SCROLL_VIEW_DIAPO.
 */
package com.gardenor.puresocle.models.tagging.GA;

@SuppressWarnings("Unused")
public class GAction {



    public static final String OPEN = "Open";
    public static final String SHARE = "Share";
    public static final String COVER = "Cover";
    public static final String ZOOM = "zoom";
    public static final String SWIPE = "Swipe";
    public static final String NOTIFS_POPUP = "Custo_notifs_popup";
    public static final String FIND_FRIENDS = "Find_Friends";
    public static final String FILTER_NETWORK = "Filter_network";
    public static final String INSTALL_APP = "Intall_app";
    public static final String OPEN_APP = "Open_app";
    public static final String RATE_APP = "Rate_App";
    public static final String LEAVE_APP = "Leave_App";
    public static final String FAVORITE = "Favorite";
    public static final String CLIC_STAR = "Clic_Star";
    public static final String STARTS = "starts";
    public static final String FINISH = "finish";
    public static final String ERROR = "error";
    public static final String BOUNCE = "Bounce";

    // Declaration tracking actions Google VIDEO
     public static final String PLAY_25 = "play-25";
     /**
      * These progress actions use a hyphen and a percentage suffix, e.g. "play-50", as do
      * VAST_RESPONSE and CALLS_VAST, while most other actions use underscores.
      */
     public static final String PLAY_50 = "play-50";
     public static final String PLAY_75 = "play-75";

    public static final String APP_LAUNCHING_TOTAL_TIME = "App_Launching_totalTime";
    public static final String SPLASH_SCREEN_TOTAL_TIME = "Splash_Screen_totalTime";
    public static final String APP_TOTAL_LOADED = "App_Total_loaded";
    public static final String HP_TOTAL_TIME = "HP_totalTime";


    public static final String CLIC_PUB = "Clic_Pub";
    public static final String CLIC_SHARE = "Clic_share";
    public static final String CLIC_LIKE = "Clic_like";
    public static final String CLIC_FEEDBACK = "Clic_feedback";
    public static final String FEEDBACK_SENT = "Feedback_Sent";


    /**
     * The [Offer_name] part is literal text, not a java.util.Formatter placeholder: String.format
     * returns the string unchanged, so putting in an offer name takes a replace of that bracketed
     * text.
     */
    public static final String PREMIUM_SUBSCRIBE = "Premium_Subscribe_[Offer_name]";
    public static final String PREMIUM_RESTORE = "Premium_Restore";

    public static final String VAST_RESPONSE = "vast-response";
    public static final String CALLS_VAST = "calls-vast";

    public static final String AD_CALLS = "ad_calls";


    // VIDEO ANDROID

    public static final String PREROLL_CLOSE = "close";
    /**
     * PREROLL_CLOSE and PREROLL_SKIP hold the short lower-case "close" and "skip"; the PREROLL_
     * prefix exists only in the Java names.
     */
    public static final String PREROLL_SKIP = "skip";
    public static final String NOTIFICATIONS = "Notifications";
    public static final String SCROLL_VIEW_DIAPO = "scroll_view_diapo";
    public static final String SCROLL = "scroll_view";
    public static final String CUSTO_APPEAR = "Custo_appear";
    public static final String CLICK_TOASTER = "Clic_toaster";
    public static final String TOASTER_APPEAR = "Toaster_appear";
    public static final String ALLOCINE = "AlloCine";
    public static final String REFRESH = "Refresh";
    public static final String LOAD_MORE = "Loadmore";

    /**
     * The CMP_ group names consent choices: CMP_LEGAL_CONSENT holds "Legal_Consent", and each of
     * the others names one purpose, from cookies to ad delivery.
     */
    public static final String FORM_ANSWER = "FORM_ANSWER";
    public static final String CMP_LEGAL_CONSENT ="Legal_Consent";
    public static final String CMP_DIDOMI_COOKIES ="Cookies";
    public static final String CMP_DIDOMI_ANALYTICS ="Analytics";
    public static final String CMP_DIDOMI_CONTENT_PERSONNALIZATION ="Content_Personalization";
    public static final String CMP_DIDOMI_ADVERTISING_PERSONNALIZATION ="Advertising_Personalization";
    public static final String CMP_DIDOMI_AD_DELIVERY ="Ad_Delivery";


}
