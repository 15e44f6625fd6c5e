/*
 * Drives one ad banner container and reacts to its callbacks. Construction either wraps a given
 * container or creates a DFPBannerContainer and inserts it as the parent's first child. loadBanner
 * then asks the container to load with the stored DFP args, passing this object as listener.
 * Clicks become an analytics event carrying source, and banner events are forwarded to AppUtil as
 * deeplinks.
 */
package com.gardenor.puresocle.delegate;

import android.view.View;
import android.view.ViewGroup;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.interfaces.EasyBannerListener;
import com.gardenor.core.ads.views.EasyBannerContainer;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.utils.AppUtil;
import com.gardenor.puresocle.views.ads.DFPBannerContainer;

import java.lang.ref.WeakReference;

public class BannerDelegate implements EasyBannerListener {
    /**
     * Held weakly, so this delegate does not keep the view reachable; each method re-reads get()
     * and does nothing once it returns null.
     */
    private final WeakReference<EasyBannerContainer> mBannerContainerRef;
    private EasyDfpBannerArgs mEasyDfpArgs;

    private String source;

    public BannerDelegate(EasyBannerContainer view, String source) {
        mBannerContainerRef = new WeakReference<>(view);
        this.source = source;
    }

    public BannerDelegate(ViewGroup parent, String source) {
        this(createBannerContainer(parent), source);
        this.source = source;
        if (mBannerContainerRef.get() != null) {
            // Index 0 places the banner before any children the parent already has.
            parent.addView(mBannerContainerRef.get(), 0);
        }
    }

    public BannerDelegate(ViewGroup parent, EasyDfpBannerArgs easyDfpArgs, String source) {
        this(parent, source);
        mEasyDfpArgs = easyDfpArgs;
        // Only this constructor applies the app version target; args supplied later through
        // setDfpArgs do not pass through this call.
        AdHelper.INSTANCE.addAppVersionTarget(easyDfpArgs);
    }

    private static EasyBannerContainer createBannerContainer(ViewGroup parent) {
        DFPBannerContainer view = new DFPBannerContainer(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setDfpArgs(EasyDfpBannerArgs args) {
        mEasyDfpArgs = args;
    }

    public void loadBanner() {
        if (mBannerContainerRef.get() != null) {
            // mEasyDfpArgs is still null here unless the three-argument constructor or setDfpArgs
            // supplied args.
            mBannerContainerRef.get().loadBanners(this, mEasyDfpArgs);
        }
    }

    public void onDestroy() {
        if (mBannerContainerRef.get() != null) {
            mBannerContainerRef.get().onDestroy();
        }
    }

    public void close() {
        if (mBannerContainerRef.get() != null) {
            mBannerContainerRef.get().close();
        }
    }

    @Override
    public void onBannerLoaded(View bannerContainer) {
    }

    @Override
    public void onNoBannerToLoad(View bannerContainer) {
    }

    @Override
    public void onBannerError(View bannerContainer, Throwable throwable) {
    }

    @Override
    public void onBannerClicked(View bannerContainer) {
        // Custom dimension 53 is set to the source string given at construction.
        TagManager.ga().event(Category.CRM, "Clic_Pub").customDimens(53, source).label("Clic_Pub").tag();
    }

    @Override
    public void onBannerEvent(View bannerContainer, String name, String data) {
        AppUtil.openAppEventDeeplink(bannerContainer.getContext(), name, data);
    }
}
