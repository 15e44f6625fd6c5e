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
    private static final long o = 500;

    /**
     * The duration of the alpha animation when a view scales up or down because we're dragging it
     * up way too much.
     */
    private static final long p = 200;

    /**
     * The alpha value when the view is too small. It's like disabling it.
     */
    private static final float s = 0.6f;
    /**
     * When we're dragging the view, what's the ratio between the drag amount and the view movement.
     */
    private static final float q = 0.4f;
    /**
     * How much the view shrinks per pixel dragged.
     */
    private static final float r = 0.0002f;
    /**
     * The minimal scale we will ever apply to this view. Lower than that, we're just annoying.
     */
    private static final float u = 0.85f;
    /**
     * The scale value where the view should fade out.
     */
    private static final float v = 0.96f;
    /**
     * How many pixel per second do we need to fling before we trigger a swipe.
     */
    private static final float t = 1500;

    /**
     * The Spring stiffness when we animate back to position.
     */
    private static final float w = 800.f;

    /**
     * Our gesture detector.
     */
    private GestureDetector b;

    /**
     * The minimum necessary movement to "trigger" the drag
     */
    private int l;

    /**
     * Is the view smaller than expected?
     */
    private boolean m;

    /**
     * Are we allowed to swipe horizontally as well?
     */
    private boolean n;

    /**
     * Are we dragging the view?
     */
    private boolean k;

    /**
     * Where is our view?
     */
    private View c;
    /**
     * Where is our original anchor point ?
     */
    private float f = 0f;
    private float g = 0f;

    /**
     * Where was the last down event?
     */
    private float h = 0f;
    private float i = 0f;

    /**
     * Notified when the swipe is triggered
     */
    private a a;

    private Vibrator d;

    /**
     * Are Spring animations available?
     */
    private boolean e;

    /**
     * We might have several animations, each animation can be spring or object.
     */
    private Object[] j;

    public b(Context ctx, boolean horizontal) {
        b = new GestureDetector(ctx, this);
        l = ViewConfiguration.get(ctx).getScaledTouchSlop();
        m = false;
        d = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        try {
            // Touch the spring animation classes to check that they are available
            DynamicAnimation.ViewProperty prop = DynamicAnimation.TRANSLATION_X;
            Class.forName("androidx.dynamicanimation.animation.SpringAnimation");

            e = true;
        } catch (ClassNotFoundException ex) {
            e = false;
        }
        this.n = horizontal;
    }

    /**
     * Do we have to fade the view because we pulled it too much?
     */
    private void c() {
        // Dims to 0.6 while shrunk and restores full alpha otherwise, with a buzz each time.
        c.animate()
            .alpha(m ? s : 1)
            .setDuration(p)
            .start();
        f();
    }

    /**
     * Spring back to original position
     */
    private void d() {
        // Springs are used only if their classes were found. Otherwise the overshoot tween is
        // used.
        if (e) {
            SpringForce positionForce = new SpringForce(0f).setDampingRatio(0.5f)
                .setStiffness(w);
            SpringForce scaleForce = new SpringForce(1f).setDampingRatio(0.5f)
                .setStiffness(w);
            SpringAnimation translationX = new SpringAnimation(c, DynamicAnimation.TRANSLATION_X, 0f);
            translationX.setSpring(positionForce);
            SpringAnimation translationY = new SpringAnimation(c, DynamicAnimation.TRANSLATION_Y, 0f);
            translationY.setSpring(positionForce);
            SpringAnimation scaleX = new SpringAnimation(c, DynamicAnimation.SCALE_X, 1f).setSpring(scaleForce);
            SpringAnimation scaleY = new SpringAnimation(c, DynamicAnimation.SCALE_Y, 1f).setSpring(scaleForce);
            scaleX.start();
            scaleY.start();
            // The translation and scale animations are kept so they can be cancelled
            this.j = new Object[] {translationX, translationY, scaleX, scaleY};
            translationX.start();
            translationY.start();
        } else {
            e();
        }
    }

    /**
     * Backup version of the animation for springing back
     */
    private void e() {
        float startX = c.getTranslationX();
        // A one-element array, so a() can cancel this animator and the spring pair the same way.
        Object[] oldAnimators = new Object[1];
        oldAnimators[0] = ObjectAnimator.ofPropertyValuesHolder(c,
            PropertyValuesHolder.ofFloat("translationX", startX, 0f),
            PropertyValuesHolder.ofFloat("translationY", c.getTranslationY(), 0f),
            PropertyValuesHolder.ofFloat("scaleX", c.getScaleX(), 1f),
            PropertyValuesHolder.ofFloat("scaleY", c.getScaleY(), 1f));
        ObjectAnimator animator = (ObjectAnimator) oldAnimators[0];
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(o);
        // Auto-cancel stops other ObjectAnimators on this view that animate the same properties.
        animator.setAutoCancel(true);
        animator.start();
        this.j = oldAnimators;
    }

    /**
     * Vibrate whenever we transition onto/from a scaled view
     */
    private void f() {
        int vibrationDuration = 25; // ms
        // Vibrator#vibrate is deprecated in O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            d.vibrate(VibrationEffect.createOneShot(vibrationDuration, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            d.vibrate(vibrationDuration);
        }
    }

    /**
     * Add us as a touch listener
     * @param delegator The touch delegator that will delegate our touches
     */
    public void a(com.batch.android.e0.b delegator, View v) {
        // The view must be set here before any touch arrives, since every handler uses c.
        delegator.setTouchEventDelegate(this);
        c = v;
    }

    /**
     * Trigger a swipe event.
     */
    public void b() {
        // The listener is optional, so a swipe without one does nothing.
        if (a != null) {
            a.e();
        }
    }

    /*
     * Is called each time a fling event is sent
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(velocityY) > t) {
            b();
        } else if (n && Math.abs(velocityX) > t) {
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
    private boolean b(float val, float anchor) {
        // Strictly greater, so moving exactly the slop distance does not start a drag.
        return Math.abs(val - anchor) > l;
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
        this.a = swipeListener;
    }

    /**
     * Start dragging the view.
     */
    private void a(float x, float y) {
        // Resets the shrunk state, sets the anchor and cancels any return animation before the new
        // drag moves the view.
        m = false;
        f = x;
        g = y;
        a();
    }

    /**
     * Cancel the running animations, if any.
     */
    private void a() {
        if (j == null) {
            return;
        }
        for(Object animator : j) {
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).cancel();
            } else if (e && animator instanceof DynamicAnimation) {
                ((DynamicAnimation) animator).cancel();
            }
        }
        j = null;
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
                h = event.getX();
                i = event.getY();
                // FALL THROUGH
            case MotionEvent.ACTION_MOVE:
                // Once dragging, every later event is intercepted until UP or CANCEL clears k.
                if (k) {
                    return true;
                }
                // Interception is judged from the DOWN point, and the drag anchor is set there
                // too. Horizontal movement counts only when n is set.
                if (b(event.getY(), i)) {
                    a(h, i);
                    return true;
                }
                if (n && b(event.getX(), h)) {
                    a(h, i);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Falls through to default, so UP and CANCEL are never intercepted.
                k = false;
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
        // Until the drag starts, touches still reach the delegator. Once k is set, the delegator
        // stops receiving them.
        if (!k) {
            touchDelegator.a(event);
        }

        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                a(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                if (!k) {
                    boolean beyondX = b(moveX, f);
                    boolean beyondY = b(moveY, g);
                    if (beyondX || beyondY) {
                        /*
                         * We have dragged past the touchslop, we're now dragging the view.
                         */
                        k = true;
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
                            f = moveX < f ? f - l : f + l;
                        }
                        if (beyondY) {
                            g = moveY < g ? g - l : g + l;
                        }
                    } else {
                        // Below the slop, only the gesture detector sees the move, so a fling can
                        // still fire. Translation and scale are left untouched.
                        b.onTouchEvent(event);
                        return true;
                    }
                }

                /*
                 * This is what we do to make the view move nice and natural.
                 * It's good enough
                 */
                event.offsetLocation(c.getTranslationX(), c.getTranslationY());
                float xTranslation = event.getX() - f;
                float yTranslation = event.getY() - g;
                float hypothenuse = Math.abs(yTranslation) * -1;
                // Scale is maximum 1
                float scale = Math.min(1, Math.max(u, (hypothenuse * r) + 1));
                // A NaN scale skips this move entirely, leaving position and scale as they were.
                if (Float.isNaN(scale)) {
                    break;
                }
                // The m flag makes c() (fade and vibrate) run only when the scale crosses v, not
                // on every move.
                if (scale <= v) {
                    if (!m)
                    {
                        m = true;
                        c();
                    }
                } else {
                    if (m) {
                        m = false;
                        c();
                    }
                }
                if (n) {
                    // The view follows the finger at 40%: a 100 px drag moves it 40 px.
                    c.setTranslationX(xTranslation * q);
                }
                c.setTranslationY(yTranslation * q);

                c.setScaleX(scale);
                c.setScaleY(scale);
                break;
            case MotionEvent.ACTION_CANCEL:
                k = false;
                d();
                break;
            case MotionEvent.ACTION_UP:
                k = false;
                // Releasing while shrunk past v counts as a swipe. The view is not sprung back in
                // that case.
                if (m) {
                    b();
                } else {
                    d();
                }
                break;
        }
        b.onTouchEvent(event);
        return true;
    }

    /**
     * Simple listener for when the swipe is triggered
     */
    public interface a {
        void e();
    }
}
