package com.gardenor.puresocle;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;

import com.bumptech.glide.request.target.ViewTarget;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * The application as Robolectric starts it (it takes the class named Test + the manifest's one):
 * first the manifest's content providers (Firebase, androidx.startup's initializers, ...), as
 * Android's ActivityThread installs them before Application.onCreate, which Robolectric leaves out;
 * and the device's ANDROID_ID, which every device has and Robolectric leaves empty. Each test is a
 * new process to the app, but the JVM keeps Glide's statics: its view tag is made unused again.
 */
public class TestPureSocleApplication extends PureSocleApplication {

    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(ViewTarget.class, "isTagUsedAtLeastOnce", false);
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
