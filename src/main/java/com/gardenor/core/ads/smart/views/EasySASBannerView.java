/*
 * A Smart banner view that lets an EasySASAdClickHandler take over click links while still
 * recording the click and the impression and notifying an open listener. A handler that overrides
 * a link is expected to call beforeOpen first, and open checks this through the
 * mOverrideInitCalled flag.
 */
package com.gardenor.core.ads.smart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.smartadserver.android.library.model.SASNativeVideoAdElement;
import com.smartadserver.android.library.ui.SASBannerView;
import com.gardenor.core.ads.smart.interfaces.EasySASAdClickHandler;
import com.gardenor.core.ads.smart.interfaces.EasySASAdOpenListener;
import com.gardenor.core.ads.smart.interfaces.IEasyCustomSASAdView;
import com.gardenor.util.network.NetworkUtil;

public class EasySASBannerView extends SASBannerView implements IEasyCustomSASAdView {

    private static final String TAG = "EasySASBannerView";
    private EasySASAdOpenListener mOnOpenListener;
    private EasySASAdClickHandler<EasySASBannerView> mAdClickHandler;
    /**
     * Set by beforeOpen and cleared by open, but cleared only when the handler overrides the link.
     */
    private boolean mOverrideInitCalled;

    public EasySASBannerView(final Context context) {
        super(context);
    }

    public EasySASBannerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnOpenListener(EasySASAdOpenListener onOpenListener) {
        this.mOnOpenListener = onOpenListener;
    }

    public void setAdClickHandler(EasySASAdClickHandler<EasySASBannerView> easySASAdClickHandler) {
        this.mAdClickHandler = easySASAdClickHandler;
    }

    @Override
    public void beforeOpen() {
        // Records the click and the impression before deciding whether the ad collapses or stays
        // expanded.
        NetworkUtil.hit(mCurrentAdElement.getClickPixelUrl());
        markAdOpened();
        fireImpressionPixels();

        // Collapse the container if configured (close on click)
        if (mCurrentAdElement.isCloseOnClick()) {
            collapse();
            if (mCurrentAdElement instanceof SASNativeVideoAdElement)
                dismissStickyMode(false);
        } else {
            // When the ad stays open, the close button shows at once and any MRAID video player is
            // released.
            setCloseButtonAppearanceDelay(0);
            getMRAIDController().setExpandUseCustomCloseProperty(getMRAIDController().isUseCustomClose());
            // updates the close button of the expanded to be ready when needed
            closeButton.updateCountDownValue(true);

            // stop playing video
            if (mAdViewController.mMRAIDVideoController != null) {
                mAdViewController.mMRAIDVideoController.releasePlayer();
            }
        }
        mOverrideInitCalled = true;
    }

    @Override
    public final void open(String url) {
        // The "sas:click" placeholder is replaced by the ad's click URL before the handler or the
        // listener see it.
        if ("sas:click".equals(url))
            url = mCurrentAdElement.getClickUrl();

        boolean shouldOverride = mAdClickHandler != null && mAdClickHandler.shouldOverrideLink(this, url, true);
        if (shouldOverride) {
            if (!mOverrideInitCalled) {
                // Only logs here; the overridden link is still reported to the listener below.
                Log.e(TAG, "beforeOpen() should be called if url handling is overriden");
            }
            mOverrideInitCalled = false;
        } else {
            super.open(url);
        }

        // The listener gets the resolved URL whether or not the handler took over.
        if (mOnOpenListener != null) {
            mOnOpenListener.onOpened(url);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the listener and the handler before the base class tears down the view.
        mOnOpenListener = null;
        mAdClickHandler = null;
        super.onDestroy();
    }
}
