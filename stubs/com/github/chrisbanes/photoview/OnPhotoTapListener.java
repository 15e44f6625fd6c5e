// Stand-in for the PhotoView library's com.github.chrisbanes.photoview.OnPhotoTapListener.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** A tap on the image, at x and y as fractions of its width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
