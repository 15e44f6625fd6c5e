/*
 * A ViewPager with nothing added beyond the two standard constructors, for code and for XML
 * inflation.
 */
package com.gardenor.slideshow.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of a slideshow's pictures (gardenor_slideshow_viewpager_fragment).
 */
public class SlideshowPager extends ViewPager {

    public SlideshowPager(Context context) {
        super(context);
    }

    /**
     * This is the constructor used when the pager is inflated from a layout.
     */
    public SlideshowPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
