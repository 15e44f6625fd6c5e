package com.gardenor.puresocle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * Small view helpers: backgrounds, margins and a picture of a view.
 */
public class ViewUtils {

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static void setBackground(Context context, View view, @DrawableRes int backgroundRes) {
        setBackground(view, ContextCompat.getDrawable(context, backgroundRes));
    }

    /**
     * Sets the margins, in pixels, of a view whose parent gives it margin layout params; other
     * views are left as they are.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * The view drawn into a bitmap of its size.
     */
    public static Bitmap getScreenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
