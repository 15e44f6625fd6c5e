package com.gardenor.puresocle.activities.picture

import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.gardenor.core.ads.idleUntil
import com.gardenor.puresocle.R
import com.gardenor.puresocle.data.store.ParcelableDataStore
import com.gardenor.puresocle.fragments.dialog.SlideshowDialogFragment
import com.gardenor.puresocle.fragments.picture.SlideShowFragment
import com.gardenor.puresocle.utils.BundleManager
import com.gardenor.puresoclesdk.model.`object`.Media
import com.gardenor.puresoclesdk.model.`object`.News
import com.google.gson.Gson
import contentserver.ContentServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The photo slideshow: its pages, its ad pages and the next slideshow it offers at the end. */
@RunWith(RobolectricTestRunner::class)
class SlideShowActivityTest {
    @get:Rule
    val server = ContentServerRule()

    private fun photos(count: Int) = ArrayList((1..count).map {
        Gson().fromJson("{\"id\":$it,\"type_id\":1,\"image\":\"http://127.0.0.1:${server.port}/img/$it.jpg\",\"legend\":\"Photo $it\",\"tags\":[]}", Media::class.java)
    })

    private fun news(id: Long) = Gson().fromJson("{\"id\":$id,\"title\":\"Article $id\"}", News::class.java)

    private fun open(token: String?, photos: ArrayList<Media>, index: Int, news: News?): SlideShowFragment {
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SlideShowActivity.openMe(home, token, photos, index, "Article", news, "Article")
        val slideshow = Robolectric.buildActivity(SlideShowActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return slideshow.supportFragmentManager.findFragmentById(R.id.container) as SlideShowFragment
    }

    private fun shown(slideshow: SlideShowFragment) =
        slideshow.currentFooterView.findViewById<TextView>(R.id.actual_photo).text.toString()

    @Test
    fun aSlideshowShowsItsPhotosFromItsIndexAndSwipesThroughItsAdPages() {
        val slideshow = open(null, photos(12), 7, null)
        val pager = slideshow.pagerFragment
        // an ad page after the 5th photo, then after every 5 more
        assertEquals(listOf(5, 11), (0 until 14).filter { pager.getItemType(it).type == 1 })
        assertEquals(7, pager.currentItem)
        assertEquals("8", shown(slideshow))

        // no idling before the swipe to the ad page: the request that its neighbour page starts
        // must not fail (and take the ads out) before the user reaches it
        pager.setCurrentItem(10, false)
        assertEquals("11", shown(slideshow))
        slideshow.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.wbd_slideshow_viewpager).currentItem = 11
        // the ad page has nothing to show (its request is built on another thread): the ads are taken out, and the photo after it shows, not the ad index
        idleUntil { pager.currentItem == 10 }
        assertEquals("11", shown(slideshow))
    }

    @Test
    fun theLastPhotoOffersTheNextArticlesSlideshow() {
        val token = "article-pager"
        ParcelableDataStore.getInstance().setData(token, listOf<Parcelable>(news(1003), news(1010)))
        val slideshow = open(token, photos(2), 0, news(1003))
        slideshow.pagerFragment.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        var dialog: SlideshowDialogFragment? = null
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            dialog = slideshow.parentFragmentManager.fragments.filterIsInstance<SlideshowDialogFragment>().firstOrNull()
            dialog != null
        }
        dialog!!.requireDialog().findViewById<View>(R.id.next_diapo).performClick()

        val next = shadowOf(slideshow.requireActivity()).nextStartedActivity
        assertEquals(SlideShowActivity::class.java.name, next.component!!.className)
        assertEquals(1010L, (BundleManager().from(next).extractParcelable() as News).id)
        val nextSlideshow = Robolectric.buildActivity(SlideShowActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, (nextSlideshow.supportFragmentManager.findFragmentById(R.id.container) as SlideShowFragment).itemCount)
        assertEquals(listOf(news(1003).id, news(1010).id), ParcelableDataStore.getInstance().getData(token).map { (it as News).id })
    }
}
