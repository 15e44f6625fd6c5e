/*
 * Nested scroll view that never scrolls on its own to reveal a child.
 */
package com.gardenor.puresocle.views.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class StableNestedScrollview extends NestedScrollView {

    public StableNestedScrollview(Context context) {
        super(context);
    }

    public StableNestedScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StableNestedScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // A zero delta means that a child gaining focus or requesting a rectangle on screen leaves
        // the scroll position where it is.
        return 0;
    }
}
