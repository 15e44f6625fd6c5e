// Stand-in for the PhotoView library's com.github.chrisbanes.photoview.OnScaleChangedListener.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    /** One pinch step: the factor it scaled by, around the focus point. */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
