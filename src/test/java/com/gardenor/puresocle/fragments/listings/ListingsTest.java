/*
 * Opens the list screens through their own launchers with the Screens helpers and waits until the
 * content server's data fills each list. The photo tests check that one row comes before the
 * photos, which index a tap hands to the slideshow, that paging stops after a short page, and how
 * the grid's columns and spacing follow the screen width. The other tests check that a known title
 * from the server data is shown.
 */
package com.gardenor.puresocle.fragments.listings;

import static com.gardenor.puresocle.Screens.idleUntil;
import static com.gardenor.puresocle.Screens.open;
import static com.gardenor.puresocle.Screens.shows;
import static com.gardenor.puresocle.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.entities.EntitiesBirthdayActivity;
import com.gardenor.puresocle.activities.home.edito.EditoListActivity;
import com.gardenor.puresocle.activities.home.lastyear.LastYearListActivity;
import com.gardenor.puresocle.activities.people.NewsListActivity;
import com.gardenor.puresocle.activities.picture.PictureListActivity;
import com.gardenor.puresocle.activities.picture.SlideShowActivity;
import com.gardenor.puresocle.activities.video.VideosListActivity;
import com.gardenor.puresocle.data.deeplink.DeepLinkResolver;
import com.gardenor.puresocle.utils.BundleManager;
import com.zalnorex.purepeople.activities.home.HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import contentserver.ContentServerRule;

/** The lists, from their callers' intents, on the content server's data. */
@RunWith(RobolectricTestRunner.class)
public class ListingsTest {

    /**
     * One server serves the whole class, and every list reads its pages from it.
     */
    @ClassRule
    public static final ContentServerRule sServer = new ContentServerRule();

    /**
     * Each screen tested here holds its list under the same view id.
     */
    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.easy_list);
    }

    @Test
    public void photoGridsShowThePhotosAndATapOpensTheSlideshowAtThatPhoto() throws Exception {
        // Home is opened on the photo menu item through the same resolver call that deep links
        // use.
        HomeActivity home = open(HomeActivity.class, a -> DeepLinkResolver.openHomeActivityWithSelectedMenuItem(a, R.id.nav_picture)).get();
        RecyclerView photos = list(home);
        idleUntil(() -> photos.getAdapter().getItemCount() > 30);
        // One row before the photos plus a first page of 30.
        assertEquals(1 + 30, photos.getAdapter().getItemCount());

        // the banner, then the photos
        Intent slideshow = started(home, a -> photos.getChildAt(2).performClick());
        assertEquals(SlideShowActivity.class.getName(), slideshow.getComponent().getClassName());
        assertEquals(1, new BundleManager().from(slideshow).extractIndex());

        // an entity's photo grid
        PictureListActivity entity = open(PictureListActivity.class, a -> PictureListActivity.openMe(a, 103, "people")).get();
        RecyclerView grid = list(entity);
        // Waiting on laid-out children, not the adapter count, makes sure child 3 exists before it
        // is tapped.
        idleUntil(() -> grid.getChildCount() > 3);
        assertEquals(2, new BundleManager().from(started(entity, a -> grid.getChildAt(3).performClick())).extractIndex());
    }

    @Test
    public void videosListShowsTheVideos() throws Exception {
        assertTrue(shows(open(VideosListActivity.class, a -> VideosListActivity.openMeTitle(a, "Vidéos")).get(),
                "Hugo Bernard chante en direct"));
    }

    @Test
    public void editoListShowsTheTagsArticles() throws Exception {
        assertTrue(shows(open(EditoListActivity.class, a -> EditoListActivity.openMe(a, 90)).get(),
                "Paul Moreau : « Le Dernier Été est mon film le plus personnel »"));
    }

    @Test
    public void lastYearListShowsTheArticlesOfAYearAgo() throws Exception {
        assertTrue(shows(open(LastYearListActivity.class, a -> LastYearListActivity.openMe(a, "Il y a un an")).get(),
                "Mariage royal : les images de la cérémonie"));
    }

    @Test
    public void birthdaysListShowsThePeople() throws Exception {
        assertTrue(shows(open(EntitiesBirthdayActivity.class, EntitiesBirthdayActivity::openMe).get(), "Chloé Dubois"));
    }

    @Test
    public void newsListShowsTheEntitysArticles() throws Exception {
        assertTrue(shows(open(NewsListActivity.class, a -> NewsListActivity.openMe(a, 101, "people")).get(),
                "Léa Martin, révélation de l'année"));
    }

    /**
     * The first page holds 30 items; scrolling to its end loads a second page of 2, fewer than 30,
     * so no third page is asked for and the count stays at 33.
     */
    @Test
    public void aListAsksTheNextPageOnScrollUntilAShortPage() throws Exception {
        RecyclerView list = list(open(PictureListActivity.class, a -> PictureListActivity.openMe(a, 103, "people")).get());
        idleUntil(() -> list.getAdapter().getItemCount() > 30);
        assertEquals(1 + 30, list.getAdapter().getItemCount());

        list.scrollToPosition(30);
        idleUntil(() -> list.getAdapter().getItemCount() > 31);
        assertEquals(1 + 32, list.getAdapter().getItemCount());
        list.scrollToPosition(32);
        // The condition never holds, so this call only lets time pass; a further page request
        // would show in the count checked next.
        idleUntil(() -> false);
        assertEquals(1 + 32, list.getAdapter().getItemCount());
    }

    /** Offsets of the first items, left and right, then top of the second row's first. */
    private static int[] offsets(RecyclerView list) {
        RecyclerView.LayoutManager layout = list.getLayoutManager();
        // Child 0 is the row above the photos, so child 1 is the first photo of the grid's first
        // photo row.
        View first = list.getChildAt(1);
        // The child at the span count is the last photo of that first row: with 3 columns,
        // children 1 to 3.
        View last = list.getChildAt(((GridLayoutManager) layout).getSpanCount());
        return new int[]{layout.getLeftDecorationWidth(first), layout.getRightDecorationWidth(first),
                layout.getLeftDecorationWidth(last), layout.getRightDecorationWidth(last),
                layout.getTopDecorationHeight(first), layout.getTopDecorationHeight(list.getChildAt(list.getChildCount() - 1))};
    }

    @Test
    public void photoGridTakesItsColumnsAndSpacingFromTheScreenWidth() throws Exception {
        // 320 px less 2 x 4 px padding: 3 images of 100 px, 6 px between them
        RecyclerView list = list(open(PictureListActivity.class, a -> PictureListActivity.openMe(a, 103, "people")).get());
        // With the leading row and 3 columns, more than 7 children means at least two full rows of
        // photos are laid out.
        idleUntil(() -> list.getChildCount() > 7);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Edge photos keep 4 on their outer side and 3, half of the 6 gap, on the inner; the first
        // row has no top gap and later rows get 3.
        org.junit.Assert.assertArrayEquals(new int[]{4, 3, 3, 4, 0, 3}, offsets(list));

        // 480 px: 4 images, 24 px between them
        RuntimeEnvironment.setQualifiers("w480dp");
        RecyclerView wide = list(open(PictureListActivity.class, a -> PictureListActivity.openMe(a, 103, "people")).get());
        idleUntil(() -> wide.getChildCount() > 7);
        assertEquals(4, ((GridLayoutManager) wide.getLayoutManager()).getSpanCount());
        // At 480 the gap between images is 24, split as 12 on each side and 12 above later rows,
        // while the outer edges keep 4.
        org.junit.Assert.assertArrayEquals(new int[]{4, 12, 12, 4, 0, 12}, offsets(wide));
    }
}
