/*
 * Checks that WebViewActivity.openMe carries a title and a URI to the in-app browser. The browser
 * must load that URI in its WebView and show the title in its action bar.
 */
package com.gardenor.puresocle.activities.webview

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.gardenor.puresocle.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-app browser. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @Test
    fun theWebViewLoadsThePageItWasGiven() {
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WebViewActivity.openMe(home, "Mentions", Uri.parse("https://www.celeb-site.example/legal"))
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Idling the main looper runs anything queued during setup before the shadow's last loaded
        // URL is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://www.celeb-site.example/legal", shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // The ?. chain turns a missing action bar into a failed equality with null rather than a
        // NullPointerException.
        assertEquals("Mentions", web.supportActionBar?.title?.toString())
    }
}
