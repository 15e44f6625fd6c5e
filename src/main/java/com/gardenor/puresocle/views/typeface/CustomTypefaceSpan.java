package com.gardenor.puresocle.views.typeface;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Span that draws its text in a given typeface and colour, and at a given size in pixels when it
 * is above 0.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface mTypeface;
    private final int mSize;
    private final int mColor;

    public CustomTypefaceSpan(String family, Typeface typeface, int size, int color) {
        super(family);
        mTypeface = typeface;
        mSize = size;
        mColor = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        apply(ds);
        ds.setColor(mColor);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        paint.setTypeface(mTypeface);
        if (mSize > 0) {
            paint.setTextSize(mSize);
        }
    }
}
