// Stand-in for the PhotoView library's com.github.chrisbanes.photoview.PhotoView: a plain image view;
// zoom and taps come from the PhotoViewAttacher that the app attaches to it.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
