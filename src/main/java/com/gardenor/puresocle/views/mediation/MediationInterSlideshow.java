/*
 * Hosts an ad banner container from an inflated layout on a black background and reports the
 * outcome to an InterstitialAdListener. loadAds gives the container the shared bannerListener and
 * the arguments built by getBannerArgs. A loaded banner becomes onAdFetched and a missing banner
 * becomes onAdError. A banner error is only logged to Crashlytics, and banner events are opened as
 * app deeplinks. onDestroy drops the listener and destroys every NativeAdView found in the view
 * tree.
 */
package com.gardenor.puresocle.views.mediation;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.google.views.EasyDfpBannerContainer;
import com.gardenor.core.ads.interfaces.EasyBannerListener;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.utils.AppUtil;
import com.gardenor.slideshow.interfaces.InterstitialAdListener;

import java.util.ArrayList;
import java.util.List;

public class MediationInterSlideshow extends FrameLayout {

    private InterstitialAdListener mInterstitialAdListener;

    public MediationInterSlideshow(Context context) {
        this(context, null);
    }

    public MediationInterSlideshow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediationInterSlideshow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The defStyleRes argument is not passed on, so this constructor builds the view the same way
     * as the three-argument one.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MediationInterSlideshow(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * This runs from the constructors. The inflated layout must contain the bannerFluidSlideShow
     * view that loadAds looks up.
     */
    protected void init() {
        setBackgroundColor(Color.BLACK);
        View.inflate(getContext(), R.layout.mediation_inter_article, this);
    }

    /**
     * The view found by id is cast to EasyDfpBannerContainer, so the layout's view with that id
     * must be of that type.
     */
    public void loadAds(boolean mTablet) {
        ((EasyDfpBannerContainer) findViewById(R.id.bannerFluidSlideShow)).loadBanners(bannerListener, getBannerArgs(mTablet));
    }

    /**
     * This is a field initializer, so it exists before init runs, and the same instance serves
     * every loadAds call.
     */
    EasyBannerListener bannerListener = new EasyBannerListener() {
        private final FirebaseCrashlytics mCrashlytics = FirebaseCrashlytics.getInstance();

        @Override
        public void onBannerLoaded(final View view) {
            // The listener is read when the callback fires, so a listener set after loadAds still
            // gets the result, and after onDestroy nulls it the callback does nothing. Any
            // exception the listener throws is swallowed here and does not reach the banner
            // container.
            if (mInterstitialAdListener != null)
                try {
                    mInterstitialAdListener.onAdFetched();
                } catch (Exception e) {

                }
        }

        @Override
        public void onBannerClicked(View v) {

        }

        @Override
        public void onNoBannerToLoad(View v) {
            notifyAdError();
        }

        @Override
        public void onBannerError(View v, Throwable error) {
            // The error is only logged. Unlike onNoBannerToLoad, it does not call onAdError.
            mCrashlytics.log("onNativeAdFailed , Error :" + error.getLocalizedMessage());
        }

        @Override
        public void onBannerEvent(View v, final String eventName, final String eventInfo) {
            AppUtil.openAppEventDeeplink(getContext(), eventName, eventInfo);
        }
    };

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mInterstitialAdListener = listener;
    }

    private void notifyAdError() {
        if (mInterstitialAdListener != null) {
            try {
                mInterstitialAdListener.onAdError();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns null when the target string resource is empty, before any ad arguments are built.
     */
    public EasyDfpBannerArgs getBannerArgs(boolean mTablet) {
        String target = getContext().getString(R.string.dfp_value_target_diapo_banner);

        if (TextUtils.isEmpty(target))
            return null;

        // The default smartphone sizes are copied into a new list, so adding MEDIUM_RECTANGLE
        // leaves the shared default list unchanged.
        List<AdSize> sizes = new ArrayList<>(EasyDfpArgs.defaultSmartphoneBannerAdSizes);

        sizes.add(AdSize.MEDIUM_RECTANGLE);

        EasyDfpBannerArgs easyDfpNativeArgs = AdHelper.INSTANCE.getDfpRecyclerFluidWithBanners(
                getResources().getString(R.string.dfp_ad_unit_diaporama_native), getContext(), target, sizes);
        // Attaches the adapter built from the diaporama rectangle request id. App-version
        // targeting is added afterwards, just before the arguments are returned.
        easyDfpNativeArgs.prebidAdapter(AdHelper.getPrebidAdapter(getContext().getString(R.string.prebid_request_id_diaporama_rectangle)));

        AdHelper.INSTANCE.addAppVersionTarget(easyDfpNativeArgs);

        return easyDfpNativeArgs;
    }

    public void onDestroy() {
        mInterstitialAdListener = null;
        clean(this);
    }

    /**
     * Walks the tree depth-first. A NativeAdView is destroyed and not searched further, other
     * ViewGroups are searched recursively, and plain views are skipped. Views are destroyed rather
     * than removed, so getChildCount stays stable during the loop.
     */
    public void clean(ViewGroup mViewGroup) {
        for (int i = 0; i < mViewGroup.getChildCount(); i++) {
            View view = mViewGroup.getChildAt(i);

            if (view instanceof NativeAdView) {
                ((NativeAdView) view).destroy();
            } else if (view instanceof ViewGroup) {
                clean((ViewGroup) view);
            }
        }
    }
}
