/*
 * Checks that each deep link reaches the screen it names, and provides static helpers that other
 * tests reuse. launch resolves a view intent through the package manager as an outside app would,
 * asserts it lands on SplashActivity, then hands it to start, which runs Splash until it finishes.
 * started drains the intents an activity started into short strings made of a class name or an
 * action plus sorted extras. The tests compare those strings with tables of expected screens,
 * against one content server shared by the class.
 */
package com.gardenor.puresocle.data.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.splash.SplashActivity;
import com.gardenor.puresoclesdk.model.object.Media;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import contentserver.ContentServerRule;

/** Deep links, from the view intent that the manifest routes to Splash, to the screen each names. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * As a ClassRule it is started once for all the tests in this class rather than once per test.
     */
    @ClassRule
    public static final ContentServerRule sServer = new ContentServerRule();

    /**
     * Home is started by this implicit action, so started records it by action instead of by class
     * name.
     */
    private static final String HOME = "com.zalnorex.purepeople.LAUNCH_HOME";

    /** Opens the link as a browser or another app does: the intent goes where the manifest routes it. */
    public static SplashActivity launch(Intent intent) {
        // The browsable category limits resolution to activities whose filters accept links from a
        // browser, as an outside app would see them.
        Intent resolved = new Intent(intent).addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(resolved, 0);
        // The link is the failure message, and a link that resolves nowhere fails here rather than
        // with a NullPointerException on the next line.
        assertEquals(intent.getDataString(), SplashActivity.class.getName(), info == null ? null : info.activityInfo.name);
        // Naming the resolved component turns the implicit intent into an explicit one for Splash,
        // with the link data still attached.
        return start(resolved.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /** Starts Splash on the intent and waits until it has handed over. */
    public static SplashActivity start(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Advances looper time in 100 ms steps, at most 100 of them, so Splash has up to ten
        // seconds of clock to hand over; if it never finishes, the loop just ends.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A last idle runs anything posted as Splash finished, so every start is recorded before
        // the intents are read.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /** The screens an activity started, in order, each as its class (or action) and its extras. */
    public static List<String> started(Activity activity) {
        List<String> started = new ArrayList<>();
        // getNextStartedActivity removes the latest start first, so each entry is inserted at the
        // front to give the list in start order.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // A TreeSet sorts the extras by key, which is why the expected strings list them
            // alphabetically, as in [id=1001, source=Deeplink].
            TreeSet<String> extras = new TreeSet<>();
            Bundle bundle = next.getExtras() == null ? new Bundle() : next.getExtras();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // A Media extra is printed as its url, so the video link x7abc gives media=x7abc.
                extras.add(key + "=" + (value instanceof Media ? ((Media) value).getUrl() : value));
            }
            // For an explicit intent the regex strips everything up to the last dot, so
            // a.b.ArticleActivity becomes ArticleActivity; an implicit one, such as Home or the
            // notification settings screen, prints its action.
            started.add(0, (next.getComponent() == null ? next.getAction() : next.getComponent().getShortClassName().replaceAll(".*\\.", "")) + " " + extras);
        }
        return started;
    }

    @Test
    public void everyLinkOfTheTableOpensItsScreen() {
        // Each row is a link and the single screen it must start, written as started prints it; a
        // row with extra or missing starts fails.
        String[][] links = {
                {"https://www.tv-site.example/actu/tele/1001", "ArticleActivity [id=1001, source=Deeplink]"},
                {"https://tv-site.example/tag/audiences_t14", HOME + " [arg_resource_id=" + R.id.nav_sections_audience + "]"},
                {"https://www.tv-site.example/tag/jeux_t911", "EditoListActivity [id=911]"},
                {"https://www.news-site-a.example/site/politique-protection-donnes", "WebViewActivity [arg_uri=https://www.news-site-a.example/site/politique-protection-donnes]"},
                {"https://www.celeb-site.example/people/lea-martin_p12", "PeopleActivity [arg_entity_type=people, id=12]"},
                {"https://www.celeb-site.example/serieSeason/saison-2_a31", "PeopleActivity [arg_entity_type=serieSeason, id=31]"},
                {"https://www.celeb-site.example/article/lea-martin-film_a1001", "ArticleActivity [id=1001, source=Deeplink]"},
                {"https://www.celeb-site.example/tag/beaute_t55", HOME + " [arg_resource_id=" + R.id.nav_sections_beauty + "]"},
                {"https://www.celeb-site.example/tag/mode-hiver_t911", "EditoListActivity [id=911]"},
                {"https://www.celeb-site.example/settings/notifications_a1", HOME + " [arg_index=11]"},
                {"https://www.celeb-site.example/birthdays/juin_a6", "EntitiesBirthdayActivity []"},
                {"https://www.celeb-site.example/contact", "WebViewActivity [arg_uri=https://www.celeb-site.example/contact]"},
                {"purepeople://movie/30", "PeopleActivity [arg_entity_type=movie, id=30]"},
                {"purepeople://realtvSeason/32", "PeopleActivity [arg_entity_type=realtvSeason, id=32]"},
                {"purepeople://entities/subscribe/serie/31", "PeopleActivity [arg_entity_type=serie, arg_people_subscribe=true, id=31]"},
                {"purepeople://entities/subscribe/12", "PeopleActivity [arg_entity_type=people, arg_people_subscribe=true, id=12]"},
                {"purepeople://diapo/article/1001", "ArticleActivity [arg_launch_diaporama=true, id=1001]"},
                {"purepeople://diapo/people/12", "PeopleActivity [arg_entity_type=people, arg_launch_diaporama=true, id=12]"},
                {"purepeople://video/x7abc", "VideoActivity [media=x7abc, source=Notification]"},
                {"purepeople://video_page", HOME + " [arg_index=2]"},
                {"purepeople://list/911", "EditoListActivity [id=911]"},
                {"purepeople://birthdays", "EntitiesBirthdayActivity []"},
                {"purepeople://first_article", HOME + " [OpenFirstArticleWhenReady=true]"},
                {"purepeople://dossier/1001", "ArticleActivity [id=1001, source=Deeplink]"},
                {"purepeople://tab/3", HOME + " [arg_index=3]"},
                {"purepeople://notifPermission", Settings.ACTION_APP_NOTIFICATION_SETTINGS + " [android.provider.extra.APP_PACKAGE=com.zalnorex.purepeople]"},
                {"purepeople://settings", HOME + " [arg_index=11]"},
                {"purepeople://social", HOME + " [arg_resource_id=" + R.id.nav_social + "]"},
        };
        // Every link goes through launch, so a row also fails if the manifest stops routing that
        // link to Splash.
        for (String[] link : links) {
            // an app that opens a link is its referrer: the link opens alone, Home only when it fails
            assertEquals(link[0], List.of(link[1]), started(launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link[0])))));
        }
    }

    @Test
    public void inArticleLinksOpenTheirScreen() {
        // A plain activity is enough as the context in-article links are opened from.
        Activity article = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] links = {
                {"people://12", "PeopleActivity [arg_entity_type=people, id=12]"},
                {"emission://40", "PeopleActivity [arg_entity_type=emission, id=40]"},
                {"dossier://1001", "ArticleActivity [id=1001, source=Article]"},
                {"video://x7abc", "VideoActivity [media=x7abc, source=Notification]"},
                {"birthdays://", "EntitiesBirthdayActivity []"},
                {"social://", HOME + " [arg_resource_id=" + R.id.nav_social + "]"},
        };
        for (String[] link : links) {
            // openLocalDeepLink returns true only when it handled the link itself.
            assertTrue(link[0], DeepLinkResolver.openLocalDeepLink(article, link[0]));
            // started drains the queue on each pass, so each row sees only the intent its own link
            // started.
            assertEquals(link[0], List.of(link[1]), started(article));
        }
        // a plain web link is left to the body, which opens it in the web view
        assertFalse(DeepLinkResolver.openLocalDeepLink(article, "https://www.celeb-site.example/contact"));
    }

    @Test
    public void aPageOfTheSiteThatTheAppDoesNotKnowOpensTheWebView() {
        // An unknown path on the site falls back to the web view, with the link itself as arg_uri.
        assertEquals(List.of("WebViewActivity [arg_uri=https://www.celeb-site.example/news/photos-du-jour]"),
                started(launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.celeb-site.example/news/photos-du-jour")))));
    }

    @Test
    public void aLinkWithABadIdOpensHomeAlone() {
        SplashActivity splash = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("purepeople://article/abc")));
        // peek reads Home's intent without removing it, so started can still drain it afterwards.
        Intent home = shadowOf(splash).peekNextStartedActivity();
        assertEquals(List.of(HOME + " []"), started(splash));
        // The intent that started Home for the unparsable id must carry FLAG_ACTIVITY_NO_HISTORY.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
    }

    @Test
    public void thePubSchemeSkipsTheLaunchInterstitial() {
        // For the same article link, Splash prepares no interstitial adapter on the pub scheme and
        // does on the plain scheme.
        assertNull(launch(new Intent(Intent.ACTION_VIEW, Uri.parse("purepeoplepub://article/1001"))).getInterstitialAdapter());
        assertNotNull(launch(new Intent(Intent.ACTION_VIEW, Uri.parse("purepeople://article/1001"))).getInterstitialAdapter());
    }
}
