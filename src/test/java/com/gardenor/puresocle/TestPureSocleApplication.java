package com.gardenor.puresocle;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;

import java.lang.reflect.Field;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.startup.AppInitializer;

import com.bumptech.glide.request.target.ViewTarget;
import com.gardenor.core.ads.pulse.EasyPulseManager;
import com.gardenor.core.application.managers.EasyApplicationStateManager;
import com.gardenor.core.appprofile.EasyAppProfileManager;
import com.gardenor.core.helper.HelperProvider;
import com.gardenor.core.notifications.EasyNotificationPermissionManager;
import com.gardenor.puresocle.ads.AdManager;
import com.gardenor.puresocle.fragments.article.ImageFragment;
import com.gardenor.puresocle.utils.InAppReviewManager;
import com.gardenor.util.network.internal.ConnectivityHelper;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * The application as Robolectric starts it (it takes the class named Test + the manifest's one):
 * first the manifest's content providers (Firebase, androidx.startup's initializers, ...), as
 * Android's ActivityThread installs them before Application.onCreate, which Robolectric leaves out;
 * and the device's ANDROID_ID, which every device has and Robolectric leaves empty. Each test is a
 * new process to the app, but the JVM keeps its statics: Glide's view tag is made unused again, and
 * the per-process singletons that hold the previous application (the startup initializers, local broadcasts, connectivity,
 * the state and other managers kept with their context, and the DataStores of the app's files) are dropped,
 * and the photo source that articles keep is empty again.
 */
public class TestPureSocleApplication extends PureSocleApplication {

    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(ConnectivityHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(EasyApplicationStateManager.class, "instance", null);
        ReflectionHelpers.setStaticField(EasyNotificationPermissionManager.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(HelperProvider.class, "instance", null);
        ReflectionHelpers.setStaticField(EasyAppProfileManager.class, "instance", null);
        ReflectionHelpers.setStaticField(EasyPulseManager.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(AdManager.class, "instance", null);
        ReflectionHelpers.setStaticField(InAppReviewManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ImageFragment.class, "previousSource", "");
        for (String file : new String[]{"com.gardenor.puresocle.helpers.AppProfileHelperKt",
                "com.gardenor.puresocle.views.diaporama.PlayerPreferencesHelperKt",
                "com.gardenor.puresocle.utils.InAppReviewManagerKt",
                "com.gardenor.core.notifications.EasyNotificationPermissionManagerKt",
                "com.gardenor.core.ads.pulse.EasyPulseManagerKt"}) {
            try {
                for (Field field : Class.forName(file).getDeclaredFields()) {
                    if (field.getName().endsWith("$delegate")) {
                        field.setAccessible(true);
                        ReflectionHelpers.setField(field.get(null), "INSTANCE", null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        try {
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(android.content.ContentProvider.class)).create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
