/*
 * Runs the vertical photo list of an article in Robolectric and follows it into the next article's
 * list. `open` puts a list of articles under a token in `ParcelableDataStore` and starts the
 * activity through `openMe` from a bare host activity. It then replays the started intent and
 * waits for the adapter to grow past the two photos. `lay` and `nextCard` do the measure and
 * layout a frame would, so that child views exist and have sizes. The tests click the last card
 * and check the intent it starts, or check that it starts nothing.
 */
package com.gardenor.puresocle.activities.diaporama

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.gardenor.core.ads.idleUntil
import com.gardenor.puresocle.R
import com.gardenor.puresocle.data.store.ParcelableDataStore
import com.gardenor.puresocle.utils.BundleManager
import com.gardenor.puresocle.views.ads.DFPBannerContainer
import com.gardenor.puresoclesdk.model.`object`.Media
import com.gardenor.puresoclesdk.model.`object`.News
import com.google.gson.Gson
import contentserver.ContentServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The vertical diaporama of an article, and the next article's that it loads at its end. */
@RunWith(RobolectricTestRunner::class)
class VerticalDiaporamaActivityTest {
    /**
     * A new rule for each test. The `get:` target puts the annotation on the public getter, since
     * the property's backing field is private and JUnit only reads public members.
     */
    @get:Rule
    val server = ContentServerRule()

    /**
     * Gson fills only `id` and `title` (for example `{"id":1003,"title":"Article 1003"}`), so no
     * `News` constructor is needed. Every other field keeps what Gson leaves in it.
     */
    private fun news(id: Long) = Gson().fromJson("{\"id\":$id,\"title\":\"Article $id\"}", News::class.java)

    /** The diaporama of [current]'s two photos, opened from the list [token] of [articles], once the next article's card is in it. */
    private fun open(token: String, articles: List<Long>, current: Long): Pair<VerticalDiaporamaActivity, RecyclerView> {
        // The list is stored before `openMe` runs, under the same token `openMe` gets. With
        // articles 1003 and 1010 and current 1003, the article after the current one is 1010,
        // which the first test later expects in the started intent.
        ParcelableDataStore.getInstance().setData(token, articles.map<Long, Parcelable> { news(it) })
        // Photos 1 and 2, whose image URLs point at the rule's local port, so image loads go to
        // the rule's server.
        val photos = ArrayList((1..2).map {
            Gson().fromJson("{\"id\":$it,\"type_id\":1,\"image\":\"http://127.0.0.1:${server.port}/img/$it.jpg\",\"legend\":\"Photo $it\",\"tags\":[]}", Media::class.java)
        })
        // The host activity only provides a context for `openMe`'s start call. Its shadow then
        // hands back the intent, which is replayed into a real diaporama. `visible()` attaches the
        // views to a window.
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        VerticalDiaporamaActivity.openMe(home, photos, "Article", news(current), token)
        val diaporama = Robolectric.buildActivity(VerticalDiaporamaActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        val list = diaporama.findViewById<RecyclerView>(R.id.recyclerVerticalDiapo)
        // A count of 2 is the photos alone. The wait ends only once the adapter holds something
        // after them.
        idleUntil { list.adapter!!.itemCount > 2 }
        return diaporama to list
    }

    /** Lays the list out on a 1080 x 1920 screen, as a frame would. */
    private fun lay(list: RecyclerView) {
        // `RecyclerView` creates children only during layout. Without this pass `childCount` stays
        // 0 and `getChildAt(0)` returns null.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private fun nextCard(list: RecyclerView): View {
        // Scrolling marks the last adapter position for the next layout. The layout binds it, and
        // idling runs work the binding posted. `first` throws `NoSuchElementException` if no bound
        // child holds `next_diapo`.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        lay(list)
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View?>(R.id.next_diapo) != null }
    }

    @Test
    fun theDiaporamaScrollsToTheNextArticlesAndOpensIt() {
        val (diaporama, list) = open("article-pager", listOf(1003, 1010), 1003)
        // the first photo at the screen's width, its legend under it and light on the black
        lay(list)
        val photo = list.getChildAt(0)
        val image = photo.findViewById<ImageView>(R.id.imageDiapo)
        // The image arrives later than the first layout. Once a bitmap is set, laying out again
        // lets the image's height follow the bitmap before sizes are compared.
        idleUntil { image.drawable is BitmapDrawable }
        lay(list)
        val legend = photo.findViewById<TextView>(R.id.descImageDiapo)
        assertEquals(list.width, image.width)
        // At 1080 wide this needs an image at least 540 high.
        assertTrue(image.height >= list.width / 2)
        assertEquals("Photo 1", legend.text.toString())
        // A luminance above 0.5 means the legend's colour is nearer white than black.
        assertTrue(legend.top >= image.bottom && Color.luminance(legend.currentTextColor) > 0.5f)

        val card = nextCard(list)
        // "3 photos" matches the three media ids the intent carries for article 1010 further down.
        assertEquals("3 photos", card.findViewById<TextView>(R.id.next_diapo).text.toString())
        assertTrue(card.findViewById<View>(R.id.title).top >= card.findViewById<View>(R.id.image).bottom)
        card.findViewById<View>(R.id.next_diapo).performClick()

        val intent = shadowOf(diaporama).nextStartedActivity
        assertEquals(VerticalDiaporamaActivity::class.java.name, intent.component!!.className)
        assertEquals(1010L, (BundleManager().from(intent).extractNews() as News).id)
        // The order 5004, 5006, 5001 is checked as is, so the photos keep the order the intent
        // lists them in.
        assertEquals(listOf(5004L, 5006L, 5001L), BundleManager().from(intent).extractParcelableList<Media>().map { it.id })

        // its three photos, an ad cell after the second
        val nextList = Robolectric.buildActivity(VerticalDiaporamaActivity::class.java, intent).setup().visible().get()
            .findViewById<RecyclerView>(R.id.recyclerVerticalDiapo)
        // Position 2 follows the two first photos. Without the layout after scrolling,
        // `findViewHolderForAdapterPosition` returns null and `!!` throws.
        nextList.scrollToPosition(2)
        lay(nextList)
        assertTrue(nextList.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.bannerLayoutNativeDiapo) is DFPBannerContainer)
    }

    @Test
    fun theNextCardOfAnArticleWithoutPhotosOpensNothing() {
        // 1011's first body block is its intro, with no photo
        val (diaporama, list) = open("home", listOf(1010, 1011), 1010)
        nextCard(list).findViewById<View>(R.id.next_diapo).performClick()
        // A null intent means the click started no activity at all.
        assertNull(shadowOf(diaporama).nextStartedActivity)
    }
}
