package com.gardenor.puresocle.activities.diaporama

import android.os.Looper
import android.os.Parcelable
import android.view.View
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
    @get:Rule
    val server = ContentServerRule()

    private fun news(id: Long) = Gson().fromJson("{\"id\":$id,\"title\":\"Article $id\"}", News::class.java)

    @Test
    fun theDiaporamaScrollsToTheNextArticlesAndOpensIt() {
        val token = "article-pager"
        ParcelableDataStore.getInstance().setData(token, listOf<Parcelable>(news(1003), news(1010)))
        val photos = ArrayList((1..2).map {
            Gson().fromJson("{\"id\":$it,\"type_id\":1,\"image\":\"http://127.0.0.1:${server.port}/img/$it.jpg\",\"legend\":\"Photo $it\",\"tags\":[]}", Media::class.java)
        })
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        VerticalDiaporamaActivity.openMe(home, photos, "Article", news(1003), token)
        val diaporama = Robolectric.buildActivity(VerticalDiaporamaActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        val list = diaporama.findViewById<RecyclerView>(R.id.recyclerVerticalDiapo)
        idleUntil { list.adapter!!.itemCount > 2 }

        list.scrollToPosition(list.adapter!!.itemCount - 1)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        val next = (0 until list.childCount).map { list.getChildAt(it).findViewById<View?>(R.id.next_diapo) }.first { it != null }!!
        next.performClick()

        val intent = shadowOf(diaporama).nextStartedActivity
        assertEquals(VerticalDiaporamaActivity::class.java.name, intent.component!!.className)
        assertEquals(1010L, (BundleManager().from(intent).extractNews() as News).id)
        assertEquals(listOf(5004L, 5006L, 5001L), BundleManager().from(intent).extractParcelableList<Media>().map { it.id })

        // its three photos, an ad cell after the second
        val nextList = Robolectric.buildActivity(VerticalDiaporamaActivity::class.java, intent).setup().visible().get()
            .findViewById<RecyclerView>(R.id.recyclerVerticalDiapo)
        nextList.measure(1080, 1920); nextList.layout(0, 0, 1080, 1920)
        assertTrue(nextList.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.bannerLayoutNativeDiapo) is DFPBannerContainer)
    }
}
