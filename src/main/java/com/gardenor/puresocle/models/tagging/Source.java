/*
 * String constants naming where a piece of content was reached from, such as home page lists,
 * articles, notifications, deep links, search or a widget. The nested SOURCE_TAG annotation lists
 * every constant declared here, so annotating a String parameter or field with it lets Android
 * lint flag any other string passed in.
 */
package com.gardenor.puresocle.models.tagging;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Couche TAGGING - régie des informations communes à tous les tags
 */
public class Source {

    /**
     * SOURCE retention keeps the annotation out of class files, so it gives a lint check only and
     * nothing at run time; a new constant must also be added to the StringDef list, or lint will
     * reject its use in annotated places.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({HOMEPAGE_MAIN, HOMEPAGE_POPULAIRES, HOMEPAGE_SLIDER,
            ARTICLES_LIST, ARTICLE_SWIPE, SLIDESHOW, ARTICLE, ARTICLE_BOUNCE, ARTICLE_IN_READ,
            CELEBRITY_PAGE, VIDEOS, PHOTOS, WALL_PHOTOS, BIRTHDAYS_LIST, CELEBRITY, DIAPORAMA,
            FLASH_INFO_LIST, NOTIFICATION_LIST, NOTIFICATION, DEEPLINK, PEOPLE, HOME,
            BLOC_CUSTO, AUDIENCE_HOME, AUDIENCE_LIST, SOCIAL_VIEW, SOCIAL_WEBVIEW, SEARCH, WIDGET})
    public @interface SOURCE_TAG {

    }

    public static final String HOMEPAGE_MAIN = "Homepage_main";
    public static final String HOMEPAGE_POPULAIRES = "Homepage_Populaires";
    public static final String HOMEPAGE_SLIDER = "Homepage_Slider";
    /**
     * Some values contain spaces (Articles List, Bloc custo, Notification List) while others use
     * underscores, so each one is matched as written.
     */
    public static final String ARTICLES_LIST = "Articles List";
    public static final String BLOC_CUSTO = "Bloc custo";
    public static final String ARTICLE_SWIPE = "Article_Swipe";
    public static final String SLIDESHOW = "Slideshow";
    public static final String ARTICLE = "Article";
    public static final String ARTICLE_BOUNCE = "Article_bounce";
    public static final String ARTICLE_IN_READ = "Article_inRead";
    public static final String CELEBRITY = "Celebrity";
    public static final String CELEBRITY_PAGE = "Celibrity_Page";
    public static final String VIDEOS = "Videos";
    public static final String PHOTOS = "Photos";
    public static final String WALL_PHOTOS = "Wall_Photos";
    public static final String BIRTHDAYS_LIST = "birthdays_list";
    public static final String DIAPORAMA = "Diaporama";
    public static final String FLASH_INFO_LIST = "Flash_info_list";
    public static final String NOTIFICATION_LIST = "Notification List";
    public static final String NOTIFICATION = "Notification";
    public static final String DEEPLINK = "Deeplink";
    public static final String HOME = "Home";
    public static final String PEOPLE = "People";
    public static final String SEARCH = "Search";

    public static final String AUDIENCE_HOME = "Audience_home";
    public static final String AUDIENCE_LIST = "Audience_tab";
    public static final String SOCIAL_WEBVIEW = "social_webview";
    public static final String SOCIAL_VIEW = "Social_view";
    public static final String WIDGET = "Widget";
}
