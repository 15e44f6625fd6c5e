/*
 * Holds one AdMob native ad in a public field.
 */
package com.gardenor.puresocle.data.ads.admob;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdMobNativeAdResponse  {
    public NativeAd ad;
}
