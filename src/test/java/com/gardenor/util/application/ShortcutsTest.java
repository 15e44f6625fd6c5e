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
        return shortcuts.get(shortcuts.size() - 1);
    }

    @Test
    public void aVideoOpenedAddsItsShortcut() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, VideoActivity.class);
        new BundleManager().attachMedia(new Media(0L, "x7abc")).attachSource("Home").into(intent);
        Robolectric.buildActivity(VideoActivity.class, intent).setup();

        Intent shortcut = lastShortcut().getIntent();
        assertEquals("purepeople://video/x7abc", shortcut.getDataString());
        assertEquals(List.of("VideoActivity [media=x7abc, source=Notification]"), DeepLinkTest.started(DeepLinkTest.launch(shortcut)));
    }
}
