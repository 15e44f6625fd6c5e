/*
 * Base fragment that cross-fades between a main view and a progress view. Subclasses supply those
 * views by overriding getMainView and getProgressView. Both return null here, which leaves the
 * show and hide calls with nothing to change. showProgress fades the main view out and the
 * progress view in, and hideProgress does the reverse. fadeViews plays a hide set and then a show
 * set in sequence, and it keeps the running sequence in mFadeAnimator so that a new fade cancels
 * an unfinished one.
 */
package com.gardenor.puresocle.fragments.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    /**
     * Holds the sequence while it is running, and is null otherwise.
     */
    protected Animator mFadeAnimator;

    public BaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The first non-null view starts the set through play, and each later view is joined with
     * with, so all the views fade together. Null entries are skipped, and an empty array yields a
     * set with no children. The duration is the platform's short animation time.
     */
    protected AnimatorSet getAlphaAnimatorSet(View[] views, float value) {
        AnimatorSet animatorSetNews = new AnimatorSet();
        AnimatorSet.Builder builderNews = null;
        ObjectAnimator itemAnimator;
        for (View view : views) {
            if (view != null) {
                itemAnimator = ObjectAnimator.ofFloat(view, "alpha", value);
                builderNews = builderNews == null ? animatorSetNews.play(itemAnimator) : builderNews.with(itemAnimator);
            }
        }
        animatorSetNews.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        return animatorSetNews;
    }

    protected void fadeViews(boolean animate, final View[] viewsToHide, final View[] viewsToShow) {
        // The fade needs an attached fragment because getAlphaAnimatorSet reads getResources. A
        // detached fragment falls through to the instant visibility switch.
        if (animate && isAdded()) {
            AnimatorSet hideAnimator = getAlphaAnimatorSet(viewsToHide, 0f);
            AnimatorSet showAnimator = getAlphaAnimatorSet(viewsToShow, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(hideAnimator, showAnimator);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The incoming views start at alpha 0 and are made visible before their
                    // fade-in runs, so they do not appear at full opacity first.
                    mFadeAnimator = animation;
                    for (View view : viewsToShow) {
                        if (view != null) {
                            view.setAlpha(0f);
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Outgoing views are only set to GONE here, so they stay in the layout while
                    // they fade out.
                    mFadeAnimator = null;
                    for (View view : viewsToHide) {
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    }
                }
            });
            // A previous fade that is still running is cancelled before the new one starts. This
            // stops two sequences from fighting over the same views.
            if (mFadeAnimator != null && mFadeAnimator.isRunning()) {
                mFadeAnimator.cancel();
                mFadeAnimator = null;
            }
            animatorSet.start();
        } else {
            for (View view : viewsToHide) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }

            for (View view : viewsToShow) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    protected void showProgress() {
        showProgress(true);
    }

    protected void showProgress(boolean animate) {
        // Empty arrays are passed instead of null, because fadeViews loops over both arrays
        // without checking them for null.
        fadeViews(animate, getMainView() == null ? new View[0] : new View[]{getMainView()}, getProgressView() == null ? new View[0] : new View[]{getProgressView()});
    }

    protected void hideProgress() {
        hideProgress(true);
    }

    protected void hideProgress(boolean animate) {
        fadeViews(animate, getProgressView() == null ? new View[0] : new View[]{getProgressView()}, getMainView() == null ? new View[0] : new View[]{getMainView()});
    }

    protected View getMainView() {
        return null;
    }

    protected View getProgressView() {
        return null;
    }

}
