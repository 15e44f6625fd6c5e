package com.batch.android.y;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.OvershootInterpolator;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * A touch listener for a View that attaches itself as a
 * {@link com.batch.android.e0.b.a Delegate}.
 */
public class b implements GestureDetector.OnGestureListener, com.batch.android.e0.b.a {

    /**
     * The duration, in ms, of the fallback animation back to the original position.
     */
    private static final long FALLBACK_ANIMATION_DURATION = 500;

    /**
     * The duration of the alpha animation when a view scales up or down because we're dragging it
     * up way too much.
     */
    private static final long ALPHA_ANIMATION_DURATION = 200;

    /**
     * The alpha value when the view is too small. It's like disabling it.
     */
    private static final float SHRUNK_ALPHA = 0.6f;
    /**
     * When we're dragging the view, what's the ratio between the drag amount and the view movement.
     */
    private static final float DRAG_MOVEMENT_RATIO = 0.4f;
    /**
     * How much the view shrinks per pixel dragged.
     */
    private static final float SHRINK_PER_PIXEL = 0.0002f;
    /**
     * The minimal scale we will ever apply to this view. Lower than that, we're just annoying.
     */
    private static final float MIN_SCALE = 0.85f;
    /**
     * The scale value where the view should fade out.
     */
    private static final float FADE_SCALE_THRESHOLD = 0.96f;
    /**
     * How many pixel per second do we need to fling before we trigger a swipe.
     */
    private static final float SWIPE_VELOCITY_THRESHOLD = 1500;

    /**
     * The Spring stiffness when we animate back to position.
     */
    private static final float SPRING_STIFFNESS = 800.f;

    /**
     * Our gesture detector.
     */
    private GestureDetector gestureDetector;

    /**
     * The minimum necessary movement to "trigger" the drag
     */
    private int touchSlop;

    /**
     * Is the view smaller than expected?
     */
    private boolean shrunk;

    /**
     * Are we allowed to swipe horizontally as well?
     */
    private boolean horizontalSwipeAllowed;

    /**
     * Are we dragging the view?
     */
    private boolean dragging;

    /**
     * Where is our view?
     */
    private View view;
    /**
     * Where is our original anchor point ?
     */
    private float anchorX = 0f;
    private float anchorY = 0f;

    /**
     * Where was the last down event?
     */
    private float lastDownX = 0f;
    private float lastDownY = 0f;

    /**
     * Notified when the swipe is triggered
     */
    private a swipeListener;

    private Vibrator vibrator;

    /**
     * Are Spring animations available?
     */
    private boolean springsAvailable;

    /**
     * We might have several animations, each animation can be spring or object.
     */
    private Object[] runningAnimations;

    public b(Context ctx, boolean horizontal) {
        gestureDetector = new GestureDetector(ctx, this);
        touchSlop = ViewConfiguration.get(ctx).getScaledTouchSlop();
        shrunk = false;
        vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        try {
            // Touch the spring animation classes to check that they are available
            DynamicAnimation.ViewProperty prop = DynamicAnimation.TRANSLATION_X;
            Class.forName("androidx.dynamicanimation.animation.SpringAnimation");

            springsAvailable = true;
        } catch (ClassNotFoundException ex) {
            springsAvailable = false;
        }
        this.horizontalSwipeAllowed = horizontal;
    }

    /**
     * Do we have to fade the view because we pulled it too much?
     */
    private void updateFade() {
        // Dims to 0.6 while shrunk and restores full alpha otherwise, with a buzz each time.
        view.animate()
            .alpha(shrunk ? SHRUNK_ALPHA : 1)
            .setDuration(ALPHA_ANIMATION_DURATION)
            .start();
        vibrate();
    }

    /**
     * Spring back to original position
     */
    private void springBack() {
        // Springs are used only if their classes were found. Otherwise the overshoot tween is
        // used.
        if (springsAvailable) {
            SpringForce positionForce = new SpringForce(0f).setDampingRatio(0.5f)
                .setStiffness(SPRING_STIFFNESS);
            SpringForce scaleForce = new SpringForce(1f).setDampingRatio(0.5f)
                .setStiffness(SPRING_STIFFNESS);
            SpringAnimation translationX = new SpringAnimation(view, DynamicAnimation.TRANSLATION_X, 0f);
            translationX.setSpring(positionForce);
            SpringAnimation translationY = new SpringAnimation(view, DynamicAnimation.TRANSLATION_Y, 0f);
            translationY.setSpring(positionForce);
            SpringAnimation scaleX = new SpringAnimation(view, DynamicAnimation.SCALE_X, 1f).setSpring(scaleForce);
            SpringAnimation scaleY = new SpringAnimation(view, DynamicAnimation.SCALE_Y, 1f).setSpring(scaleForce);
            scaleX.start();
            scaleY.start();
            // The translation and scale animations are kept so they can be cancelled
            this.runningAnimations = new Object[] {translationX, translationY, scaleX, scaleY};
            translationX.start();
            translationY.start();
        } else {
            springBackWithAnimator();
        }
    }

    /**
     * Backup version of the animation for springing back
     */
    private void springBackWithAnimator() {
        float startX = view.getTranslationX();
        // A one-element array, so cancelAnimations() can cancel this animator and the spring pair the same way.
        Object[] oldAnimators = new Object[1];
        oldAnimators[0] = ObjectAnimator.ofPropertyValuesHolder(view,
            PropertyValuesHolder.ofFloat("translationX", startX, 0f),
            PropertyValuesHolder.ofFloat("translationY", view.getTranslationY(), 0f),
            PropertyValuesHolder.ofFloat("scaleX", view.getScaleX(), 1f),
            PropertyValuesHolder.ofFloat("scaleY", view.getScaleY(), 1f));
        ObjectAnimator animator = (ObjectAnimator) oldAnimators[0];
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(FALLBACK_ANIMATION_DURATION);
        // Auto-cancel stops other ObjectAnimators on this view that animate the same properties.
        animator.setAutoCancel(true);
        animator.start();
        this.runningAnimations = oldAnimators;
    }

    /**
     * Vibrate whenever we transition onto/from a scaled view
     */
    private void vibrate() {
        int vibrationDuration = 25; // ms
        // Vibrator#vibrate is deprecated in O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(vibrationDuration, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(vibrationDuration);
        }
    }

    /**
     * Add us as a touch listener
     * @param delegator The touch delegator that will delegate our touches
     */
    public void a(com.batch.android.e0.b delegator, View v) {
        // The view must be set here before any touch arrives, since every handler uses view.
        delegator.setTouchEventDelegate(this);
        view = v;
    }

    /**
     * Trigger a swipe event.
     */
    public void b() {
        // The listener is optional, so a swipe without one does nothing.
        if (swipeListener != null) {
            swipeListener.e();
        }
    }

    /*
     * Is called each time a fling event is sent
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
            b();
        } else if (horizontalSwipeAllowed && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
            b();
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    /**
     * Is `val` far enough from `anchor` to trigger the drag event.
     */
    private boolean isBeyondTouchSlop(float val, float anchor) {
        // Strictly greater, so moving exactly the slop distance does not start a drag.
        return Math.abs(val - anchor) > touchSlop;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
        // Ignored
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        // Ignored
    }

    /**
     * Pass a swipeListener to know when the user has dragged too much the view
     */
    public void a(a swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Start dragging the view.
     */
    private void startDrag(float x, float y) {
        // Resets the shrunk state, sets the anchor and cancels any return animation before the new
        // drag moves the view.
        shrunk = false;
        anchorX = x;
        anchorY = y;
        cancelAnimations();
    }

    /**
     * Cancel the running animations, if any.
     */
    private void cancelAnimations() {
        if (runningAnimations == null) {
            return;
        }
        for(Object animator : runningAnimations) {
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).cancel();
            } else if (springsAvailable && animator instanceof DynamicAnimation) {
                ((DynamicAnimation) animator).cancel();
            }
        }
        runningAnimations = null;
    }

    /*
     * Single Touch Listener
     */
    @Override
    public boolean a(MotionEvent event, com.batch.android.e0.b touchDelegator) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Store what we hit first
                lastDownX = event.getX();
                lastDownY = event.getY();
                // FALL THROUGH
            case MotionEvent.ACTION_MOVE:
                // Once dragging, every later event is intercepted until UP or CANCEL clears dragging.
                if (dragging) {
                    return true;
                }
                // Interception is judged from the DOWN point, and the drag anchor is set there
                // too. Horizontal movement counts only when horizontalSwipeAllowed is set.
                if (isBeyondTouchSlop(event.getY(), lastDownY)) {
                    startDrag(lastDownX, lastDownY);
                    return true;
                }
                if (horizontalSwipeAllowed && isBeyondTouchSlop(event.getX(), lastDownX)) {
                    startDrag(lastDownX, lastDownY);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Falls through to default, so UP and CANCEL are never intercepted.
                dragging = false;
            default:
                return false;
        }
    }

    /*
     * Handle our views touches.
     * `sendCancel` tells whether a cancel event should be sent to the delegator once we start dragging.
     */
    @Override
    public boolean a(MotionEvent event, com.batch.android.e0.b touchDelegator, boolean sendCancel) {
        // Until the drag starts, touches still reach the delegator. Once dragging is set, the delegator
        // stops receiving them.
        if (!dragging) {
            touchDelegator.a(event);
        }

        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                if (!dragging) {
                    boolean beyondX = isBeyondTouchSlop(moveX, anchorX);
                    boolean beyondY = isBeyondTouchSlop(moveY, anchorY);
                    if (beyondX || beyondY) {
                        /*
                         * We have dragged past the touchslop, we're now dragging the view.
                         */
                        dragging = true;
                        // The synthetic cancel tells the delegator to drop whatever press it was
                        // tracking, now that this listener owns the gesture.
                        if (sendCancel) {
                            MotionEvent cancelEvent = MotionEvent.obtain(event);
                            cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                            touchDelegator.a(cancelEvent);
                        }

                        // Really lame anchor displacement
                        if (beyondX) {
                            // Shifting the anchor by the slop toward the finger keeps the view
                            // from jumping when the drag starts. With anchor 100, slop 16 and
                            // finger at 120, the anchor becomes 116, so the view moves 4 × 0.4 =
                            // 1.6 px instead of 8.
                            anchorX = moveX < anchorX ? anchorX - touchSlop : anchorX + touchSlop;
                        }
                        if (beyondY) {
                            anchorY = moveY < anchorY ? anchorY - touchSlop : anchorY + touchSlop;
                        }
                    } else {
                        // Below the slop, only the gesture detector sees the move, so a fling can
                        // still fire. Translation and scale are left untouched.
                        gestureDetector.onTouchEvent(event);
                        return true;
                    }
                }

                /*
                 * This is what we do to make the view move nice and natural.
                 * It's good enough
                 */
                event.offsetLocation(view.getTranslationX(), view.getTranslationY());
                float xTranslation = event.getX() - anchorX;
                float yTranslation = event.getY() - anchorY;
                float hypothenuse = Math.abs(yTranslation) * -1;
                // Scale is maximum 1
                float scale = Math.min(1, Math.max(MIN_SCALE, (hypothenuse * SHRINK_PER_PIXEL) + 1));
                // A NaN scale skips this move entirely, leaving position and scale as they were.
                if (Float.isNaN(scale)) {
                    break;
                }
                // The shrunk flag makes updateFade() (fade and vibrate) run only when the scale crosses FADE_SCALE_THRESHOLD, not
                // on every move.
                if (scale <= FADE_SCALE_THRESHOLD) {
                    if (!shrunk)
                    {
                        shrunk = true;
                        updateFade();
                    }
                } else {
                    if (shrunk) {
                        shrunk = false;
                        updateFade();
                    }
                }
                if (horizontalSwipeAllowed) {
                    // The view follows the finger at 40%: a 100 px drag moves it 40 px.
                    view.setTranslationX(xTranslation * DRAG_MOVEMENT_RATIO);
                }
                view.setTranslationY(yTranslation * DRAG_MOVEMENT_RATIO);

                view.setScaleX(scale);
                view.setScaleY(scale);
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                springBack();
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // Releasing while shrunk past FADE_SCALE_THRESHOLD counts as a swipe. The view is not sprung back in
                // that case.
                if (shrunk) {
                    b();
                } else {
                    springBack();
                }
                break;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Simple listener for when the swipe is triggered
     */
    public interface a {
        void e();
    }
}
