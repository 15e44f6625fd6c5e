package com.gardenor.core.deeplink.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.gardenor.core.deeplink.exceptions.DeepLinkingException;
import com.gardenor.core.deeplink.interfaces.IDeepLinkingResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad click goes through the manager to the resolver the app set at start. The app's
 * DeepLinkResolver is not in the build yet: a resolver of the test stands for it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkingManagerTest {

    @Test
    public void theUriOfAClickReachesTheAppsResolver() throws DeepLinkingException {
        DeepLinkingManager.get().setDeepLinkingResolver(null);
        assertFalse(DeepLinkingManager.get().hasDeepLinkingResolver());
        List<String> opened = new ArrayList<>();
        // as PureSocleApplication.onCreate sets it
        DeepLinkingManager.get().setDeepLinkingResolver(new IDeepLinkingResolver() {
            @Override
            public void openFromUri(Context context, Uri uri, boolean fromVerifiedUrl) {
                opened.add(uri + " " + fromVerifiedUrl);
            }
        });

        // as EasySmartDiscovery opens an ad's link
        assertTrue(DeepLinkingManager.get().hasDeepLinkingResolver());
        DeepLinkingManager.get().getDeepLinkingResolver().openFromUri(RuntimeEnvironment.getApplication(), Uri.parse("purepeople://article/42"), true);

        assertEquals(List.of("purepeople://article/42 true"), opened);
    }
}
