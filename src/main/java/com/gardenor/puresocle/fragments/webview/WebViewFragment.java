/*
 * Shows the web page for a Uri in a WebView with JavaScript enabled, and displays a progress bar
 * while each page loads. The Uri comes from the fragment arguments, which one of the two factories
 * fills. onCreateView wires the view and starts loading, the pause and resume callbacks are passed
 * on to the WebView, and onDestroy detaches and destroys it.
 */
package com.gardenor.puresocle.fragments.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.base.BaseFragment;
import com.gardenor.puresocle.utils.BundleManager;

public class WebViewFragment extends BaseFragment {


    /**
     * Copies the intent's extras into the arguments, which is where the Uri is read from later.
     */
    public static Fragment getInstance(Intent intent) {
        WebViewFragment fragment = new WebViewFragment();
        new BundleManager().from(intent).into(fragment);
        return fragment;
    }

    /**
     * Stores only the given Uri in the arguments.
     */
    public static Fragment getInstance(Uri uri) {
        WebViewFragment fragment = new WebViewFragment();
        new BundleManager().attachUri(uri).into(fragment);
        return fragment;
    }

    ProgressBar mProgressBar;

    WebView mWebView;

    Uri mUri;



    /**
     * Toggles mProgressBar, so it relies on onCreateView having found the bar before any page
     * starts loading.
     */
    private WebViewClient loadingWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        // A WebView left from an earlier view creation is destroyed before the new one replaces it
        // in the field.
        if (mWebView != null)
            mWebView.destroy();
        mWebView = view.findViewById(R.id.webview);
        mWebView.setWebViewClient(loadingWebViewClient);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mProgressBar = view.findViewById(R.id.progressbar);
        mUri = new BundleManager().from(this).extractUri();
        load();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets the WebView pause its own work while the fragment is not in the foreground.
        if (mWebView != null)
            mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null)
            mWebView.onResume();
    }

    /**
     * Needs both mWebView and mUri, which onCreateView sets just before it calls this.
     */
    public void load() {
        mWebView.loadUrl(mUri.toString());
    }

}
