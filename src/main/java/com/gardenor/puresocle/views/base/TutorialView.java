/*
 * A layout for a tutorial panel with a description, an image, and close and done buttons. The
 * constructors inflate view_tutorial and point both buttons at one internal click listener. That
 * listener forwards to the TutorialClickListener, if one is set. The caller then supplies the
 * text, image and listener through init(String, int, TutorialClickListener).
 */
package com.gardenor.puresocle.views.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardenor.puresocle.R;

public class TutorialView extends LinearLayout {
    private TextView mDescriptionView;
    private Button mDone;
    private TextView mClose;
    private ImageView mImageView;
    private TutorialClickListener mClickListener;

    /**
     * Done calls onDone, and every other registered view calls onClose. With no listener set,
     * clicks are ignored.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                if (view.equals(mDone)) {
                    mClickListener.onDone();
                } else {
                    mClickListener.onClose();
                }
            }
        }
    };

    public void setClickListener(TutorialClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public TutorialView(Context context) {
        this(context, null);
    }

    public TutorialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end up here, so the layout is inflated and the views are found
     * once, however the view is created.
     */
    public TutorialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs before any content is set. The public init relies on the views found here.
     */
    private void init() {
        inflate(getContext(), R.layout.view_tutorial, this);
        mDescriptionView = findViewById(R.id.description);
        mImageView = findViewById(R.id.image);
        mClose = findViewById(R.id.close);
        mClose.setOnClickListener(mOnClickListener);
        mDone = findViewById(R.id.done);
        mDone.setOnClickListener(mOnClickListener);
    }

    /**
     * Must be called after construction. A new listener replaces any earlier one.
     */
    public void init(String description, @DrawableRes int drawableRes, TutorialClickListener tutorialClickListener) {
        mDescriptionView.setText(description);

        // The image loads without animation, as ARGB_8888, and is not written to Glide's disk
        // cache.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions
                .dontAnimate()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide
                .with(getContext())
                .asBitmap()
                .load(drawableRes)
                .apply(requestOptions)
                .into(mImageView);

        setClickListener(tutorialClickListener);
    }

    public interface TutorialClickListener {
        void onDone();

        void onClose();
    }
}
