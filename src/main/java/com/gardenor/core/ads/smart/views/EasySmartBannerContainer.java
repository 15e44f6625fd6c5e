/*
 * A banner container that tries its child banner views in order, pairing child i with args[i],
 * until one loads. Each attempt goes through an EasySmartBannerAdapter. When the adapter reports
 * no banner, its callback tries the next index, and running out of children or args ends with
 * onNoBannerToLoad(null). The container remembers the last loaded view so that a later load of a
 * different banner closes it. Close, configuration changes and destroy are passed to the adapter
 * for each SASBannerView child.
 */
package com.gardenor.core.ads.smart.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import com.smartadserver.android.library.ui.SASBannerView;
import com.gardenor.core.ads.interfaces.EasyBannerArgs;
import com.gardenor.core.ads.interfaces.EasyBannerListener;
import com.gardenor.core.ads.smart.adapters.EasySmartBannerAdapter;
import com.gardenor.core.ads.smart.interfaces.EasySASAdClickHandler;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.core.ads.views.EasyBannerContainer;

public class EasySmartBannerContainer extends EasyBannerContainer {

    private static final String TAG = "SmartBannerContainer";
    private EasySmartBannerAdapter mAdapter;
    /**
     * The banner most recently reported as loaded; it is closed when another child loads.
     */
    private EasySASBannerView mLastLoadedView;

    public EasySmartBannerContainer(Context context) {
        super(context);
        commonInit(context);
    }

    public EasySmartBannerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        commonInit(context);
    }

    public EasySmartBannerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        commonInit(context);
    }

    private void commonInit(Context context) {
        // Every constructor creates the adapter, so mAdapter is set before any load.
        mAdapter = new EasySmartBannerAdapter(context);
    }

    public void setAdClickHandler(EasySASAdClickHandler<EasySASBannerView> adClickHandler) {
        if (mAdapter != null) {
            mAdapter.setAdClickHandler(adClickHandler);
        }
    }

    @Override
    public void loadBanners(final EasyBannerListener bannerListener, final EasyBannerArgs... args) {
        // Starts the chain at the first child.
        loadBanners(0, bannerListener, args);
    }

    private void loadBanners(final int index, final EasyBannerListener bannerListener, final EasyBannerArgs... args) {
        // Ends the chain when args is null or when the index passes either the child count or the
        // args length; the listener then gets onNoBannerToLoad(null).
        if (index >= getChildCount() || args == null || index >= args.length) {
            if (bannerListener != null)
                bannerListener.onNoBannerToLoad(null);
        } else {

            View child = getChildAt(index);
            EasyBannerArgs arg = args[index];
            // A child that is not an SASBannerView, or args that are not EasySmartArgs, are
            // skipped. Example: with children [SASBannerView, TextView] and args [a, b], if a
            // yields no banner, index 1 is skipped and index 2 ends the chain.
            if (!(child instanceof SASBannerView) || !(arg instanceof EasySmartArgs)) {
                loadBanners(index + 1, bannerListener, args);
            } else {
                SASBannerView loader = (SASBannerView) child;
                EasySmartArgs smartArgs = (EasySmartArgs) arg;
                mAdapter.loadBanner(loader, smartArgs, new EasyBannerListener() {
                    @Override
                    public void onBannerLoaded(View bannerView) {
                        // Closes the previous banner only when a different view loads, so
                        // reloading the same view keeps it open.
                        if (mLastLoadedView != null && mLastLoadedView != bannerView) {
                            mAdapter.closeBanner(mLastLoadedView);
                        }
                        // The cast assumes the adapter reports an EasySASBannerView.
                        mLastLoadedView = (EasySASBannerView) bannerView;
                        if (bannerListener != null) {
                            bannerListener.onBannerLoaded(bannerView);
                        }
                    }

                    @Override
                    public void onBannerError(View bannerView, Throwable throwable) {
                        // Errors are passed on to the listener without moving to the next child.
                        if (bannerListener != null) {
                            bannerListener.onBannerError(bannerView, throwable);
                        }
                    }

                    @Override
                    public void onNoBannerToLoad(View bannerView) {
                        // A no-ad result moves on to the next pairing instead of being passed to
                        // the listener.
                        loadBanners(index + 1, bannerListener, args);
                    }

                    @Override
                    public void onBannerClicked(View bannerView) {
                        if (bannerListener != null) {
                            bannerListener.onBannerClicked(bannerView);
                        }
                    }

                    @Override
                    public void onBannerEvent(View bannerView, String adType, String message) {
                        if (bannerListener != null) {
                            bannerListener.onBannerEvent(bannerView, adType, message);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void close() {
        // Closes each SASBannerView child through the adapter and skips other views.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof SASBannerView))
                continue;
            SASBannerView easyBanner = (SASBannerView) child;
            mAdapter.closeBanner(easyBanner);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof SASBannerView))
                continue;
            SASBannerView easyBanner = (SASBannerView) child;
            // Passes the new configuration to the adapter for each banner child.
            mAdapter.onConfigurationChanged(easyBanner, configuration);
        }
    }

    @Override
    public void onDestroy() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof SASBannerView))
                continue;
            SASBannerView easyBanner = (SASBannerView) child;
            // Only SASBannerView children are handed to the adapter for teardown.
            mAdapter.onDestroy(easyBanner);
        }
    }
}
