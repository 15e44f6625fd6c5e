/*
 * Gives ViewPager pages a depth effect. A page leaving to the left slides normally while a dark
 * overlay grows on its image views. A page on the right is held in place, fading in and growing
 * from 75% to full size as it arrives. Pages more than one width away are hidden. A page's image
 * views are collected once and cached in a tag on that page.
 */
package com.gardenor.slideshow.animations;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.gardenor.slideshow.R;

import java.util.ArrayList;

/**
 * Slideshow page animation with a depth effect
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private final static float MIN_SCALE = 0.75f;
    private final static int GREY_VALUE = 10;
    private final static AccelerateInterpolator interpolator = new AccelerateInterpolator(1.2f);

    @Override
    public void transformPage(View view, float position) {
        // The tag must hold only this list, or the cast fails when the list is read.
        ArrayList<ImageView> imageViews = (ArrayList<ImageView>) view.getTag(R.id.gardenor_slideshow_internal_tag_id);
        if (imageViews == null) {
            imageViews = getAllImageViews(view);
            view.setTag(R.id.gardenor_slideshow_internal_tag_id, imageViews);
        }
        int pageWidth = view.getWidth();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);
        } else if (position <= 0) { // [-1,0]
            // Use the default slide transition when moving to the left page
            view.setAlpha(1);
            if (imageViews != null)
                for (ImageView imageView : imageViews) {
                    imageView.setColorFilter(getDimColor(position));
                }

            // Resets translation and scale, which the page may carry from being on the right.
            view.setTranslationX(0f);
            view.setScaleX(1);
            view.setScaleY(1);

        } else if (position <= 1) { // (0,1]
            if (imageViews != null) {
                for (ImageView imageView : imageViews) {
                    // Clears any overlay left from when this page was on the left.
                    imageView.setColorFilter(null);
                }
            }
            // Fade the page out.
            view.setAlpha(1 - position);

            // Counteract the default slide transition
            view.setTranslationX(pageWidth * -position);

            // Scale the page down (between MIN_SCALE and 1)
            float scaleFactor = MIN_SCALE
                    + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);


        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }

    /**
     * value runs from 0 to -1; at -1 the alpha is 225, and at -0.5 it is 0.5^2.4 × 225, about 42,
     * so the overlay stays faint until late and never becomes fully opaque.
     */
    private int getDimColor(float value) {
        return Color.argb((int) (interpolator.getInterpolation(-value) * 225f),
                GREY_VALUE,
                GREY_VALUE,
                GREY_VALUE);
    }

    /**
     * Depth-first: nested groups are walked recursively, and views that are neither groups nor
     * images are skipped.
     */
    ArrayList<ImageView> getAllImageViews(View view) {
        ArrayList<ImageView> imageViews = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child instanceof ViewGroup) {
                    imageViews.addAll(getAllImageViews((ViewGroup) child));
                } else if (child instanceof ImageView) {
                    imageViews.add((ImageView) child);
                }
            }
        } else if (view instanceof ImageView) {
            imageViews.add((ImageView) view);
        }
        return imageViews;
    }
}
