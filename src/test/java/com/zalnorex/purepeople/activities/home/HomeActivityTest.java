/*
 * Drives the home screen end to end under Robolectric against the stub content server, which a
 * ContentServerRule starts afresh for each test. launch and link hand an intent to
 * StartApp.follow, which starts each activity the app chains to. StartApp.settle runs the main
 * looper and returns the intents started meanwhile, and StartApp.find locates a clickable view by
 * its text. The tests cover the feed rows and an article tap, the open-first-article flag, drawer
 * and tab navigation, a banner analytics hit and the contact mail's app version.
 */
package com.zalnorex.purepeople.activities.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.Screens;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.data.deeplink.DeepLinkResolver;
import com.gardenor.puresocle.fragments.home.HomeFragment;
import com.gardenor.puresocle.fragments.listings.video.MenuVideoVerticalGridRecyclerFragment;
import com.gardenor.puresocle.views.recycler.EditoHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.HpVideoHorizontalListRecyclerContainer;
import com.gardenor.puresocle.views.recycler.LastYearHorizontalListRecyclerContainer;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import contentserver.ContentServerRule;
import start.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class HomeActivityTest {

    /**
     * This is a non-static rule, so each test gets a fresh server, and the API property is
     * restored after each test.
     */
    @Rule
    public ContentServerRule mServer = new ContentServerRule();

    private static Activity launch() throws Exception {
        // The launcher intent is limited to this package, so follow resolves it to the app's own
        // entry activity and then follows whatever that activity starts.
        return StartApp.follow(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** The app opened on a link of its own scheme, from the launcher activity on. */
    private static Activity link(String uri) throws Exception {
        return StartApp.follow(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void theLauncherOpensHomeWithTheFeedAndATapOpensTheArticle() throws Exception {
        // tall enough for the whole first page, down to the last-year row
        RuntimeEnvironment.setQualifiers("w360dp-h16000dp");
        Activity home = launch();
        assertTrue(home instanceof HomeActivity);
        View decor = home.getWindow().getDecorView();
        // Each title must be found inside its own row container, not just anywhere on the screen.
        assertNotNull(StartApp.find(Screens.find(decor, HpVideoHorizontalListRecyclerContainer.class::isInstance), "La bande-annonce du Dernier Été"));
        assertNotNull(StartApp.find(Screens.find(decor, EditoHorizontalListRecyclerContainer.class::isInstance), "Les soins d'hiver préférés de la rédaction"));
        assertNotNull(StartApp.find(Screens.find(decor, LastYearHorizontalListRecyclerContainer.class::isInstance), "Mariage royal : les images de la cérémonie"));
        // the bar's title reads on the bar
        TextView title = Screens.find(Screens.find(decor, Toolbar.class::isInstance), TextView.class::isInstance);
        assertNotEquals(home.getColor(R.color.colorPrimary), title.getCurrentTextColor());
        View article = StartApp.find(decor, "Léa Martin : premières images de son nouveau film");
        assertNotNull(article);
        article.performClick();
        // settle returns the started intents oldest first, so the first one is the intent that the
        // tap started.
        Intent next = StartApp.settle(home).get(0);
        assertEquals(ArticleActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theFirstArticleLinkOpensItOnlyOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(DeepLinkResolver.EXTRA_OPEN_FIRST_ARTICLE_WHEN_READY, true);
        // setup() runs the activity through to resumed, and the extra asks it to open the first
        // article once the feed is ready.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertEquals(ArticleActivity.class.getName(), StartApp.settle(home).get(0).getComponent().getClassName());
        // the feed loaded again, as on a refresh
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // requestPage(true) loads the feed again. Because the flag has already been used, no
            // second article may start within settle's wait.
            if (fragment instanceof HomeFragment) ((HomeFragment) fragment).requestPage(true);
        }
        assertTrue(StartApp.settle(home).isEmpty());
    }

    @Test
    public void aDrawerItemOpensItsList() throws Exception {
        Activity home = launch();
        // The drawer opens from the view labelled with the open string, and settle lets it open
        // before the next lookup.
        StartApp.find(home.getWindow().getDecorView(), home.getString(R.string.open)).performClick();
        StartApp.settle(home);
        StartApp.find(home.getWindow().getDecorView(), "Beauty").performClick();
        StartApp.settle(home);
        // tag 55's list: its one article, and none of the home feed's others
        assertNotNull(StartApp.find(home.getWindow().getDecorView(), "Les soins d'hiver préférés de la rédaction"));
        // find returns null when no shown view contains the text, so this home-feed article must
        // be absent from the tag list.
        assertEquals(null, StartApp.find(home.getWindow().getDecorView(), "Léa Martin : premières images de son nouveau film"));
    }

    @Test
    public void aTabLinkOpensTheSectionAtItsPosition() throws Exception {
        // position 5, the section after Royalty: Beauty (tag 55)
        Activity home = link("purepeople://tab/5");
        // The Beauty article is present and Royalty's is absent, which shows that position 5
        // opened Beauty and not its neighbour.
        assertNotNull(StartApp.find(home.getWindow().getDecorView(), "Les soins d'hiver préférés de la rédaction"));
        assertEquals(null, StartApp.find(home.getWindow().getDecorView(), "Mariage royal : les images de la cérémonie"));
    }

    @Test
    public void aBannerClickInTheVideosIsTaggedOnce() throws Exception {
        Activity home = link("purepeople://tab/2");
        // The tab link at position 2 puts the video grid into the home content container, so the
        // cast to the video grid fragment is expected to hold.
        MenuVideoVerticalGridRecyclerFragment videos = (MenuVideoVerticalGridRecyclerFragment)
                ((HomeActivity) home).getSupportFragmentManager().findFragmentById(R.id.easy_home_content_fragment);
        String trackingId = home.getString(R.string.ga_trackingId);
        // Hits are counted before and after the click on the same tracker id, so only the click's
        // own hits are measured. There must be exactly one, with the event action Clic_Pub.
        int before = GoogleAnalytics.getInstance(home).newTracker(trackingId).getHits().size();
        videos.onBannerClicked(videos.requireView());
        List<Map<String, String>> hits = GoogleAnalytics.getInstance(home).newTracker(trackingId).getHits();
        assertEquals(1, hits.size() - before);
        assertEquals("Clic_Pub", hits.get(before).get("&ea"));
    }

    @Test
    public void contactUsWritesTheAppVersionInTheMail() throws Exception {
        // The taller screen is needed so that the contact item in the drawer is laid out and
        // shown, since find skips views that are not shown.
        RuntimeEnvironment.setQualifiers("w360dp-h2000dp");
        Activity home = launch();
        StartApp.find(home.getWindow().getDecorView(), home.getString(R.string.open)).performClick();
        StartApp.settle(home);
        StartApp.find(home.getWindow().getDecorView(), home.getString(R.string.drawer_plus_contact)).performClick();
        // The started intent wraps the mail intent in its EXTRA_INTENT extra, and the mail's text
        // must carry both the version name and the version code.
        Intent mail = StartApp.settle(home).get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App version: 7.2.0 (720)"));
    }
}
