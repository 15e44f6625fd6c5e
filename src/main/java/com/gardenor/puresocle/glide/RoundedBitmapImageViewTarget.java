/*
 * A Glide target that shows the loaded bitmap as a circle in its ImageView.
 */
package com.gardenor.puresocle.glide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class RoundedBitmapImageViewTarget extends BitmapImageViewTarget {

    public RoundedBitmapImageViewTarget(ImageView imageView) {
        super(imageView);
    }



    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(view.getContext().getResources(),resource);
        rounded.setCircular(true);
        view.setImageDrawable(rounded);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setBackgroundResource(0);
    }


}
