/*
 * Opens `PeopleActivity` through `openMe` with an id and an entity type, and checks the page
 * through the `Screens` helpers. `open` builds the activity, `shows` and `texts` read what it
 * displays, and `started` returns the intent an action starts. The first test reads the header and
 * the sections. It then follows the videos header into `VideosListActivity` and the last linked
 * entity into another `PeopleActivity`. The second test shows that the type is part of the lookup:
 * id 101 opens under "people" but ends on the retry view under "movie".
 */
package com.gardenor.puresocle.activities.people;

import static com.gardenor.puresocle.Screens.open;
import static com.gardenor.puresocle.Screens.shows;
import static com.gardenor.puresocle.Screens.started;
import static com.gardenor.puresocle.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.video.VideosListActivity;
import com.gardenor.puresocle.utils.BundleManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import contentserver.ContentServerRule;

/** An entity's page, opened as EntityViewHolder, the deep links and the slideshow open it. */
@RunWith(RobolectricTestRunner.class)
public class PeopleActivityTest {

    @ClassRule
    public static final ContentServerRule sServer = new ContentServerRule();

    @Test
    public void anEntityOpensWithItsHeaderPhotosVideosLinkedEntitiesAndNews() throws Exception {
        // `get()` takes the activity out of the controller `open` returns.
        PeopleActivity people = open(PeopleActivity.class, a -> PeopleActivity.openMe(a, 101, "people")).get();

        assertTrue(shows(people, "Léa Martin, révélation de l'année"));
        View page = people.getWindow().getDecorView();
        assertTrue(texts(page).containsAll(Arrays.asList("Léa Martin", "Actrice", "12 mars 1990",
                "La bande-annonce du Dernier Été", "Related people", "Hugo Bernard", "Le Dernier Été")));
        // `texts` of a view lists the texts under it, so index 0 is the counter's own text.
        assertEquals("2", texts(people.findViewById(R.id.number_of_photos)).get(0));

        // the videos' header opens the entity's full video list
        Intent videos = started(people, a -> people.findViewById(R.id.sections_videos)
                .findViewById(R.id.header_listing_title_container).performClick());
        assertTrue(shows(Robolectric.buildActivity(VideosListActivity.class, videos).setup().get(),
                "La bande-annonce du Dernier Été"));

        // a linked entity opens its own page, under its type
        RecyclerView linked = ((ViewGroup) people.findViewById(R.id.sections_entity)).findViewById(R.id.easy_list);
        // The last cell of the linked list is the one expected to carry id 201 with the type
        // "movie".
        Intent movie = started(people, a -> linked.getChildAt(linked.getChildCount() - 1).performClick());
        assertEquals(PeopleActivity.class.getName(), movie.getComponent().getClassName());
        // The new page gets the linked entity's own id and type, not the ones of the page it was
        // opened from.
        assertEquals(201, new BundleManager().from(movie).extractId());
        assertEquals("movie", new BundleManager().from(movie).extractEntityType());
    }

    @Test
    public void theEntityTypeGoesInTheRequest() throws Exception {
        PeopleActivity movie = open(PeopleActivity.class, a -> PeopleActivity.openMe(a, 201, "movie")).get();
        assertTrue(shows(movie, "Paul Moreau : « Le Dernier Été est mon film le plus personnel »"));

        // the same id under another type is no entity: the error view shows
        PeopleActivity wrong = open(PeopleActivity.class, a -> PeopleActivity.openMe(a, 101, "movie")).get();
        // "Retry" is the error view's text. The assertion after it checks that the entity's name
        // is nowhere on that page.
        assertTrue(shows(wrong, "Retry"));
        assertFalse(texts(wrong.getWindow().getDecorView()).contains("Léa Martin"));
    }
}
