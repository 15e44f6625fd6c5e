package com.gardenor.puresocle.views.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Toolbar title that shows either a text or an image (a tag's logo), set by the activity.
 */
public class CustomToolBarTitle extends AppCompatTextView {

    public CustomToolBarTitle(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        setText(title);
    }

    /**
     * The image takes the title's place at its own size; null removes it.
     */
    public void setDrawable(Drawable drawable) {
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
