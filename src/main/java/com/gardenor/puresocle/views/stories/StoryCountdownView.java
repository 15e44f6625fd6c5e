/*
 * Draws a circular countdown: a faint ring, a white arc that grows clockwise from the top as
 * progress nears the total, and the remaining whole seconds centred inside. Callers set a total
 * with setTotalTime, which resets progress, then feed elapsed time through setProgress; both
 * redraw the view. Until a positive total is set, no arc and no number are drawn.
 */
package com.gardenor.puresocle.views.stories;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.gardenor.puresocle.R;

public class StoryCountdownView extends View {

    private static final int STROKE_WIDTH = 4;

    private int radius;
    private int centerX;
    private int centerY;
    private RectF mRect;

    private Paint mProgressPaint;
    private Paint mCirclePaint;
    private Paint mTextPaint;
    private Paint mTranspPaint;

    private long mProgress;
    /**
     * -1 marks that no total is set yet; onDraw treats any value of zero or less the same way.
     */
    private long mTotalTime = -1;

    public StoryCountdownView(Context context) {
        super(context);
        init();
    }

    public StoryCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StoryCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        mTranspPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTranspPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        mTranspPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mTranspPaint.setAlpha(0);
        mTranspPaint.setColor(0);
        mTranspPaint.setStyle(Paint.Style.STROKE);
        mTranspPaint.setMaskFilter(null);
        mTranspPaint.setAntiAlias(true);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(STROKE_WIDTH);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(ContextCompat.getColor(getContext(), R.color.white_30_transp));

        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(STROKE_WIDTH);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setColor(Color.WHITE);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        // The size is 14 density-scaled pixels, using the system display metrics rather than the
        // view's context.
        float mTextSize = Resources.getSystem().getDisplayMetrics().density * 14;
        mTextPaint.setTextSize((int) mTextSize);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Oswald-Regular.ttf");
        mTextPaint.setTypeface(typeface);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setAntiAlias(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Geometry is computed once, on the first draw, from the measured size and then reused.
        // For a 100 by 80 view this gives centre (50, 40), radius 40 and arc rectangle (2, 2, 78,
        // 78); the 2-pixel inset keeps the 4-pixel stroke inside the view.
        if (mRect == null) {
            centerX = getMeasuredWidth() / 2;
            centerY = getMeasuredHeight() / 2;
            radius = Math.min(centerX, centerY);
            mRect = new RectF(2, 2, radius * 2 - 2, radius * 2 - 2);
        }

        canvas.drawCircle(centerX, centerY, radius - 2, mCirclePaint);
        drawArc(canvas, (int) mTotalTime, (int) mProgress);

        int xPos = (canvas.getWidth() / 2);
        // Moving the baseline down by half of descent plus ascent, where ascent is negative,
        // centres the digits vertically.
        int yPos = (int) ((canvas.getHeight() / 2) - ((mTextPaint.descent() + mTextPaint.ascent()) / 2));

        if (mTotalTime > 0) {
            // Rounds up to whole seconds. For example, total 10000 and progress 2500 gives 8, and
            // "1" still shows when progress equals total.
            int seconds = (int) Math.max(1, (mTotalTime - mProgress + 999) / 1000);
            canvas.drawText(String.valueOf((long) seconds), xPos, yPos, mTextPaint);
        } else {
            canvas.drawText("", xPos, yPos, mTextPaint);
        }
    }

    private void drawArc(Canvas canvas, int totalTime, int currentTime) {
        if (totalTime > 0) {
            // Uses integer math on the int-cast times: progress 2500 of total 10000 gives
            // 2500*360/10000 = 90 degrees. Start angle 270 is twelve o'clock, and positive sweeps
            // run clockwise.
            float sweep = (currentTime * 360) / totalTime;
            canvas.drawArc(mRect, 270, sweep, false, mProgressPaint);
        }
    }

    public void setTotalTime(long totalTime) {
        mTotalTime = totalTime;
        mProgress = 0;
        invalidate();
    }

    public void setProgress(long currentTime) {
        this.mProgress = currentTime;
        new StringBuilder().append("setProgress() called with: currentTime = [").append(currentTime).append("]");
        invalidate();
    }

    public long getTotalTime() {
        return mTotalTime;
    }

    public long getProgress() {
        return mProgress;
    }

    // clean task
    public void clean() {
        // Zeroes both values without invalidating, so the old drawing stays until the next redraw,
        // which then shows neither arc nor number.
        mProgress = 0;
        mTotalTime = 0;
    }

}
