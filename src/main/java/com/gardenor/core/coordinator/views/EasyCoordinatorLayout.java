/*
 * A CoordinatorLayout subclass with no behaviour of its own. Its three constructors pass straight
 * to the parent, covering creation in code, inflation from XML, and inflation with a default style
 * attribute.
 */
package com.gardenor.core.coordinator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The root of the coordinator activities (id easy_coordinator_layout): app bar and content.
 */
public class EasyCoordinatorLayout extends CoordinatorLayout {

    public EasyCoordinatorLayout(Context context) {
        super(context);
    }

    public EasyCoordinatorLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyCoordinatorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
