/*
 * Builds the home's stories row in a bare host activity, taps one of its cells, and replays the
 * started intent into `StoriesActivity`. `viewer` keeps the controller so a test can recreate the
 * activity. The tests check four things. They check the seen marks in `UserPreferences` and the
 * move to the next story as the main looper's clock advances. They check the share and article
 * intents, and the row's order with one story marked seen beforehand. They check the viewer's ad
 * unit before and after `pay`.
 */
package com.gardenor.puresocle.activities.stories

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.gardenor.core.ads.idleUntil
import com.gardenor.puresocle.R
import com.gardenor.puresocle.activities.article.ArticleActivity
import com.gardenor.puresocle.premium.pay
import com.gardenor.puresocle.utils.BundleManager
import com.gardenor.puresocle.views.recycler.StoriesHorizontalListRecyclerContainer
import com.gardenor.puresoclesdk.data.preferences.UserPreferences
import com.gardenor.puresoclesdk.model.`object`.Story
import com.google.android.gms.ads.admanager.AdManagerAdView
import contentserver.ContentServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The stories row of the home and the stories viewer, on the content server's stories. */
@RunWith(RobolectricTestRunner::class)
class StoriesActivityTest {
    /**
     * A new server rule for each test, on the public getter JUnit reads.
     */
    @get:Rule
    val server = ContentServerRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by `open` and used by `recreate`. Reading it before any `open` throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var viewer: ActivityController<StoriesActivity>

    /** The row in a screen, once its stories are in. */
    private fun row(): StoriesHorizontalListRecyclerContainer {
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The row is built in code and attached with `setContentView`, so it loads as it would
        // inside a screen.
        val row = StoriesHorizontalListRecyclerContainer(home)
        home.setContentView(row)
        idleUntil { row.realDataSize > 0 }
        return row
    }

    /** The viewer as the row's tap opens it, on [index] of the row. */
    private fun open(row: StoriesHorizontalListRecyclerContainer, index: Int): StoriesActivity {
        val list = row.findViewById<ViewGroup>(R.id.easy_list)
        // Raw ints read as `UNSPECIFIED` measure specs. The layout creates the cells that
        // `getChildAt(index)` needs.
        list.measure(1080, 400); list.layout(0, 0, 1080, 400)
        list.getChildAt(index).performClick()
        // The row's context is the host activity, whose shadow holds the intent the tap started.
        val intent = shadowOf(row.context as AppCompatActivity).nextStartedActivity
        viewer = Robolectric.buildActivity(StoriesActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return viewer.get()
    }

    /**
     * Each element is cast to `Story`, so a list of anything else throws `ClassCastException`.
     */
    private fun ids(stories: List<Any?>) = stories.map { (it as Story).id }

    @Test
    fun storiesPlayOneAfterAnotherAndAreMarkedSeen() {
        val stories = open(row(), 0)
        val pager = stories.findViewById<ViewPager>(R.id.viewpager)
        val first = stories.mData[pager.currentItem].id
        // Opening a story marks it seen right away, before any time passes.
        assertTrue(UserPreferences.containsStoryId(app, first))

        // Advances the main looper's clock by 8 seconds, in which the first story ends and the
        // pager moves to position 1, which is then marked seen too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertEquals(1, pager.currentItem)
        assertTrue(UserPreferences.containsStoryId(app, stories.mData[1].id))

        // turned, the viewer keeps its stories
        viewer.recreate()
        assertEquals(ids(stories.mData), ids(viewer.get().mData))
    }

    @Test
    fun aStorySharesAndOpensItsArticle() {
        val stories = open(row(), 2)
        val story = stories.mData[2]
        stories.findViewById<View>(R.id.shareIconStories).performClick()
        val share = shadowOf(stories).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share text is the `share_story` string.
        assertEquals(stories.getString(R.string.share_story), share.getStringExtra(Intent.EXTRA_TEXT))

        stories.findViewById<View>(R.id.readArticleStories).performClick()
        val article = shadowOf(stories).nextStartedActivity
        assertEquals(ArticleActivity::class.java.name, article.component!!.className)
        // The article opened is the one the story links to, by id.
        assertEquals(story.articleStories.id, BundleManager().from(article).extractId())
    }

    @Test
    fun theRowShowsUnseenStoriesFirstOldestFirstAndTheViewerGetsThemAll() {
        // Marking 7004 seen before the row loads moves it behind 7003, 7002 and 7001.
        UserPreferences.addStoryId(app, 7004)
        val row = row()
        val shown = ids(row.data)
        assertEquals(listOf(7003L, 7002L, 7001L, 7004L), shown)

        val stories = open(row, 2)
        // The viewer receives the row's whole list in the row's order, and opens on the tapped
        // position 2.
        assertEquals(shown, ids(stories.mData))
        assertEquals(2, stories.findViewById<ViewPager>(R.id.viewpager).currentItem)
    }

    private fun adUnit(stories: StoriesActivity) =
        stories.findViewById<View>(R.id.story_native_banner_container).let { (it as ViewGroup).getChildAt(0) as AdManagerAdView }.adUnitId

    @Test
    fun theStoryAdIsAskedForUnlessTheAppIsPaid() {
        assertEquals(app.getString(R.string.dfp_ad_unit_story_native), adUnit(open(row(), 0)))
        pay(app)
        // After `pay`, a new row and viewer are built, and their banner carries no ad unit.
        assertNull(adUnit(open(row(), 0)))
    }
}
