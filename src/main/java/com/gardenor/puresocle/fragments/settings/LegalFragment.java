/*
 * Web view fragment for the legal text; getInstance parses the given URL and stores the Uri in the
 * fragment arguments through BundleManager.
 */
package com.gardenor.puresocle.fragments.settings;

import android.net.Uri;

import com.gardenor.puresocle.fragments.webview.WebViewFragment;
import com.gardenor.puresocle.utils.BundleManager;

public class LegalFragment extends WebViewFragment {

    public static LegalFragment getInstance(String url) {
        LegalFragment fragment = new LegalFragment();
        new BundleManager().attachUri(Uri.parse(url)).into(fragment);
        return fragment;
    }
}
