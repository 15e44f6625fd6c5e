/*
 * Extends the ad SDK's native ad media view so that its video can follow the device's physical
 * rotation while it plays full screen. enableRotationOnFullScreen installs a banner listener that
 * owns an orientation sensor listener. Entering full screen saves the activity's requested
 * orientation and starts the sensor. Each sensor reading maps the angle to portrait or one of the
 * two landscapes and requests it. Leaving full screen stops the sensor and puts the saved
 * orientation back, and nothing of this happens until enableRotationOnFullScreen is called.
 */
package com.gardenor.core.ads.views;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.OrientationEventListener;

import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASBannerView;
import com.smartadserver.android.library.ui.SASNativeAdMediaView;
import com.gardenor.util.context.ContextUtil;

public class EasySASNativeAdMediaView extends SASNativeAdMediaView {
    public EasySASNativeAdMediaView(Context context) {
        super(context);
    }

    public EasySASNativeAdMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableRotationOnFullScreen() {
        setBannerListener(new SASBannerView.BannerListener() {
            // Kept between sensor updates: between 135 and 225 degrees the last value is reused
            int newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            // Holds the requested orientation saved on entering full screen, which is restored on
            // leaving it; inside onOrientationChanged the same name refers to the sensor angle
            // parameter instead of this field.
            int orientation;
            // Resolved once from the view's context when the listener is created; both the sensor
            // callback and the video events act on this one activity.
            Activity activity = ContextUtil.toActivity(getContext());
            OrientationEventListener mOrientationEventListener = new OrientationEventListener(getContext()) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Angles are in degrees, for example: 100 gives reverse landscape, 270 gives
                    // landscape, 180 keeps the previous choice, and 20 or 330 gives portrait.
                    if (orientation <= 315 && orientation > 45) {
                        if (orientation <= 135)
                            newOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        else if (orientation > 225 && orientation <= 315)
                            newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    } else
                        newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    // A change is requested only when the value differs, so repeated readings in
                    // the same range do not reissue the request.
                    if (activity.getRequestedOrientation() != newOrientation)
                        activity.setRequestedOrientation(newOrientation);
                }
            };

            @Override
            public void onBannerAdLoaded(SASBannerView bannerView, SASAdElement loadedAd) {

            }

            @Override
            public void onBannerAdFailedToLoad(SASBannerView bannerView, Exception e) {

            }

            @Override
            public void onBannerAdClicked(SASBannerView bannerView) {

            }

            @Override
            public void onBannerAdExpanded(SASBannerView bannerView) {

            }

            @Override
            public void onBannerAdCollapsed(SASBannerView bannerView) {

            }

            @Override
            public void onBannerAdClosed(SASBannerView bannerView) {

            }

            @Override
            public void onBannerAdResized(SASBannerView bannerView) {

            }

            @Override
            public void onBannerAdVideoEvent(SASBannerView bannerView, int eventType) {
                // Video event types other than 9 and 10 fall through the switch and change
                // nothing.
                switch (eventType) {
                    case 9: // entering full screen
                        // Saved before the sensor can change the orientation, so that leaving full
                        // screen can return to the orientation the activity had before.
                        orientation = activity.getRequestedOrientation();
                        mOrientationEventListener.enable();
                        break;
                    case 10: // leaving full screen
                        // The sensor is stopped first, so its readings no longer drive the
                        // orientation once the saved value is restored.
                        mOrientationEventListener.disable();
                        if (activity.getRequestedOrientation() != orientation)
                            activity.setRequestedOrientation(orientation);
                        break;
                }
            }
        });
    }
}
