/*
 * Starts VideoActivity under Robolectric with a video that Gson builds from server-style JSON and
 * that BundleManager attaches to the intent. The test then takes the newest dynamic shortcut and
 * checks its deep link. It also checks that launching the shortcut through DeepLinkTest starts
 * VideoActivity on the same video. A class-level ContentServerRule keeps the stub server running
 * for the whole class.
 */
package com.gardenor.util.application;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.gardenor.puresocle.activities.video.VideoActivity;
import com.gardenor.puresocle.data.deeplink.DeepLinkTest;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.Media;
import com.google.gson.Gson;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import contentserver.ContentServerRule;

/** Opening a video adds a launcher shortcut, which opens it again through Splash. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {

    @ClassRule
    public static final ContentServerRule sServer = new ContentServerRule();

    private static ShortcutInfo lastShortcut() {
        List<ShortcutInfo> shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts();
        // The last entry of the dynamic shortcuts list is taken as the newest. An empty list would
        // make this throw IndexOutOfBoundsException.
        return shortcuts.get(shortcuts.size() - 1);
    }

    @Test
    public void aVideoOpenedAddsItsShortcut() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, VideoActivity.class);
        // a video of a list, as the server serves it
        Media video = new Gson().fromJson("{\"id\":6001,\"type_id\":2,\"dailymotion_id\":\"x6001\",\"url\":\"videos/6001\",\"legend\":\"Trailer\",\"tags\":[]}", Media.class);
        new BundleManager().attachMedia(video).attachSource("Home").into(intent);
        Robolectric.buildActivity(VideoActivity.class, intent).setup();

        Intent shortcut = lastShortcut().getIntent();
        assertEquals("purepeople://video/x6001", shortcut.getDataString());
        // The relaunched activity reports the source Notification, not the Home source that was
        // given when the video was first opened.
        assertEquals(List.of("VideoActivity [media=x6001, source=Notification]"), DeepLinkTest.started(DeepLinkTest.launch(shortcut)));
    }
}
