// Stand-in for the Zoomy library (com.ablanco.zoomy.Zoomy): a registered view grows with a pinch,
// up to 3x, and springs back when the fingers lift; the listener hears when a zoom starts and ends.
package com.ablanco.zoomy;

import android.app.Activity;
import android.view.ScaleGestureDetector;
import android.view.View;

public class Zoomy {
    private static final float MAX_SCALE = 3f;

    /** Stops zooming the view. */
    public static void unregister(View view) {
        view.setOnTouchListener(null);
    }

    public static class Builder {
        private final Activity mActivity;
        private View mTarget;
        private ZoomListener mZoomListener;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder target(View target) {
            mTarget = target;
            return this;
        }

        public Builder zoomListener(ZoomListener listener) {
            mZoomListener = listener;
            return this;
        }

        /** Makes the target zoomable; a gone activity or no target leaves it as it is. */
        public void register() {
            final View target = mTarget;
            if (mActivity == null || target == null) {
                return;
            }
            final ZoomListener listener = mZoomListener;
            final ScaleGestureDetector detector = new ScaleGestureDetector(mActivity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScaleBegin(ScaleGestureDetector d) {
                    if (listener != null) {
                        listener.onViewStartedZooming(target);
                    }
                    return true;
                }

                @Override
                public boolean onScale(ScaleGestureDetector d) {
                    float scale = Math.max(1f, Math.min(MAX_SCALE, target.getScaleX() * d.getScaleFactor()));
                    target.setScaleX(scale);
                    target.setScaleY(scale);
                    return true;
                }

                @Override
                public void onScaleEnd(ScaleGestureDetector d) {
                    target.animate().scaleX(1f).scaleY(1f).start();
                    if (listener != null) {
                        listener.onViewEndedZooming(target);
                    }
                }
            });
            target.setOnTouchListener((v, event) -> {
                detector.onTouchEvent(event);
                // A view that takes no clicks keeps the gesture by taking its first touch.
                return detector.isInProgress() || event.getPointerCount() > 1 || !v.isClickable();
            });
        }
    }
}
