/*
 * A view model for one native ad. It exposes the ad's text and image fields to a layout and
 * handles clicks on the call to action. The ad must be attached through build, because every
 * getter reads it directly.
 */
package com.gardenor.puresocle.ui.viewmodel.ads.smart;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.gardenor.core.deeplink.exceptions.DeepLinkingException;
import com.gardenor.core.deeplink.manager.DeepLinkingManager;
import com.gardenor.puresocle.data.ads.smart.SmartNativeAdResponse;
import com.gardenor.puresocle.mvvm.BaseViewModel;

public class SmartAdItemVM extends BaseViewModel {

    private SmartNativeAdResponse mAd;

    public String getHeadline() {
        return mAd.articleTitle;
    }

    public String getCallToAction() {
        return mAd.callToAction;
    }

    public boolean hasPicture() {
        return mAd.image != null;
    }

    public void onClickCallToAction() {
        // The hit counter is updated before the URL opens, so it runs even if opening fails.
        mAd.hitUrlCounter();
        try {
            // openInside() is passed to the resolver to choose how the click URL is opened.
            DeepLinkingManager.get().getDeepLinkingResolver().openFromUri(getContext(), Uri.parse(mAd.getClickUrl()), mAd.openInside());
        } catch (DeepLinkingException e) {
            Log.w("SmartAdItemVM", "Could not open ad click url: " + mAd.getClickUrl(), e);
        }
    }

    public String getPicture() {
        return mAd.image;
    }

    public String getSponso() {
        return mAd.sponsorMention;
    }

    public String getBody() {
        return mAd.description;
    }

    /*
    Construct
     */
    protected SmartAdItemVM(Context context) {
        super(context);
    }

    /**
     * Use this instead of the constructor, since it is the only place mAd is set.
     */
    public static SmartAdItemVM build(Context context, SmartNativeAdResponse ad) {
        SmartAdItemVM vm = new SmartAdItemVM(context);
        vm.mAd = ad;
        return vm;
    }
}
