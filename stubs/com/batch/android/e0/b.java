// Stand-in for an internal of the Batch SDK (com.batch.android.e0.b), the layout whose touches the
// in-tree com.batch.android.y.b handles as its delegate (b.a): the delegate may intercept a touch,
// then gets it, and hands back through a(MotionEvent) those that the layout should handle itself.
package com.batch.android.e0;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class b extends FrameLayout {
    private a mDelegate;

    public b(Context context) {
        super(context);
    }

    public void setTouchEventDelegate(a delegate) {
        mDelegate = delegate;
    }

    /** Handles a touch as the layout would without a delegate. */
    public boolean a(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mDelegate != null ? mDelegate.a(event, this) : super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDelegate != null ? mDelegate.a(event, this, true) : super.onTouchEvent(event);
    }

    /** Handles the touches of a b layout. */
    public interface a {
        /** Whether to take the touch from the layout's children. */
        boolean a(MotionEvent event, b layout);

        /** Handles a touch; sendCancel: whether to hand the layout a cancel once a drag starts. */
        boolean a(MotionEvent event, b layout, boolean sendCancel);
    }
}
