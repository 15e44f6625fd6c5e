/*
 * Image view that scales its drawable to cover the padded view area without distortion, leaving
 * any overflow off the right or bottom edge. It switches to matrix scale type at construction and
 * builds a pure scale matrix whenever its frame is set or it is laid out, so the image follows
 * size changes.
 */
package com.gardenor.puresocle.views.imageview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopCropImageView extends ImageView {

  public TopCropImageView(Context context) {
    super(context);
    init();
  }

  public TopCropImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Recomputed after layout too, when width and height reflect the final frame.
    recomputeImgMatrix();
  }

  @Override
  protected boolean setFrame(int l, int t, int r, int b) {
    // This runs before super.setFrame updates the bounds, so getWidth and getHeight still hold the
    // previous size at this point.
    recomputeImgMatrix();
    return super.setFrame(l, t, r, b);
  }

  private void init() {
    // MATRIX scale type makes the view draw through the image matrix set in recomputeImgMatrix
    // instead of fitting the image itself.
    setScaleType(ScaleType.MATRIX);
  }

  // Scales the drawable to fill the view, anchored at the top left corner
  private void recomputeImgMatrix() {
    final Drawable d = getDrawable();

    // With no drawable there is nothing to scale, and the matrix is left unchanged.
    if (d == null) {
      return;
    }

    final Matrix matrix = getImageMatrix();

    final int vwidth = TopCropImageView.this.getWidth() - getPaddingLeft() - getPaddingRight();
    final int vheight = TopCropImageView.this.getHeight() - getPaddingTop() - getPaddingBottom();
    final int dwidth = d.getIntrinsicWidth();
    final int dheight = d.getIntrinsicHeight();

    final float scale;

    // Compares aspect ratios by cross-multiplying, so no division is needed. It is true when the
    // drawable is relatively wider than the view; the drawable is then scaled to the view height
    // and the extra width is cropped. Example: view 100x200 and drawable 100x100 give 100*200 >
    // 100*100, so scale = 200/100 = 2, which yields 200x200 with the right 100 px cut off.
    if (dwidth * vheight > vwidth * dheight) {
      scale = (float)vheight / (float)dheight;
    } else {
      scale = (float)vwidth / (float)dwidth;
    }

    matrix.setScale(scale, scale);

    setImageMatrix(matrix);
  }
}
