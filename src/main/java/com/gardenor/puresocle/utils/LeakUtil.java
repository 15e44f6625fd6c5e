/*
 * Walks a view tree depth-first and destroys the WebViews, inline slideshows, parallax banners and
 * ad views it finds, recursing into other view groups; plain non-group views are left untouched.
 */
package com.gardenor.puresocle.utils;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gardenor.core.ads.parallax.EasyDfpParallaxBannerView;
import com.gardenor.puresocle.views.diaporama.InlineSlideshowView;

public class LeakUtil {

    public static void destroy(final ViewGroup viewTree) {
        if (viewTree == null) {
            return;
        }

        // Children are walked from last to first because removing a WebView from this parent
        // shifts the later indexes, and going backwards keeps the remaining indexes valid.
        for (int index = viewTree.getChildCount() - 1; index >= 0; index--) {
            if (viewTree.getChildAt(index) instanceof WebView) {
                // The WebView's parent is viewTree here, and it is detached before its script
                // bridges are removed and it is destroyed.
                WebView webView = ((WebView) viewTree.getChildAt(index));

                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.removeJavascriptInterface("Android");
                webView.removeJavascriptInterface("googleAdsJsInterface");
                webView.destroy();
                webView.removeAllViews();
            } else if (viewTree.getChildAt(index) instanceof InlineSlideshowView) {
                InlineSlideshowView inlineSlideshowView = ((InlineSlideshowView) viewTree.getChildAt(index));

                // The slideshow's children are cleaned before its own destroy runs; the banner
                // below is handled the same way.
                destroy(inlineSlideshowView);

                inlineSlideshowView.destroy();
            } else if (viewTree.getChildAt(index) instanceof EasyDfpParallaxBannerView) {
                EasyDfpParallaxBannerView parallaxBannerView = ((EasyDfpParallaxBannerView) viewTree.getChildAt(index));

                destroy(parallaxBannerView);

                parallaxBannerView.destroy();
            } else if (viewTree.getChildAt(index) instanceof NativeAdView) {
                ((NativeAdView) viewTree.getChildAt(index)).destroy();
            } else if (viewTree.getChildAt(index) instanceof AdManagerAdView) {
                ((AdManagerAdView) viewTree.getChildAt(index)).destroy();
            } else if (viewTree.getChildAt(index) instanceof ViewGroup) {
                // This generic branch comes last because WebView, the slideshow and the banner are
                // view groups too, so checking it earlier would skip their destroy calls.
                destroy((ViewGroup) viewTree.getChildAt(index));
            }
        }
    }
}
