/*
 * Holds a discovery ad response that Gson fills from the "image" and "openInside" fields. When
 * drawing starts, it runs the inherited pixel print. On a click, it runs the inherited URL
 * counter, then opens the click URL with an external view intent or through the registered
 * deep-linking resolver.
 */
package com.gardenor.core.ads.discovery.models;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.gardenor.core.ads.smart.models.EasyBasicSmartResponse;
import com.gardenor.core.deeplink.exceptions.DeepLinkingException;
import com.gardenor.core.deeplink.manager.DeepLinkingManager;

public class EasySmartDiscovery extends EasyBasicSmartResponse implements IEasyDiscovery {

    private static final String LOG_TAG = EasySmartDiscovery.class.getSimpleName();

    @SerializedName("image")
    private String mImage;

    @SerializedName("openInside")
    private int mOpenInside;

    @Override
    public String getImageURL() {
        return mImage;
    }

    public boolean isOpenInside() {
        return mOpenInside == 1;
    }

    @Override
    public void onStartDrawing() {
        pixelPrint();
    }

    @Override
    public void onClick(Context context) {
        // The counter is hit before the URL check, so clicks with an empty URL still count.
        hitUrlCounter();

        String url = getClickUrl();

        if (TextUtils.isEmpty(url)) return;

        // If the provided URL is an external link and the hyperlink has to open outside.
        if (url.startsWith("http") && !isOpenInside()) {
            // An http or https URL with openInside not 1 goes to a plain ACTION_VIEW intent.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        // Otherwise, we look for a deep linking handler.
        else if (DeepLinkingManager.get().hasDeepLinkingResolver()) {
            // Reached by non-http URLs or when openInside is 1; without a resolver the click does
            // nothing more.
            try {
                DeepLinkingManager.get().getDeepLinkingResolver().openFromUri(context, Uri.parse(url), isOpenInside());
            } catch (DeepLinkingException e) {
                Log.e(LOG_TAG, "Could not open deep buttonParams: " + e.getUri());
            }
        }
    }

    @Override
    public String toString() {
        return "Discovery{" +
                "super.toString='" + super.toString() + '\'' +
                ", image='" + mImage + '\'' +
                ", openInside=" + mOpenInside +
                '}';
    }
}
