/*
 * A Smart interstitial manager whose view is replaced by EasySASInterstitialView. That view adds
 * link overriding, an open listener and a close status that is reported once per display. The
 * manager passes the listener and handler setters on to the view, and close() only detaches them.
 * Inside the view, open, addCloseButton, addCloseArea, the back key and reset each overwrite
 * mStatus, and closeImpl hands the last value to onClose.
 */
package com.gardenor.core.ads.smart.views;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.smartadserver.android.library.headerbidding.SASBiddingAdResponse;
import com.smartadserver.android.library.model.SASAdPlacement;
import com.smartadserver.android.library.model.SASNativeVideoAdElement;
import com.smartadserver.android.library.ui.SASInterstitialManager;
import com.gardenor.core.ads.smart.interfaces.EasySASAdClickHandler;
import com.gardenor.core.ads.smart.interfaces.EasySASAdOpenListener;
import com.gardenor.core.ads.smart.interfaces.IEasyCustomSASAdView;
import com.gardenor.util.network.NetworkUtil;

public class EasySASInterstitialManager extends SASInterstitialManager {

    public EasySASInterstitialManager(Context context, SASAdPlacement adPlacement) {
        super(context, adPlacement);
    }

    public EasySASInterstitialManager(Context context, SASBiddingAdResponse biddingAdResponse) {
        super(context, biddingAdResponse);
    }

    @Override
    protected InterstitialView createInterstitialView(Context context) {
        // Every interstitial view the base class creates is of this type, and the cast in
        // getInterstitialView depends on that.
        return new EasySASInterstitialView(context);
    }

    @Override
    public EasySASInterstitialView getInterstitialView() {
        return (EasySASInterstitialView) super.getInterstitialView();
    }

    public void setAdOpenListener(EasySASInterstitialOpenListener onOpenListener) {
        getInterstitialView().setAdOpenListener(onOpenListener);
    }

    public void setAdClickHandler(EasySASAdClickHandler<EasySASInterstitialView> easySASAdClickHandler) {
        getInterstitialView().setAdClickHandler(easySASAdClickHandler);
    }

    public void close() {
        // Detaches the listener and the handler only; it does not call the base close.
        getInterstitialView().clearListeners();
    }

    public interface EasySASInterstitialOpenListener extends EasySASAdOpenListener {

        /**
         * Receives the view and the last status value set before it closed.
         */
        void onClose(InterstitialView interstitialView, int status);
    }

    public class EasySASInterstitialView extends InterstitialView implements IEasyCustomSASAdView {

        private static final String TAG = "EasySASInterstitialView";
        private EasySASInterstitialOpenListener mOnOpenListener;
        // Close status reported to the listener
        private int mStatus = 3;
        /**
         * Guards closeImpl so that onClose fires at most once until reset clears the flag.
         */
        private boolean mClosed = false;
        private EasySASAdClickHandler<EasySASInterstitialView> mAdClickHandler;
        private boolean mOverrideInitCalled;

        public EasySASInterstitialView(Context context) {
            super(context);
        }

        public void setAdOpenListener(EasySASInterstitialOpenListener onOpenListener) {
            this.mOnOpenListener = onOpenListener;
        }

        public void setAdClickHandler(EasySASAdClickHandler<EasySASInterstitialView> easySASAdClickHandler) {
            this.mAdClickHandler = easySASAdClickHandler;
        }

        @Override
        public void beforeOpen() {
            // Records the click and the impression the same way as the banner view's beforeOpen,
            // and sets mOverrideInitCalled for open to check.
            NetworkUtil.hit(mCurrentAdElement.getClickPixelUrl());
            markAdOpened();
            fireImpressionPixels();

            // Collapse the container if configured (close on click)
            if (mCurrentAdElement.isCloseOnClick()) {
                collapse();
                if (mCurrentAdElement instanceof SASNativeVideoAdElement)
                    dismissStickyMode(false);
            } else {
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
            // Opening sets the status to 1 before the URL is resolved.
            mStatus = 1;
            if ("sas:click".equals(url))
                url = mCurrentAdElement.getClickUrl();

            boolean shouldOverride = mAdClickHandler != null && mAdClickHandler.shouldOverrideLink(this, url, true);
            if (shouldOverride) {
                // Only logs when the handler overrides a link without beforeOpen having been
                // called; the flag is then cleared.
                if (!mOverrideInitCalled) {
                    Log.e(TAG, "beforeOpen() should be called if url handling is overriden");
                }
                mOverrideInitCalled = false;
            } else {
                super.open(url);
            }

            if (mOnOpenListener != null) {
                mOnOpenListener.onOpened(url);
            }
        }

        public void setStatus(int status) {
            this.mStatus = status;
        }

        @Override
        public void closeImpl() {
            super.closeImpl();
            // The base close runs every time; only the listener call is limited to one per
            // display.
            if (!mClosed) {
                mClosed = true;
                if (mOnOpenListener != null)
                    mOnOpenListener.onClose(this, mStatus);
            }
        }

        public View.OnClickListener getDispatchClickListener(final View.OnClickListener closeListener) {
            // Returns the listener unchanged; both close controls pass their listener through this
            // method.
            return closeListener;
        }

        @Override
        public void addCloseButton(final OnClickListener listener) {
            // Adding a close button sets status 2, and any later close area, back key or open
            // overwrites it; for example, a close button followed by a back press reports 5.
            mStatus = 2;
            super.addCloseButton(getDispatchClickListener(listener));
        }

        @Override
        public void addCloseArea(final OnClickListener listener) {
            // A close area sets status 3, the same value as the field default and reset.
            mStatus = 3;
            super.addCloseArea(getDispatchClickListener(listener));
        }

        @Override
        public boolean onKeyPreIme(int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    // Status 5 is recorded only on the back key's down event and only while a
                    // listener is set; the key is always passed on to the base class.
                    if (mOnOpenListener != null)
                        mStatus = 5;
                }
            }
            return super.onKeyPreIme(keyCode, event);
        }

        @Override
        public void reset() {
            // Opens the once-only guard again and restores the default status for the next
            // display.
            super.reset();
            mClosed = false;
            mStatus = 3;
        }

        @Override
        public void onDestroy() {
            // Detaches the listener and the handler before the base teardown runs.
            clearListeners();
            super.onDestroy();
        }

        protected void clearListeners() {
            setAdOpenListener(null);
            setAdClickHandler(null);
        }
    }
}
