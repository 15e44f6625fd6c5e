/*
 * Opens the web video page through openMe with an embed link and checks the HTML the activity
 * loads with loadDataWithBaseURL. It then takes the page's WebViewClient from the WebView's shadow
 * and checks where each kind of tapped link goes, reading the next intent the activity starts. For
 * the messaging share link, the result depends on whether its package is installed in the shadow
 * PackageManager.
 */
package com.gardenor.puresocle.activities.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gardenor.puresocle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A web video plays in its own page, and the share links tapped in it go to their apps. */
@RunWith(RobolectricTestRunner.class)
public class VideoWebViewActivityTest {

    @Test
    public void aWebVideoPlaysInItsPageAndItsLinksGoToTheirApps() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VideoWebViewActivity.openMe(caller, Uri.parse("https://www.youtube.com/embed/x6001?a=1&b=2"));
        VideoWebViewActivity activity = Robolectric.buildActivity(VideoWebViewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        // The ampersand of the query is HTML-escaped inside the src attribute, so both parameters
        // reach the embedded player.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("src=\"https://www.youtube.com/embed/x6001?a=1&amp;b=2\""));

        // WhatsApp: the browser while the app is missing, then the app
        WebViewClient client = shadowOf(web).getWebViewClient();
        // True means the client handled the link itself and the WebView does not load it.
        assertTrue(client.shouldOverrideUrlLoading(web, "whatsapp://send?text=Hi"));
        // With the app's package absent, the share link is rewritten to the service's web address
        // and opened as a view intent on that.
        assertEquals("https://api.whatsapp.com/send?text=Hi", shadowOf(activity).getNextStartedActivity().getDataString());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing a package of that name in the shadow PackageManager switches the client to
        // its app branch.
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        client.shouldOverrideUrlLoading(web, "https://wa.me/?text=Hi");
        // Once the package exists, even the web form of the share link is sent to the app by
        // package name.
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());
        // any other link: the in-app browser
        client.shouldOverrideUrlLoading(web, "https://www.example.com/page");
        Intent page = shadowOf(activity).getNextStartedActivity();
        // Any other link goes to WebViewActivity by explicit class.
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
    }
}
