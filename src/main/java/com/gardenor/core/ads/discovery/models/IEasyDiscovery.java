/*
 * Supplies an image URL and handles drawing-start and click callbacks.
 */
package com.gardenor.core.ads.discovery.models;

import android.content.Context;

public interface IEasyDiscovery {

    String getImageURL();

    void onStartDrawing();

    void onClick(Context context);
}
