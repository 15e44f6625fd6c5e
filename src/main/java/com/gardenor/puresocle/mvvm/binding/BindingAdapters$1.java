package com.gardenor.puresocle.mvvm.binding;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.flaviofaria.kenburnsview.KenBurnsView;

class BindingAdapters$1 implements RequestListener<Bitmap> {
    KenBurnsView view;

    BindingAdapters$1(KenBurnsView imageView) {
        view = imageView;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model,
            Target<Bitmap> target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
            DataSource dataSource, boolean isFirstResource) {
        DisplayMetrics displayMetrics = view.getContext().getResources().getDisplayMetrics();
        if (resource.getWidth() < displayMetrics.widthPixels) {
            // Integer division. A 400 px image on a 1080 px screen gets ratio 2 and becomes 800 px
            // wide. A 600 px image gets ratio 1 and keeps its size.
            int ratio = displayMetrics.widthPixels / resource.getWidth();
            resource = Bitmap.createScaledBitmap(resource, resource.getWidth()*ratio, resource.getHeight()*ratio, true);
            view.setImageBitmap(resource);
            // We already loaded our image
            return true;
        } else
            // Let glide handle the setting
            return false;
    }
}
