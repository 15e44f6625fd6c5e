/*
 * Pairs an image URL with one of the four @Format codes. ResizableImageLoader uses the code to
 * pick the size string that replaces the URL placeholder.
 */
package com.gardenor.puresocle.data.image;

import androidx.annotation.IntDef;

/**
 * This class groups all necessary information to reassign dynamically the correct image format.
 */
public class ResizableImage {

    @IntDef({ARTICLE_DIAPO, SQUARE, DIAPO, LARGE})
    public @interface Format {
    }

    public static final int ARTICLE_DIAPO = 0;
    public static final int SQUARE = 1;
    public static final int DIAPO = 2;
    public static final int LARGE = 3;

    private String mUrl;
    @Format
    private int mFormat;

    public ResizableImage(String url, @Format int format) {
        this.mUrl = url;
        this.mFormat = format;
    }

    public String getUrl() {
        return mUrl;
    }

    @Format
    public int getFormat() {
        return mFormat;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ResizableImage that = (ResizableImage) o;
        return mFormat == that.mFormat &&
                (mUrl != null ? mUrl.equals(that.mUrl) : that.mUrl == null);
    }

    @Override
    public int hashCode() {
        int result = mUrl != null ? mUrl.hashCode() : 0;
        result = 31 * result + mFormat;
        return result;
    }
}
