package com.gardenor.core.ads.discovery.models;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gardenor.core.ads.discovery.R;
import com.gardenor.core.ads.smart.interfaces.EasyOnSmartNativeResult;
import com.gardenor.core.ads.smart.managers.EasySmartQueriesManager;
import com.gardenor.util.activity.ActivityUtil;
import com.gardenor.util.context.ContextUtil;

/**
 * Draws the discovery bitmap scaled to the view width and shows only its top part, as set by
 * setBitmapHeight. The full view height is the scaled bitmap height plus the top and bottom
 * margins.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class EasyDiscoveryView extends View implements View.OnClickListener {

    private static final String LOG_TAG = EasyDiscoveryView.class.getSimpleName();

    private IEasyDiscovery mDiscovery;

    private int mTopMargin = 0;
    private int mBottomMargin = 0;

    private boolean mHasAlreadyBeenDrawnOnce;
    private boolean mAutoRecycle = true;

    private boolean mKeepState = false;
    private boolean mHasBeenOpened;

    private EasyDiscoveryConfig mConfig;

    /**
     * The bitmap that the view uses to display the discovery.
     * Used to responsively resize the view.
     */
    private Bitmap mBitmap;

    /**
     * Set to true if a new bitmap has been set
     * and so a resize of the view needs to be done
     * once its size has been set.
     */
    boolean mCallBitmapChangedWhenHasSize = false;

    /**
     * The height of the top displayed part of the discovery.
     * The Discovery Animation changes that height to open/close the discovery.
     */
    private int mDisplayedBitmapHeight = 0;

    /**
     * Rectangles used to display the bitmap.
     */
    private Rect src = new Rect();
    private Rect dest = new Rect();

    /**
     * @see View#View(Context, AttributeSet, int, int)
     */
    public EasyDiscoveryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * @see View#View(Context, AttributeSet, int)
     */
    public EasyDiscoveryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * @see View#View(Context, AttributeSet)
     */
    public EasyDiscoveryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @see View#View(Context)
     */
    public EasyDiscoveryView(Context context) {
        this(context, null);
    }

    /**
     * Init the view's parameters
     *
     * @param attrs This view's attributes
     */
    public void init(AttributeSet attrs) {
        setOnClickListener(this);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EasyDiscoveryView, 0, 0);
            try {
                mKeepState = typedArray.getBoolean(R.styleable.EasyDiscoveryView_keep_state, false);
            } finally {
                typedArray.recycle();
            }
        }
    }

    /**
     * Set a config for this discovery view and configure it.
     * It can be one of {@link EasyDiscoveryDrawableResConfig}, {@link EasyDiscoveryBitmapConfig}
     * or {@link EasyDiscoverySmartAdConfig}.
     *
     * @param config The config containing either the bitmap used for the discoveryAdConfig (resource or bitmap provided directly)
     *               or the configuration for the smart query to download the discoveryAdConfig.
     */
    public void setConfig(EasyDiscoveryConfig config) {
        // Passing the same instance again is ignored, so it neither relaunches the query nor
        // decodes again. Call configure() to re-apply it.
        if (config == mConfig) return;

        this.mConfig = config;

        configure();
    }

    /**
     * Apply a config into this view.
     */
    public void configure() {
        if (mConfig == null) return;

        // Margins are overwritten only when the config defines them. Otherwise the values from a
        // previous config stay.
        if (mConfig.hasTopMargin())
            mTopMargin = mConfig.getTopMarginPixelSize(getResources());

        if (mConfig.hasBottomMargin())
            mBottomMargin = mConfig.getBottomMarginPixelSize(getResources());

        if (mConfig instanceof EasyDiscoverySmartAdConfig) {
            launchQuery();
        } else if (mConfig instanceof EasyDiscoveryBitmapConfig) {
            setBitmap(((EasyDiscoveryBitmapConfig) mConfig).getBitmap());

        } else if (mConfig instanceof EasyDiscoveryDrawableResConfig) {
            // The resource is decoded off the main thread. The result is posted to the main looper
            // because setBitmap changes layout params and invalidates the view.
            final int bitmapResId = ((EasyDiscoveryDrawableResConfig) mConfig).getBitmapResId();
            new Thread() {
                @Override
                public void run() {
                    final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bitmapResId);

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            setBitmap(bitmap);
                        }
                    });
                }
            }.start();
        }
    }

    public boolean hasBeenOpened() {
        return mHasBeenOpened;
    }

    public boolean isClippedToOpenState() {
        return mKeepState;
    }

    /**
     * Launch the smart ad query to download the discovery ad.
     */
    public void launchQuery() {
        if (mConfig == null || !(mConfig instanceof EasyDiscoverySmartAdConfig))
            return;

        EasyDiscoverySmartAdConfig config = (EasyDiscoverySmartAdConfig) mConfig;

        if (config.getSmartArgs() == null) return;

        EasySmartQueriesManager.get().request(config.getSmartArgs(), new EasyOnSmartNativeResult<EasySmartDiscovery>((EasySmartDiscovery.class)) {
            @Override
            public void onSmartNativeError(Exception exception) {
                Log.e(LOG_TAG, "Could not get the discovery ad.", exception);
            }

            @Override
            public void onSmartNativeSuccess(EasySmartDiscovery response) {
                mDiscovery = response;

                // The image is loaded only when ActivityUtil.isExploitable accepts the activity
                // from this context. Otherwise the response is kept for clicks, but nothing is
                // displayed.
                if (ActivityUtil.isExploitable(ContextUtil.toActivity(getContext())))
                    downloadDiscoveryImage();
            }
        });
    }

    //-----------------------------------------------------------------------------

    private void downloadDiscoveryImage() {
        if (mDiscovery == null) return;

        String imageUrl = mDiscovery.getImageURL();
        if (imageUrl == null) return;

        Glide.with(getContext())
                .asBitmap()
                .load(mDiscovery.getImageURL())
                .apply(new RequestOptions().dontAnimate())
                .into(new DiscoveryImageTarget());
    }

    /**
     * Set a bitmap for this view.
     *
     * @param bitmap The bitmap the view should use to display
     */
    public void setBitmap(Bitmap bitmap) {
        // Holds the reference without copying it. destroy() later recycles this same bitmap, so
        // callers must not reuse a bitmap they pass in.
        mBitmap = bitmap;

        // If the view already has a width, we call this now.
        if (getWidth() > 0)
            bitmapChanged();
            // Else we call it when the view has been set to the desired size.
        else
            mCallBitmapChangedWhenHasSize = true;
    }

    private void bitmapChanged() {
        // Requires layout params to be set already, meaning the view must be inside a parent.
        getLayoutParams().height = getFinalHeight();
        requestLayout();
        invalidate();
    }

    @Override
    public void onClick(View v) {
        if (mDiscovery == null) return;

        mDiscovery.onClick(getContext());
    }

    //-----------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mBitmap != null) {
            // We keep the displayed bitmap height clipped to the maximum height.
            // Otherwise the bitmap would scale down when the view breaks through the topMargin and the bottom.
            final int clippedBitmapHeight = Math.max(0, Math.min(getFinalBitmapHeight(), mDisplayedBitmapHeight - mTopMargin));

            // We get the source Rect by rescaling the opening height for the source bitmap.
            src.set(0, 0, mBitmap.getWidth(), (int) ((float) clippedBitmapHeight * mBitmap.getWidth() / getWidth()));
            dest.set(0, mTopMargin, getWidth(), clippedBitmapHeight + mTopMargin);

            canvas.drawBitmap(mBitmap, src, dest, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Auto recycling is on by default, so a detached view loses its bitmap and draws nothing
        // if attached again. Disable it when the view may be reattached.
        if (mAutoRecycle)
            destroy();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The height spec is ignored. Without a bitmap the view takes no vertical space.
        if (mBitmap != null) {
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            final int height = getFinalHeight();

            setMeasuredDimension(width, height);
        } else {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
        }
    }

    /**
     * Calls {@link #bitmapChanged()} if needed, once the size has been set.
     *
     * @param w Current width of this view.
     * @param h Current height of this view.
     * @param oldw Old width of this view.
     * @param oldh Old height of this view.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs the resize that setBitmap deferred while the width was still 0.
        if (mCallBitmapChangedWhenHasSize && w > 0) bitmapChanged();

        // The final height scales with the width, so it is recomputed only when the width actually
        // changes.
        if (w == oldw || mBitmap == null) return;

        setMeasuredDimension(w, getFinalHeight());

        invalidate();
    }

    /**
     * The maximum final height of the bitmap depending on the width of the view.
     *
     * @return The final height of the bitmap
     */
    public int getFinalBitmapHeight() {
        if (mBitmap == null) return 0;

        // Keeps the aspect ratio, truncated. Example: view width 540 with a 1080x600 bitmap gives
        // 300.
        return (int) ((float) getWidth() / mBitmap.getWidth() * mBitmap.getHeight());
    }

    /**
     * @return The final height of the view depending on its width and its margins.
     */
    public int getFinalHeight() {
        if (mBitmap == null) return 0;

        return getFinalBitmapHeight() + mBottomMargin + mTopMargin;
    }

    //-----------------------------------------------------------------------------

    /**
     * Set the height of the bitmap displayed.
     * Redraw will be required.
     *
     * @param bitmapHeight The height for the bitmap to be displayed.
     */
    public void setBitmapHeight(float bitmapHeight) {

        // Compares truncated values, so animation steps within the same pixel do not trigger a
        // redraw.
        if (mDisplayedBitmapHeight != (int) bitmapHeight) {

            mDisplayedBitmapHeight = (int) bitmapHeight;
            invalidate();

            // Compared with getFinalHeight, which includes both margins. The animation must reach
            // the full view height to count as opened.
            if (mDisplayedBitmapHeight == getFinalHeight()) onDiscoveryOpened();

            // Fires at most once, the first time the displayed height changes to a non-zero value.
            if (!mHasAlreadyBeenDrawnOnce && bitmapHeight != 0f)
                onStartDrawing();
        }
    }

    //-----------------------------------------------------------------------------

    /**
     * Recycle the mBitmap if present.
     */
    public void destroy() {
        if (mBitmap != null)
            mBitmap.recycle();

        mBitmap = null;
    }

    public void setAutoRecycle(boolean autoRecycle) {
        mAutoRecycle = autoRecycle;
    }

    protected void onStartDrawing() {
        mHasAlreadyBeenDrawnOnce = true;

        if (mDiscovery == null) return;

        mDiscovery.onStartDrawing();
    }

    private void onDiscoveryOpened() {
        // The opened state is recorded only when keep_state is enabled.
        if (mKeepState) mHasBeenOpened = true;
    }

    public void setDiscovery(EasySmartDiscovery discovery) {
        this.mDiscovery = discovery;
    }

    public void setKeepState(boolean keepState) {
        this.mKeepState = keepState;
    }

    // Glide target that hands the downloaded bitmap to the view on the main thread.
    private class DiscoveryImageTarget extends CustomTarget<Bitmap> {

        private Handler mHandler;

        DiscoveryImageTarget() {
            mHandler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
            mHandler.post(() -> {
                // A mutable copy is kept because the target is cleared right after, which lets
                // Glide reuse its own bitmap. The copy belongs to the view and may be recycled by
                // destroy().
                setBitmap(resource.copy(resource.getConfig(), true));
                Glide.with(getContext()).clear(DiscoveryImageTarget.this);
            });
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            // do nothing
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            // A failure is only logged, and the view keeps a height of 0.
            Log.e(LOG_TAG, "Could not download the image.");
        }
    }
}
