package com.gardenor.util.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ScrollView

/**
 * LinearLayout that draws the drawable of its android:foreground attribute over its children,
 * e.g. a ripple on a clickable cell.
 */
open class ForegroundLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)

/**
 * ScrollView that keeps its scroll position when a child takes the focus, e.g. a WebView that
 * finishes loading, instead of jumping to that child.
 */
open class StableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollView(context, attrs, defStyleAttr) {
    override fun computeScrollDeltaToGetChildRectOnScreen(rect: Rect?): Int = 0
}
