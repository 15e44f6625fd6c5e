/*
 * Turns deep-link uris and local link strings into app screens: entities, articles, slideshows,
 * videos, edito lists, birthdays, settings and home tabs or menu items. openDeepLink first runs
 * web links through a host-specific path parser, then passes unhandled and custom-scheme links to
 * a switch on the host, with the last path segment as the id. openLocalDeepLink instead switches
 * on the scheme and reads the id from the host. Home screens are reached by an implicit intent
 * whose action is the package name plus LAUNCH_HOME, carrying an index, a menu resource id or a
 * flag. Caught parse failures go to Crashlytics as non-fatal reports and return false.
 */
package com.gardenor.puresocle.data.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.StringDef;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.deeplink.interfaces.IDeepLinkingResolver;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.activities.entities.EntitiesBirthdayActivity;
import com.gardenor.puresocle.activities.home.edito.EditoListActivity;
import com.gardenor.puresocle.activities.people.PeopleActivity;
import com.gardenor.puresocle.activities.video.VideoActivity;
import com.gardenor.puresocle.activities.webview.WebViewActivity;
import com.gardenor.puresocle.data.ads.smart.SmartNativeAdResponse;
import com.gardenor.puresocle.notification.NotificationPermissionUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.util.collection.IterUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeepLinkResolver implements IDeepLinkingResolver {

    /**
     * COMPANY and COMPAGNY are matched side by side in every entity switch, so both spellings open
     * the same entity screen.
     */
    public static final String COMPANY = "company";
    public static final String COMPAGNY = "compagny";
    public static final String SHOW = "show";
    /**
     * Accepted only by the subscribe path and by openLocalDeepLink, not by the host switch in
     * openDeepLink.
     */
    public static final String PROGRAM = "emission";
    public static final String PEOPLE = "people";
    public static final String ARTICLE = "article";
    public static final String FOLDER = "dossier";
    public static final String DIAPO = "diapo";
    public static final String FIRST_ARTICLE = "first_article";
    /**
     * Host of edito list links; the last path segment is parsed as the list id.
     */
    public static final String EDITO = "list";
    public static final String REALTV = "realtv";
    public static final String MOVIE = "movie";
    public static final String SERIE = "serie";
    public static final String BIRTHDAYS = "birthdays";
    public static final String REALTVSEASON = "realtvSeason";
    public static final String SETTINGS = "settings";
    public static final String SERIE_SEASON = "serieSeason";
    public static final String SUBSCRIPTION = "subscription";
    public static final String HOME_TAB = "tab";
    public static final String VIDEO = "video";
    public static final String VIDEO_PAGE = "video_page";
    public static final String TAG = "tag";
    public static final String ENTITIES = "entities";
    public static final String SUBSCRIBE = "subscribe";
    public static final String SOCIAL = "social";
    /**
     * Holds the same string as MOVIE, so either name matches the same links.
     */
    public static final String AC_MOVIE = "movie";
    public static final String AC_PERSON = "person";
    /**
     * Scheme of the uris that openAllocine builds, with the id carried under AC_PARAMETER_CODE.
     */
    private static final String AC_SCHEME = "puballocine";
    private static final String AC_PARAMETER_CODE = "code";


    /**
     * Boolean extra that openFirstArticleWhenReady puts on the home intent.
     */
    public static final String EXTRA_OPEN_FIRST_ARTICLE_WHEN_READY = "OpenFirstArticleWhenReady";
    /**
     * Suffix of the implicit home action; the full action is the package name, a dot, then this
     * value.
     */
    public static final String HOME_ACTION_NAME = "LAUNCH_HOME";

    /**
     * Compared with the whole lowercased uri string, so a link matches only with the same scheme,
     * host and path and with no query or extra trailing slash.
     */
    public static final String[] PP_DATA_PROTECTION_LINKS = new String[]{
            "https://www.news-site-a.example/site/politique-protection-donnes",
            "https://www.news-site-a.example/services/politique-identifiants-publicitaires",
    };

    /**
     * Matched the same exact way as PP_DATA_PROTECTION_LINKS, against the lowercased uri string.
     */
    public static final String PB_DATA_PROTECTION_LINK = "https://www.news-site-b.example/services/protection-donnees";

    /**
     * Source-only annotation that marks which type strings a parameter expects; nothing checks the
     * values at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({COMPANY, COMPAGNY, SHOW, PROGRAM, PEOPLE, ARTICLE, FOLDER, EDITO, MOVIE, SERIE, BIRTHDAYS, REALTV, REALTVSEASON, SERIE_SEASON})
    public @interface DeepLinkType {
    }

    /**
     * Lists MOVIE rather than AC_MOVIE, which hold the same string.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({MOVIE, AC_PERSON})
    public @interface ACDeepLinkType {
    }

    /**
     * Interface entry point that goes straight to the static openUri.
     */
    @Override
    public void openFromUri(Context context, Uri uri, boolean fromVerifiedUrl) {
        openUri(context, uri, fromVerifiedUrl);
    }

    /** Opens a Smart native ad's click URL, in the app when the ad asks to open inside. */
    public void openNativeAd(Context context, SmartNativeAdResponse ad) {
        openFromUri(context, Uri.parse(ad.getClickUrl()), ad.openInside());
    }

    /**
     * A verified http or https link stays in the in-app web view. Anything else goes to whichever
     * activity handles ACTION_VIEW, reusing a top instance and opening as a new document. The
     * scheme is only read when fromVerifiedUrl is true, because of the short-circuit.
     */
    public static void openUri(Context context, Uri uri, boolean fromVerifiedUrl) {
        if (fromVerifiedUrl && uri.getScheme().toLowerCase().startsWith("http")) {
            WebViewActivity.openMe(context, uri);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            context.startActivity(intent);
        }
    }

    /**
     * Deep-linked articles always get the section label "Deeplink"; sectionName is used only for
     * links opened from inside the app.
     */
    public static void openArticle(final Activity context, long code, final String sectionName, boolean isDeepLink) {
        if (isDeepLink) {
            ArticleActivity.openMe(context, code, "Deeplink");
        } else {
            ArticleActivity.openMe(context, code, sectionName);
        }
    }

    public static void openPeopleDiaporama(Activity activity, long id) {
        PeopleActivity.openDiaporama(activity, id, PEOPLE);
    }

    public static void openArticleDiaporama(Activity activity, long id) {
        ArticleActivity.openDiaporama(activity, id);
    }

    /**
     * Selects position 2 of the home screen; what each position shows is decided by the home
     * activity.
     */
    public static void openVideoPage(Activity activity) {
        openHomeActivityWithSelectedIndex(activity, 2);
    }

    /**
     * Settings are reached through home position 11 rather than a separate activity.
     */
    public static void openSettings(Activity activity) {
        openHomeActivityWithSelectedIndex(activity, 11);
    }

    public static void openEntity(Activity context, long code, @DeepLinkType String type) {
        PeopleActivity.openMe(context, code, type);
    }

    public static void openEntitySubscribe(Activity context, long code, @DeepLinkType String type) {
        PeopleActivity.openMeSubscribe(context, code, type);
    }

    public static void openEdito(Activity context, long code) {
        EditoListActivity.openMe(context, code);
    }

    public static void openBirthdays(Activity context) {
        EntitiesBirthdayActivity.openMe(context);
    }

    /**
     * SINGLE_TOP with CLEAR_TOP brings an existing home instance forward instead of stacking a new
     * one, and that instance receives the intent with the extra.
     */
    public static void openFirstArticleWhenReady(Activity context) {
        Intent intent = new Intent(context.getPackageName() + "." + HOME_ACTION_NAME);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_OPEN_FIRST_ARTICLE_WHEN_READY, true);

        context.startActivity(intent);
    }

    /**
     * Same home intent as openHomeActivityWithSelectedIndex, but BundleManager carries a menu
     * resource id instead of a position.
     */
    public static void openHomeActivityWithSelectedMenuItem(Activity context, int menuItemId) {
        Intent intent = new Intent(context.getPackageName() + "." + HOME_ACTION_NAME);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        new BundleManager().attachResourceId(menuItemId).into(intent);
        context.startActivity(intent);
    }

    public static void openHomeActivityWithSelectedIndex(Activity context, int position) {
        Intent intent = new Intent(context.getPackageName() + "." + HOME_ACTION_NAME);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        new BundleManager().attachIndex(position).into(intent);
        context.startActivity(intent);
    }

    /**
     * Returns false for a null uri or when a parse, index or null error is caught. Web links are
     * tried by host first. Whatever that branch does not return from, including single-segment
     * pages already shown in the web view, falls into the host switch below, which returns true
     * for any host.
     */
    public static boolean openDeepLink(Activity context, Uri uri) {
        try {
            if (uri != null) {
                // A uri with no scheme or host throws NullPointerException at its first use, which
                // the catch below reports.
                String scheme = uri.getScheme();

                // entityType only restores the camel case of the two season types, so a lowercased
                // host can still match those constants.
                String authority = entityType(uri.getHost().toLowerCase());

                // Used as the id by the custom-scheme cases; null when the path is empty, which
                // makes the id parse fail.
                String type = uri.getLastPathSegment();

                // Prefix test, so both http and https take this branch.
                if (scheme.startsWith("http")) {
                    switch (authority) {
                        case "www.tv-site.example":
                        case "tv-site.example": {
                            // Needs at least two segments; a shorter path breaks out to the host
                            // switch below.
                            if (!IterUtil.isEmpty(uri.getPathSegments()) && uri.getPathSegments().size() >= 2) {
                                String uriType = uri.getPathSegments().get(0).toLowerCase();
                                // Article links need a third segment holding the id; for example
                                // the segments actu, x, 123 open article 123 as a deep link.
                                if ("actu".equals(uriType) && uri.getPathSegments().size() >= 3) {
                                    openArticle(context, Long.parseLong(uri.getPathSegments().get(2)), "Article", true);
                                } else if ("tag".equals(uriType)) {
                                    String param2 = uri.getPathSegments().get(1).toLowerCase();
                                    // Takes the digits after the final "_t" at the end of the
                                    // segment; for example "medias_t131" gives group 2 "131".
                                    Matcher matcher = Pattern.compile("([^_]*?)_t([0-9]*$)").matcher(param2);
                                    if (matcher.find()) {
                                        try {
                                            // An empty digit group, as in "news_t", throws here
                                            // and the page opens in the web view instead.
                                            int articleId = Integer.parseInt(matcher.group(2));
                                            // Known section tag ids open a home menu item; any
                                            // other id opens the edito list with that id.
                                            SparseIntArray sparseIntArray = new SparseIntArray();
                                            sparseIntArray.append(14, R.id.nav_sections_audience);
                                            sparseIntArray.append(131, R.id.nav_sections_medias);
                                            sparseIntArray.append(184, R.id.nav_sections_zapping);
                                            sparseIntArray.append(12, R.id.nav_sections_interview);
                                            sparseIntArray.append(194, R.id.nav_sections_business);
                                            sparseIntArray.append(199, R.id.nav_sections_series);
                                            // SparseIntArray.get returns 0 for a missing key, so a
                                            // positive value means the id is in the table.
                                            int resourceId = sparseIntArray.get(articleId);
                                            if (resourceId > 0) {
                                                openHomeActivityWithSelectedMenuItem(context, resourceId);
                                            } else {
                                                openEdito(context, articleId);
                                            }
                                        } catch (NumberFormatException ex) {
                                            WebViewActivity.openMe(context, uri);
                                        }
                                    }
                                } else {
                                    // Any other first segment under this host is shown as a web
                                    // page.
                                    WebViewActivity.openMe(context, uri);
                                }
                                return true;
                            }
                            break;
                        }
                        // Any other web host: the exact data-protection pages first, then entity
                        // links of two or more segments, and the web view for everything else.
                        default: {
                            if (!IterUtil.isEmpty(uri.getPathSegments())) {
                                if (Arrays.asList(PP_DATA_PROTECTION_LINKS).contains(uri.toString().toLowerCase())) {
                                    WebViewActivity.openMe(context, uri);
                                    return true;
                                } else if (Objects.equals(uri.toString().toLowerCase(), PB_DATA_PROTECTION_LINK)) {
                                    WebViewActivity.openMe(context, uri);
                                    return true;
                                } else if (uri.getPathSegments().size() >= 2) {
                                    // The first segment names the type, and the second must end in
                                    // "_a", "_p" or "_t" followed by the id; for example
                                    // "jane-doe_p123" gives id "123".
                                    String pathType = entityType(uri.getPathSegments().get(0).toLowerCase());
                                    String param = uri.getPathSegments().get(1);
                                    Matcher matcher = Pattern.compile("_[aptAPT]([^_][0-9]*?)$").matcher(param);
                                    if (matcher.find()) {
                                        String id = matcher.group(1);
                                        // Parsed as int, so a non-numeric match or an id beyond
                                        // int range throws and the outer catch returns false.
                                        long code = Integer.parseInt(id);
                                        // pathType went through entityType, so season types match
                                        // their camel-case constants here.
                                        switch (pathType) {
                                            case DeepLinkResolver.REALTVSEASON:
                                            case DeepLinkResolver.REALTV:
                                            case DeepLinkResolver.MOVIE:
                                            case DeepLinkResolver.SERIE_SEASON:
                                            case DeepLinkResolver.SERIE:
                                            case DeepLinkResolver.PEOPLE:
                                            case DeepLinkResolver.COMPANY:
                                            case DeepLinkResolver.COMPAGNY:
                                            case DeepLinkResolver.SHOW:
                                                openEntity(context, code, pathType);
                                                return true;
                                            case DeepLinkResolver.FOLDER:
                                            case DeepLinkResolver.ARTICLE:
                                                openArticle(context, code, "Article", true);
                                                return true;
                                            // The id is used as a section key: a known one opens
                                            // its home menu item, any other opens the edito list
                                            // with that id.
                                            case DeepLinkResolver.TAG:
                                                try {
                                                    int articleId = Integer.parseInt(id);
                                                    SparseIntArray sparseIntArray = new SparseIntArray();
                                                    sparseIntArray.append(317, R.id.nav_picture);
                                                    sparseIntArray.append(413, R.id.nav_videos);
                                                    sparseIntArray.append(164, R.id.nav_sections_royalty);
                                                    sparseIntArray.append(55, R.id.nav_sections_beauty);
                                                    sparseIntArray.append(272, R.id.nav_sections_fashion);
                                                    sparseIntArray.append(90, R.id.nav_sections_cinema);
                                                    sparseIntArray.append(388, R.id.nav_sections_tv);
                                                    sparseIntArray.append(280, R.id.nav_sections_music);
                                                    sparseIntArray.append(364, R.id.nav_sections_tvshow);
                                                    sparseIntArray.append(254, R.id.nav_sections_looks);
                                                    int resourceId = sparseIntArray.get(articleId);
                                                    if (resourceId > 0) {
                                                        openHomeActivityWithSelectedMenuItem(context, resourceId);
                                                    } else {
                                                        openEdito(context, code);
                                                    }
                                                } catch (NumberFormatException ex) {
                                                    WebViewActivity.openMe(context, uri);
                                                }
                                                return true;
                                            case DeepLinkResolver.SETTINGS: {
                                                openSettings(context);
                                                return true;
                                            }
                                            case DeepLinkResolver.BIRTHDAYS: {
                                                openBirthdays(context);
                                                return true;
                                            }
                                        }
                                    }
                                    // A page of the site that the app has no screen for
                                    WebViewActivity.openMe(context, uri);
                                    return true;
                                } else {
                                    // Single-segment paths open in the web view and then continue
                                    // into the host switch below, which still returns true.
                                    WebViewActivity.openMe(context, uri);
                                }
                            }
                        }
                    }
                }

                // For custom-scheme links the host names the destination and the last path segment
                // is the id; for example host "people" with path "/123" opens people entity 123.
                switch (authority) {
                    case REALTVSEASON:
                    case REALTV:
                    case MOVIE:
                    case SERIE_SEASON:
                    case SERIE:
                    case PEOPLE:
                    case COMPANY:
                    case COMPAGNY:
                    case SHOW:
                        openEntity(context, Long.parseLong(type), authority);
                        return true;
                    // Path is subscribe, then type, then id; for example subscribe/movie/42
                    // subscribes to movie 42. With an unknown type the second segment is itself
                    // the id and a people entity is subscribed. Any first segment other than
                    // subscribe opens nothing.
                    case ENTITIES: {
                        if (uri.getPathSegments().size() >= 2) {
                            String subAuthority = uri.getPathSegments().get(0).toLowerCase();
                            String subAuthorityType = entityType(uri.getPathSegments().get(1).toLowerCase());
                            // Empty when there is no third segment, so a known type without an id
                            // fails to parse and the method returns false.
                            String subType = uri.getPathSegments().size() > 2 ? uri.getPathSegments().get(2).toLowerCase() : "";
                            switch (subAuthority) {
                                case SUBSCRIBE: {
                                    switch (subAuthorityType) {
                                        case MOVIE:
                                        case REALTVSEASON:
                                        case REALTV:
                                        case SERIE_SEASON:
                                        case SERIE:
                                        case PEOPLE:
                                        case PROGRAM:
                                        case COMPANY:
                                        case COMPAGNY:
                                        case SHOW:
                                            openEntitySubscribe(context, Long.parseLong(subType), subAuthorityType);
                                            break;
                                        default:
                                            openEntitySubscribe(context, Long.parseLong(subAuthorityType), PEOPLE);
                                            break;
                                    }
                                    break;
                                }
                            }
                        }
                        break;
                    }
                    case DIAPO:
                        // A first path segment of "article" picks the article slideshow, any other
                        // the people slideshow, both using the last segment as id; an empty path
                        // throws and returns false.
                        if (uri.getPathSegments().get(0).equals(ARTICLE)) {
                            openArticleDiaporama(context, Long.parseLong(type));
                        } else {
                            openPeopleDiaporama(context, Long.parseLong(type));
                        }
                        break;
                    case VIDEO:
                        // The last segment is passed as the video id string; a missing or empty
                        // one opens nothing, yet the method still returns true.
                        openVideo(context, type);
                        break;
                    case VIDEO_PAGE:
                        openVideoPage(context);
                        return true;
                    case EDITO:
                        openEdito(context, Long.parseLong(type));
                        break;
                    case BIRTHDAYS: {
                        openBirthdays(context);
                        return true;
                    }
                    case FIRST_ARTICLE:
                        openFirstArticleWhenReady(context);
                        break;
                    case ARTICLE:
                    case FOLDER:
                        openArticle(context, Long.parseLong(type), "Article", true);
                        return true;
                    case HOME_TAB:
                        // Integer.valueOf throws for a non-numeric tab, which is reported as a
                        // failure.
                        openHomeActivityWithSelectedIndex(context, Integer.valueOf(type));
                        return true;
                    case "notifpermission": {
                        context.startActivity(NotificationPermissionUtil.getNotifPermissionIntent(context));
                        return true;
                    }
                    case "settings": {
                        openSettings(context);
                        return true;
                    }
                    case "social":
                        openHomeActivityWithSelectedMenuItem(context, R.id.nav_social);
                        return true;
                    default:
                        break;
                }
                // Reached by every non-null uri that raised no caught exception, unknown hosts
                // included.
                return true;
            }
        } catch (IndexOutOfBoundsException | NullPointerException | NumberFormatException e) {
            FirebaseCrashlytics.getInstance().recordException(new Exception(context.getResources().getString(R.string.app_name) + ": Could not get the code from this uri: [" + uri.toString() + "]."));
            return false;
        }

        return false;
    }

    /**
     * The entity type as the constants write it, for a lowercased part of a link.
     */
    private static String entityType(String type) {
        // Only the two season constants contain upper-case letters, so lowercased input maps back
        // to them; for example "serieseason" becomes "serieSeason", and any other value is
        // returned unchanged.
        return REALTVSEASON.equalsIgnoreCase(type) ? REALTVSEASON : SERIE_SEASON.equalsIgnoreCase(type) ? SERIE_SEASON : type;
    }

    /**
     * Nothing opens for a null or empty id; otherwise the id is placed on a new Media and the
     * video screen opens with the source label "Notification".
     */
    public static void openVideo(Activity activity, String videoMasterId) {

        if (!TextUtils.isEmpty(videoMasterId)) {
            Media media = new Media(0L, videoMasterId);
            media.setDailyMotionId(videoMasterId);
            VideoActivity.openMe(activity, media, "Notification");
        }
    }

    /**
     * For links whose scheme is the type and whose host is the id; for example scheme "movie" with
     * host "42" opens movie 42. Unknown schemes return false, and a string with no scheme makes
     * the switch throw NullPointerException, which is caught and reported.
     */
    public static boolean openLocalDeepLink(Activity context, String deepLinkUrl) {
        try {
            Uri uri = Uri.parse(deepLinkUrl);
            if (uri != null) {
                @DeepLinkType String type = uri.getScheme();
                String authority = uri.getHost();
                switch (type) {
                    case MOVIE:
                    case SERIE:
                    case SERIE_SEASON:
                    case REALTVSEASON:
                    case REALTV:
                    case PEOPLE:
                    case COMPANY:
                    case COMPAGNY:
                    case PROGRAM:
                    case SHOW:
                        openEntity(context, Long.parseLong(authority), type);
                        return true;
                    case FOLDER:
                    case ARTICLE:
                        // Opened with isDeepLink false, so the article keeps the section label
                        // "Article"; opening also sends a "Links" event to both analytics
                        // trackers.
                        openArticle(context, Long.parseLong(authority), "Article", false);
                        TagManager.ga().event(Category.UX, "Bounce").label("Links").tag();
                        TagManager.fa().event("Links").tag();
                        return true;
                    case SOCIAL: {
                        openHomeActivityWithSelectedMenuItem(context, R.id.nav_social);
                        return true;
                    }
                    case BIRTHDAYS: {
                        openBirthdays(context);
                        return true;
                    }
                    case VIDEO: {
                        // The host is taken as the video id string.
                        openVideo(context, authority);
                        return true;
                    }
                }
            }
        } catch (IndexOutOfBoundsException | NullPointerException | NumberFormatException e) {
            FirebaseCrashlytics.getInstance().recordException(new Exception(context.getResources().getString(R.string.app_name) + ": Could not get the code from this uri: [" + deepLinkUrl + "]."));
            return false;
        }

        return false;
    }

    /**
     * The built uri uses AC_SCHEME, the type as path and the id as the "code" query parameter. It
     * is passed with fromVerifiedUrl false, so it always leaves as an ACTION_VIEW intent.
     */
    public void openAllocine(Context context, String type, String id) {
        // For example, type "movie" and id "42" build a uri with path /movie and query code=42.
        Uri playbackUri = new Uri.Builder()
                .scheme(AC_SCHEME)
                .appendPath(type)
                .appendQueryParameter(AC_PARAMETER_CODE, id)
                .build();
        this.openFromUri(context, playbackUri, false);
    }
}
