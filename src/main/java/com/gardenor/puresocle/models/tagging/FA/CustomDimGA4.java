/*
 * Custom-dimension key strings for the FA tagging set, from the entry point, search query and
 * entity fields to scroll percentage, consent and video display context; each value is fixed text,
 * so editing a value changes the key itself, not only its Java name.
 */
package com.gardenor.puresocle.models.tagging.FA;

public class CustomDimGA4 {
    public static final String FROM = "From";
    public static final String QUERY = "Query";
    public static final String NOTIFICATIONS = "Notifications";
    public static final String OPEN = "Open";
    public static final String STAR_ASSOCIATED = "Star_Associated";
    public static final String ENTITY_ID = "Entity_ID";
    public static final String ENTITY_NAME = "Entity_Name";
    public static final String ENTITY_TITLE = "Entity_Title";
    public static final String SCROLL_PERCENT = "Scroll_percent";
    public static final String GA4_CLEAN = "ga4_clean";
    public static final String TAG = "Tag";
    public static final String CONSENT = "Consent";
    public static final String VIDEO_DISPLAY_CONTEXT = "videoDisplayContext";
}
