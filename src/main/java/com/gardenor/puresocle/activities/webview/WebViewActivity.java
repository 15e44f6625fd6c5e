/*
 * Opens a screen that hosts a web view fragment for a given URL, with an optional toolbar title.
 * The static openMe methods pack the URL and title into the intent through BundleManager.
 * getContentFragment passes that same intent to the fragment, and createToolbarParams reads the
 * title back from it.
 */
package com.gardenor.puresocle.activities.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.gardenor.core.coordinator.models.EasyToolbarParams;
import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.fragments.webview.WebViewFragment;
import com.gardenor.puresocle.utils.BundleManager;

public class WebViewActivity extends BaseCoordinatorActivity {
    public static void openMe(Context context, Uri url) {
       openMe(context,null,url);
    }

    public static void openMe(Context context,String title,Uri url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        BundleManager bundleManager = new BundleManager().attachUri(url);
        // A null or empty title is never attached, so the toolbar title is whatever extractString
        // yields when no string was stored.
        if(!TextUtils.isEmpty(title)){
            bundleManager.attachString(title);
        }
        bundleManager.into(intent);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activateHomeAsUp();
    }

    @Override
    public Fragment getContentFragment() {
        return WebViewFragment.getInstance(getIntent());
    }

    @Override
    public EasyToolbarParams createToolbarParams() {
        EasyToolbarParams params = super.createToolbarParams();
        // Reads the title from this activity's own intent, which openMe filled.
        params.title = new BundleManager().from(this).extractString();
        return params;
    }
}
