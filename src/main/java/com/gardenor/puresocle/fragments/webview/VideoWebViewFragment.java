/*
 * Plays a video URL inside a WebView by wrapping it in a generated HTML page that holds a single
 * iframe, instead of loading the URL directly. onCreateView reads the Uri from the fragment
 * arguments, sizes the WebView to a 16:9 box, builds the page from cssStyle and getIframe, and
 * loads it. onConfigurationChanged reruns the sizing so the box follows the new screen width after
 * rotation.
 */
package com.gardenor.puresocle.fragments.webview;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.article.WebVideoView;
import com.gardenor.puresocle.fragments.base.BaseFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.util.screen.ScreenUtil;

public class VideoWebViewFragment extends BaseFragment {

    /**
     * Copies the intent's extras into the fragment arguments, where onCreateView later reads the
     * video Uri.
     */
    public static VideoWebViewFragment getInstance(Intent intent) {
        VideoWebViewFragment fragment = new VideoWebViewFragment();
        new BundleManager().from(intent).into(fragment);
        return fragment;
    }

    /**
     * Assigned by resizeWebView, so it can only be used after that method has run on the inflated
     * view.
     */
    WebVideoView mWebView;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resizeWebView(getView());
    }

    public String cssStyle() {
        String css = "js-video {height:0; position:absolute; max-width:100%; overflow:hidden;}"
                +
                ".js-video embed, .js-video iframe, .js-video object {top:0; left:0; width:100%; height:100%; !important position: absolute;}"
                +
                "body { margin: 0; width:100%; height:100%;  background-color:#000000; }" +
                "html { width:100%; height:100%; background-color:#000000; }";
        return css;
    }

    /**
     * The URL is HTML-escaped before it goes into the src attribute, so quotes or ampersands in it
     * cannot end the attribute early.
     */
    public String getIframe(String url) {
        String html = "<div class=\"js-video\"><iframe webkit-playsinline  scrolling=\"no\" src=\"%1$s\" frameborder=\"0\" webkitAllowFullScreen mozallowfullscreen allowFullScreen ></iframe></div>";
        html = String.format(html, url != null ? TextUtils.htmlEncode(url) : null);
        return html;
    }

    /**
     * The style goes in the head and the iframe markup in the body.
     */
    public String getHtml(String url) {
        String html = "<html><head><style>%1$s</style></head><body>%2$s</body></html>";
        html = String.format(html, cssStyle(), getIframe(url));
        return html;
    }


    public void resizeWebView(View v) {
        mWebView = v.findViewById(R.id.webview);
        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        // 16:9 height for the full screen width
        int height = (int) ((float) screenWidth * 1.0f * .5625f);
        // With a 1080 px wide screen this gives 1080 * 0.5625 = 607.5, which is truncated to 607
        // px, and the view is centered in its FrameLayout parent.
        mWebView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.CENTER));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = View.inflate(getContext(), R.layout.fragment_videowebview, null);
        Uri url = new BundleManager().from(this).extractUri();
        String u = url != null ? url.toString() : null;
        // Must run before the load below, because this call is what assigns mWebView.
        resizeWebView(v);
        String html = getHtml(u);
        // The page is loaded from a string with a fixed base URL, which gives relative URLs and
        // the iframe an origin; the empty last argument is the history URL.
        mWebView.loadDataWithBaseURL("http://www.moviesite.example", html, "text/html", "UTF-8", "");
        return v;
    }
}
