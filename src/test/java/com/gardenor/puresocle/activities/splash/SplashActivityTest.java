/*
 * Creates `SplashActivity` with different intents and observes two effects. The first test
 * registers a local receiver for `OpenHelper.ACTION_OPEN_APP` and records the open type each
 * launch reports, for a launcher start, a widget item and a browser link with a referrer. The
 * second test fills the cache directory with sized files and checks whether the splash removes
 * them as their total grows.
 */
package com.gardenor.puresocle.activities.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gardenor.puresocle.helpers.OpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void theOpenTypeIsReportedForALauncherAWidgetAndABrowser() {
        Context app = RuntimeEnvironment.getApplication();
        List<String> types = new ArrayList<>();
        // The receiver is registered before any activity is created, so no report is missed. Each
        // broadcast appends its open type, keeping the order they arrive in.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                types.add(intent.getStringExtra(OpenHelper.EXTRA_OPEN_TYPE));
            }
        }, new IntentFilter(OpenHelper.ACTION_OPEN_APP));
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).create();
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class).putExtra("WIDGET_ITEM", 1001L)).create();
        // a browser names the page the link was on
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.celeb-site.example/article/a_a1001"))
                .putExtra(Intent.EXTRA_REFERRER, Uri.parse("https://www.celeb-site.example/"))).create();
        // `LocalBroadcastManager.sendBroadcast` delivers through the main looper. Until it is
        // idled, the list stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        // One report for each launch, in launch order: launcher, widget, browser.
        assertEquals(Arrays.asList(OpenHelper.CLASSIC, OpenHelper.WIDGET, OpenHelper.BROWSER), types);
    }

    @Test
    public void theCacheIsClearedAboveItsLimit() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File small = new File(app.getCacheDir(), "a");
        // `setLength` makes a 200,000 byte file without writing data. On its own it survives the
        // first splash.
        new RandomAccessFile(small, "rw").setLength(200_000);
        Robolectric.buildActivity(SplashActivity.class).create();
        assertTrue(small.exists());
        // With this file the cache holds at least 260,000 bytes. The next splash deletes the first
        // file, so the limit lies above what the first splash saw and below this total.
        new RandomAccessFile(new File(app.getCacheDir(), "b"), "rw").setLength(60_000);
        Robolectric.buildActivity(SplashActivity.class).create();
        assertFalse(small.exists());
    }
}
