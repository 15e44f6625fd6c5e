/*
 * Data-binding adapters that map layout attributes onto views: Glide image loading, visibility and
 * content swaps, rating, progress and ticker values, and a slide-up footer animation.
 * setVisibility stores its pending target visibility in a view tag, so repeated bindings during an
 * animation compare against where the view is heading rather than where it is now. The
 * KenBurnsView loader scales narrow bitmaps up before display. Apart from that tag, the adapters
 * keep no state of their own.
 */
package com.gardenor.puresocle.mvvm.binding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.glide.RoundedBitmapImageViewTarget;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.Story;
import com.gardenor.util.collection.IterUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BindingAdapters {
    /**
     * One-second wait before a footer starts sliding in.
     */
    public static final long DELAY_BEFORE_DISPLAY_FOOTER = TimeUnit.SECONDS.toMillis(1);

    @BindingAdapter(value = {"imageSrc"})
    public static void loadImage(ImageView imageView, String image) {
        if (imageView.getContext() != null) {
            try {
                // Center-crop fills the view and trims any overflow. Exceptions thrown while
                // starting the load are caught and dropped.
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop();
                Glide.with(imageView.getContext())
                        .load(image)
                        .apply(requestOptions)
                        .into(imageView);
            } catch (Exception e) {
            }
        }
    }

    /**
     * A story shows the picture of its first media.
     */
    @BindingAdapter(value = {"story"})
    public static void loadStory(ImageView imageView, Story story) {
        // A null story or a story with no medias leaves the view's current image untouched;
        // otherwise the first media's image is loaded.
        if (story != null && !IterUtil.isEmpty(story.getMedias())) {
            loadImage(imageView, ((Media) story.getMedias().get(0)).getImage());
        }
    }

    @BindingAdapter(value = {"roundedImageSrc"})
    public static void loadRoundedImage(ImageView imageView, String image) {
        if (imageView.getContext() != null) {
            try {
                // The string is wrapped in ResizableImage, and the bitmap is drawn through
                // RoundedBitmapImageViewTarget.
                Glide.with(imageView.getContext())
                        .asBitmap()
                        .load(new ResizableImage(image, 1))
                        .into(new RoundedBitmapImageViewTarget(imageView));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Use KenBurnsView to display an image with zoom
     *
     * @param imageView
     * @param image
     */
    @BindingAdapter(value = {"imageSrcSlide"})
    public static void slideshowImage(KenBurnsView imageView, String image) {
        // Loaded as a bitmap so that EnlargeToScreenListener can upscale it before it reaches the
        // view.
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(image)
                .listener(new EnlargeToScreenListener(imageView))
                .into(imageView);
    }

    /**
     * Shares its attribute name with setImageResource; data binding picks this adapter for String
     * values and the other for int resource ids.
     */
    @BindingAdapter({"imageResource"})
    public static void loadImageCenter(ImageView imageView, String image) {
        if (imageView.getContext() != null) {
            RequestOptions requestOptions = new RequestOptions()
                    .fitCenter();
            Glide.with(imageView.getContext())
                    .load(image)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    @BindingAdapter({"imageResource"})
    public static void setImageResource(ImageView imageView, int drawableResId) {
        imageView.setImageResource(drawableResId);
    }

    @BindingAdapter("visibleIfTextIsNotNull")
    public static void visible(View matchingView, Object matchingObject) {
        // Any non-null value shows the view. Null hides it with GONE, so it also takes no space.
        visible(matchingView, matchingObject != null);
    }

    @BindingAdapter({"visible"})
    public static void visible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("visibleIfObservableBooleanIsSet")
    public static void setActivated(ImageView view, ObservableBoolean isActive) {
        // A null observable leaves the activated state as it was but disables the view. A non-null
        // one enables the view and copies its value into the activated state.
        if (isActive != null)
            view.setActivated(isActive.get());
        view.setEnabled(isActive != null);
    }

    @BindingAdapter("content")
    public static void setContent(ViewGroup parent, @Nullable View child) {
        // A null child keeps the existing content instead of clearing it.
        if (child == null) {
            return;
        }
        parent.removeAllViews();
        parent.addView(child);
    }

    @BindingAdapter("content")
    public static void setContent(ViewGroup parent, List<View> children) {
        // A null or empty list keeps the current children; otherwise all children are replaced, in
        // list order.
        if (IterUtil.isEmpty(children)) {
            return;
        }
        parent.removeAllViews();
        for (View child : children) {
            parent.addView(child);
        }
    }

    @BindingAdapter("rating")
    public static void setRating(RatingBar ratingBar, double rating) {
        ratingBar.setRating((float) rating);
    }

    @BindingAdapter({"progress", "animated"})
    public static void setAnimatedProgressBarProgression(ProgressBar progressBar, int progress, boolean animated) {
        // Animates from the bar's current progress to the new value, taking 2000 ms when animated
        // and jumping at once otherwise.
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress);
        animation.setDuration(animated ? 2000 : 0);
        animation.start();
    }

    @BindingAdapter(
            value = {"text", "animated"},
            requireAll = true
    )
    public static void setTickerProgression(TickerView tickerView, String pValue,
            boolean animated) {
        tickerView.setCharacterLists(TickerUtils.provideNumberList());
        // Resetting to "0" first makes the following setText start from zero rather than from the
        // previous value.
        tickerView.setText("0");

        tickerView.setText(pValue, animated);
    }

    @BindingAdapter("setVisibility")
    public static void setVisibility(final View view, boolean isVisible) {
        // The target visibility; the view tag holds it while an animation runs.
        final int finalVisibility = isVisible ? View.VISIBLE : View.GONE;
        Integer currentFinalVisibility = (Integer) view.getTag(R.id.finalVisibility);
        // With no animation in progress, the view's real visibility is the starting point.
        if (currentFinalVisibility == null) {
            currentFinalVisibility = view.getVisibility();
        }
        // For example, binding true twice while the slide-in is still under way finds VISIBLE and
        // returns without starting a second animation.
        if (currentFinalVisibility == finalVisibility) {
            // If final visibility is already set,
            // we don't need to do something.
            return;
        }

        boolean wasVisible = currentFinalVisibility == View.VISIBLE;
        boolean willBeVisible = finalVisibility == View.VISIBLE;
        // A hidden view is made visible but pushed down by its layout height, so it can slide up
        // into place.
        if (!wasVisible) {
            // If view will is hidden, we need to change his visibility
            // to display it when animation occur.
            view.setVisibility(View.VISIBLE);
            // We need to set its translation Y to its height in order
            // to make it not visible.
            view.setTranslationY(view.getLayoutParams().height);
        }
        // Showing slides to offset 0 over 500 ms after DELAY_BEFORE_DISPLAY_FOOTER. Hiding moves
        // to the layout height at once, with no delay.
        int translation = willBeVisible ? 0 : view.getLayoutParams().height;

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, translation).setDuration(
                willBeVisible ? 500 : 0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setStartDelay(willBeVisible ? DELAY_BEFORE_DISPLAY_FOOTER : 0);
        // Auto-cancel stops any earlier translation animator on this view, so a hide can interrupt
        // a pending show.
        animator.setAutoCancel(true);
        animator.addListener(new AnimatorListenerAdapter() {

            private boolean isCanceled;

            @Override
            public void onAnimationStart(Animator animation) {
                view.setTag(R.id.finalVisibility, finalVisibility);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Marks that this animator was replaced, so onAnimationEnd must not apply its now
                // stale visibility.
                isCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the tag lets the next binding read the view's real visibility again.
                view.setTag(R.id.finalVisibility, null);
                // Apply the final visibility unless the animation was canceled
                if (!isCanceled) {
                    view.setVisibility(finalVisibility);
                }
            }
        });
        animator.start();
    }

    @BindingAdapter({"fontColor"})
    public static void setFont(TextView textView, int colorResId) {
        // Expects a color resource id, not a color value; the id is resolved through the view's
        // context.
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorResId));
    }

    /**
     * Upscales bitmaps narrower than the screen by a whole-number factor before showing them in
     * the KenBurnsView.
     */
    private static class EnlargeToScreenListener implements RequestListener<Bitmap> {
        KenBurnsView view;

        EnlargeToScreenListener(KenBurnsView imageView) {
            view = imageView;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                Target<Bitmap> target, boolean isFirstResource) {
            // Returning false lets Glide handle the failure in its usual way.
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                DataSource dataSource, boolean isFirstResource) {
            DisplayMetrics displayMetrics = view.getContext().getResources().getDisplayMetrics();
            if (resource.getWidth() < displayMetrics.widthPixels) {
                // This is integer division: a 500 px bitmap on a 1080 px screen gives a ratio of
                // 2, so it becomes 1000 px wide. The height scales by the same factor.
                int ratio = displayMetrics.widthPixels / resource.getWidth();
                resource = Bitmap.createScaledBitmap(resource, resource.getWidth()*ratio, resource.getHeight()*ratio, true);
                // Setting the bitmap here and returning true stops Glide from also placing the
                // original bitmap into the target.
                view.setImageBitmap(resource);
                // We already loaded our image
                return true;
            } else
                // Let glide handle the setting
                return false;
        }
    }
}
