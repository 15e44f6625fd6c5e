/*
 * Opens `SocialPagerActivity` through `openMe` from a bare host activity and waits for its grid
 * fragments to get data. The checks cover the first grid's items, the social web view a cell
 * opens, and the grid behind the second tab. The last test hosts the cinema grid on its own and
 * collects the ad unit of every `AdManagerAdView` in both grids. It compares them before and after
 * `pay`, building fresh screens each time, since the views already built are not checked again.
 */
package com.gardenor.puresocle.activities.social

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.gardenor.core.ads.idleUntil
import com.gardenor.core.recycler.fragments.EasyRecyclerFragment
import com.gardenor.puresocle.R
import com.gardenor.puresocle.activities.webview.SocialWebViewActivity
import com.gardenor.puresocle.fragments.listings.cinema.CinemaSectionsVerticalNewsGridRecyclerFragment
import com.gardenor.puresocle.fragments.listings.social.TopFilterSocialNewsGridRecyclerFragment
import com.gardenor.puresocle.premium.pay
import com.gardenor.puresocle.utils.BundleManager
import com.gardenor.puresoclesdk.model.`object`.SocialNews
import com.google.android.gms.ads.admanager.AdManagerAdView
import contentserver.ContentServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The social feeds, the social item's web view, and the banners of the social and cinema grids. */
@RunWith(RobolectricTestRunner::class)
class SocialPagerActivityTest {
    /**
     * A new server rule for each test, on the public getter JUnit reads.
     */
    @get:Rule
    val server = ContentServerRule()

    /**
     * Used for ad unit strings and for `pay`.
     */
    private val app = RuntimeEnvironment.getApplication()

    private fun <T : Fragment> shown(activity: AppCompatActivity, type: Class<T>): T {
        // The wait needs a fragment of the asked type with data. It casts to
        // `EasyRecyclerFragment`, so a matching fragment of another kind throws here.
        idleUntil { activity.supportFragmentManager.fragments.any { type.isInstance(it) && (it as EasyRecyclerFragment<*>).data.isNotEmpty() } }
        // Returns the first fragment of the type in the manager's list, with `!!` on the result of
        // the cast.
        return type.cast(activity.supportFragmentManager.fragments.first { type.isInstance(it) })!!
    }

    private fun feed(): SocialPagerActivity {
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SocialPagerActivity.openMe(home, "Instagram", "Home")
        return Robolectric.buildActivity(SocialPagerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /**
     * Walks the view tree depth first. An `AdManagerAdView` is itself a `ViewGroup`, so its branch
     * must come first, and its children are not searched. Ids are nullable because a banner may
     * have no unit set.
     */
    private fun adUnits(view: View): List<String?> = when (view) {
        is AdManagerAdView -> listOf(view.adUnitId)
        is ViewGroup -> (0 until view.childCount).flatMap { adUnits(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aFeedShowsItsItemsAndOpensOneInTheSocialWebView() {
        val feed = feed()
        val grid = shown(feed, TopFilterSocialNewsGridRecyclerFragment::class.java)
        // The first grid holds 5 items once loaded.
        assertEquals(5, grid.data.size)
        val list = grid.requireView().findViewById<ViewGroup>(R.id.easy_list)
        // Raw ints passed as measure specs carry no mode bits, so they read as `UNSPECIFIED` with
        // sizes 1080 and 1920. The layout after it creates the cells.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        // `as?` skips cells whose tag is not a `SocialNews`. The first instagram cell found is the
        // one clicked.
        val cell = (0 until list.childCount).map { list.getChildAt(it) }.first { (it.tag as? SocialNews)?.socialnetwork == "instagram" }
        val item = cell.tag as SocialNews
        cell.performClick()

        val intent = shadowOf(feed).nextStartedActivity
        assertEquals(SocialWebViewActivity::class.java.name, intent.component!!.className)
        val card = Robolectric.buildActivity(SocialWebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The shadow web view records the last URL loaded into it, which must be the item's own
        // URL.
        assertEquals(item.url, shadowOf(card.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        val people = card.findViewById<View>(R.id.cell_people)
        // The people cell turns visible later, once its content is in.
        idleUntil { people.visibility == View.VISIBLE }
        assertEquals(item.fullname, people.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun aNetworkTabShowsThatNetworkOnly() {
        val feed = feed()
        // Tab 1 brings in a grid that is found by its string argument, "facebook", not by its
        // class.
        feed.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).currentItem = 1
        idleUntil { feed.supportFragmentManager.fragments.any { BundleManager().from(it).extractString() == "facebook" && (it as EasyRecyclerFragment<*>).data.isNotEmpty() } }
        val grid = feed.supportFragmentManager.fragments.first { BundleManager().from(it).extractString() == "facebook" } as EasyRecyclerFragment<*>
        // Every item of that grid must come from the network the tab names.
        assertTrue(grid.data.all { (it as SocialNews).socialnetwork == "facebook" })
    }

    @Test
    fun theSocialAndCinemaBannersAreAskedForUnlessTheAppIsPaid() {
        fun cinema(): List<String?> {
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            // `commitNow` adds the fragment at once, so `shown` can find it in the manager.
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, CinemaSectionsVerticalNewsGridRecyclerFragment.getInstance()).commitNow()
            return adUnits(shown(host, CinemaSectionsVerticalNewsGridRecyclerFragment::class.java).requireView())
        }
        fun social() = adUnits(shown(feed(), TopFilterSocialNewsGridRecyclerFragment::class.java).requireView())

        assertTrue(social().contains(app.getString(R.string.dfp_ad_unit_social)))
        assertTrue(cinema().contains(app.getString(R.string.dfp_ad_unit_tag)))
        // Payment is recorded in the application, and `social` and `cinema` build new screens each
        // time. The two checks after it therefore see screens made after payment.
        pay(app)
        assertFalse(social().contains(app.getString(R.string.dfp_ad_unit_social)))
        assertFalse(cinema().contains(app.getString(R.string.dfp_ad_unit_tag)))
    }
}
