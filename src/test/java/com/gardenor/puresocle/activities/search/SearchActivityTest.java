/*
 * Searches through `SearchActivity` and follows the result screen's taps. `search` opens the
 * activity through `openMe`, then delivers an `ACTION_SEARCH` intent, as the system does for a
 * search typed or spoken into a running activity. The first test checks the counted categories and
 * the hidden videos section. It then follows each category's header or first cell into
 * `PictureListActivity`, `ArticleListActivity` and `PeopleActivity`, and checks what those screens
 * receive and show. The second test checks that a query with no match shows the empty state
 * instead of the result fragment and the progress view.
 */
package com.gardenor.puresocle.activities.search;

import static com.gardenor.puresocle.Screens.idleUntil;
import static com.gardenor.puresocle.Screens.open;
import static com.gardenor.puresocle.Screens.shows;
import static com.gardenor.puresocle.Screens.started;
import static com.gardenor.puresocle.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleListActivity;
import com.gardenor.puresocle.activities.people.PeopleActivity;
import com.gardenor.puresocle.activities.picture.PictureListActivity;
import com.gardenor.puresocle.utils.BundleManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import contentserver.ContentServerRule;

/** Search from the drawer, its counted categories, their "more" lists and the empty state. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * A public static class rule: one server serves both tests.
     */
    @ClassRule
    public static final ContentServerRule sServer = new ContentServerRule();

    /** The search screen after a voice or keyboard search for query. */
    private static SearchActivity search(String query) {
        // `open` returns the controller, not the activity, because `newIntent` must be called on
        // it.
        ActivityController<SearchActivity> search = open(SearchActivity.class, SearchActivity::openMe);
        // `newIntent` passes the intent to `onNewIntent` of the running activity. This is the path
        // a search takes when the screen is already open, rather than a fresh start.
        search.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
        return search.get();
    }

    @Test
    public void aWordShowsItsCountedCategoriesAndMoreOpensTheirLists() throws Exception {
        SearchActivity search = search("lea");

        assertTrue(shows(search, "2 photos"));
        assertTrue(texts(search.getWindow().getDecorView()).containsAll(
                Arrays.asList("1 person", "Léa Martin", "2 articles", "Léa Martin, révélation de l'année")));
        // "lea" matches no videos, so the whole videos section is hidden, not shown empty.
        assertEquals(View.GONE, search.findViewById(R.id.videos_container).getVisibility());

        Intent photos = started(search, a -> search.findViewById(R.id.images_container)
                .findViewById(R.id.header_listing_title_container).performClick());
        assertEquals(PictureListActivity.class.getName(), photos.getComponent().getClassName());
        // The photo list receives the query itself, so it can ask for the full category.
        assertEquals("lea", new BundleManager().from(photos).extractQuery());
        // a tap on the list's second photo opens the slideshow at it
        PictureListActivity photoList = Robolectric.buildActivity(PictureListActivity.class, photos).setup().get();
        RecyclerView grid = photoList.findViewById(R.id.easy_list);
        // The grid fills later. At least two cells must exist before `getChildAt(1)` is used.
        idleUntil(() -> grid.getChildCount() > 1);
        // Index 1 is the second photo, so the slideshow starts on the cell that was tapped.
        assertEquals(1, new BundleManager().from(started(photoList, a -> grid.getChildAt(1).performClick())).extractIndex());
        Intent articles = started(search, a -> search.findViewById(R.id.articles_container)
                .findViewById(R.id.header_listing_title_container).performClick());
        assertEquals(ArticleListActivity.class.getName(), articles.getComponent().getClassName());

        Intent people = started(search, a -> ((RecyclerView) search.findViewById(R.id.entity_container)
                .findViewById(R.id.easy_list)).getChildAt(0).performClick());
        assertEquals(PeopleActivity.class.getName(), people.getComponent().getClassName());
        assertEquals(101, new BundleManager().from(people).extractId());

        // the full list asks the server for its category
        assertTrue(shows(Robolectric.buildActivity(ArticleListActivity.class, articles).setup().get(),
                "Léa Martin : premières images de son nouveau film"));
    }

    @Test
    public void aWordWithNoMatchShowsTheEmptyState() throws Exception {
        SearchActivity search = search("zzz");

        assertTrue(shows(search, "No results for \"zzz\""));
        // With no results, the result fragment's container is `GONE`.
        assertEquals(View.GONE, search.findViewById(R.id.fragment_container).getVisibility());
        // Checked as "not visible" rather than a fixed value, so both `GONE` and `INVISIBLE` pass
        // once loading has ended.
        assertFalse(search.findViewById(R.id.progress).getVisibility() == View.VISIBLE);
    }
}
