/*
 * Shows a full-screen rating prompt. First the overlay fades in, then the title and two choice
 * blocks slide up from below the screen with a slight rotation, one after another, and the
 * remaining buttons fade in last. Clipping on the sliding views' ancestors is turned off during
 * the entry, so views outside their parents' bounds are not cut off; clipping and click handlers
 * are restored only when the entry completes. A click or a back press reports an answer to
 * EasyRateManager and its helper. finish then fades the root out once, and only afterwards really
 * closes the activity and notifies the manager.
 */
package com.gardenor.core.rate.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gardenor.core.rate.R;
import com.gardenor.core.rate.manager.EasyRateHelper;
import com.gardenor.core.rate.manager.EasyRateManager;
import com.gardenor.util.application.AppsUtil;
import com.gardenor.util.screen.ScreenUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Contextual Rating Window Activity : pulls out from the screen with animation
 */
@SuppressWarnings("ConstantConditions")
public class EasyRateActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * A tension of 1 makes each sliding view go slightly past its rest position before settling.
     */
    private static final float OVERSHOOT_TENSION = 1f;

    private static final long FADE_ANIMATION_TIME = 400;
    private static final long ROTATE_ANIMATION_TIME = 320;
    private static final long TRANSLATE_ANIMATION_TIME = 640;
    /**
     * This base delay is multiplied by 1 to 4 in show to stagger the entries.
     */
    private static final long COMPLEX_ANIMATION_START = 400;
    private static final long COMPLEX_ANIMATION_DELAY = 80;

    /**
     * These are the answer codes passed to EasyRateHelper.tag; EasyRateAnswer limits annotated
     * ints to these four values for lint checks.
     */
    public static final int ANSWER_YES = 0;
    public static final int ANSWER_NO = 1;
    public static final int ANSWER_NEVER = 2;
    public static final int ANSWER_LATER = 3;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ANSWER_YES, ANSWER_NO, ANSWER_NEVER, ANSWER_LATER})
    public @interface EasyRateAnswer {
    }


    // views
    private View mRoot;
    private View mOverlay;
    private View mTitle;
    private View mFirstBlock;
    private View mSecondBlock;
    private View mDoNotAsk;
    private View mCloseTitle;
    private View mCloseButton;

    // true once the exit fade has been started
    private boolean mExiting;


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // retrieve views
        setContentView(R.layout.easy_activity_rate);
        mRoot = findViewById(R.id.easy_rate_root_content);
        mOverlay = findViewById(R.id.easy_rate_overlay);
        mTitle = findViewById(R.id.easy_rate_title);
        mFirstBlock = findViewById(R.id.easy_rate_first_block);
        mSecondBlock = findViewById(R.id.easy_rate_second_block);
        mDoNotAsk = findViewById(R.id.easy_rate_do_not_ask);
        mCloseTitle = findViewById(R.id.easy_rate_close_title);
        mCloseButton = findViewById(R.id.easy_rate_close_button);
        if (!getResources().getBoolean(R.bool.easy_is_tablet)) {
            // lock portrait on phones
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Only a fresh start plays the entry. After recreation, initLocations is skipped and the
        // views are set straight to their end values.
        if (savedInstanceState == null) {
            initLocations();
            show(true);
        } else {
            show(false);
        }
    }

    private void initLocations() {
        // Each sliding view starts one screen height lower, off screen; the translate animator
        // later reads this offset as its start value.
        float translationOffset = ScreenUtil.getScreenHeight(this);
        mTitle.setTranslationY(translationOffset);
        setClippingAscending(mTitle, false);
        mFirstBlock.setTranslationY(translationOffset);
        setClippingAscending(mFirstBlock, false);
        mSecondBlock.setTranslationY(translationOffset);
        setClippingAscending(mSecondBlock, false);
    }

    /**
     * Walks from the given view up through its parents and sets clipChildren and clipToPadding on
     * every ViewGroup it passes. The view with id easy_rate_root_content is handled and then ends
     * the walk.
     */
    private void setClippingAscending(@Nullable View current, boolean clipping) {
        // walk up the hierarchy until the root content
        while (current != null) {
            if (current instanceof ViewGroup) {
                ((ViewGroup) current).setClipChildren(clipping);
                ((ViewGroup) current).setClipToPadding(clipping);
            }
            if (current.getId() == R.id.easy_rate_root_content) {
                current = null;
            } else if (current.getParent() instanceof View) {
                current = (View) current.getParent();
            }
        }
    }

    /**
     * if you started by deactivating the clipping, please finish by putting it back !
     */
    private void putBackClipping() {
        setClippingAscending(mTitle, true);
        setClippingAscending(mFirstBlock, true);
        setClippingAscending(mSecondBlock, true);
    }

    @SuppressLint("ObjectAnimatorBinding")
    private Animator getTranslateAndRotateAnimator(@NonNull View animated) {
        // translation animator
        Animator translationAnimator = ObjectAnimator.ofFloat(animated, "translationY"
                , animated.getTranslationY(), 0.f);
        // Translation runs from the current offset (the screen height after initLocations) to 0.
        // Rotation runs from the current angle to 0 in half that time (320 of 640 ms), and both
        // start together.
        translationAnimator.setInterpolator(new OvershootInterpolator(OVERSHOOT_TENSION));
        translationAnimator.setDuration(TRANSLATE_ANIMATION_TIME);
        // rotation animator
        Animator rotationAnimator = ObjectAnimator.ofFloat(animated, "rotation"
                , animated.getRotation()
                , 0.f
        );
        rotationAnimator.setDuration(ROTATE_ANIMATION_TIME);

        // combine them
        AnimatorSet result = new AnimatorSet();
        result.playTogether(translationAnimator, rotationAnimator);
        return result;
    }

    @SuppressLint("ObjectAnimatorBinding")
    private Animator getFadeAnimator(@NonNull View animated) {
        // Always fades from fully transparent to opaque, whatever alpha the view had before.
        ObjectAnimator result = ObjectAnimator.ofFloat(animated, "alpha", 0f, 1f);
        result.setDuration(FADE_ANIMATION_TIME);
        return result;
    }

    /**
     * Show the views, with the compound animation if asked
     */
    private void show(boolean animate) {
        if (animate) {
            // prepare multiple animations :
            // root fade
            Animator rootAnimation = getFadeAnimator(mOverlay);
            rootAnimation.setDuration(FADE_ANIMATION_TIME);
            // title translation + rotation
            Animator titleAnimation = getTranslateAndRotateAnimator(mTitle);
            // first block translation + rotation
            Animator firstBlockAnimation = getTranslateAndRotateAnimator(mFirstBlock);
            // second block translation + rotation
            Animator secondBlockAnimation = getTranslateAndRotateAnimator(mSecondBlock);
            // both blocks fade
            Animator doNotAskFadeAnimation = getFadeAnimator(mDoNotAsk);
            Animator closeTitleFadeAnimation = getFadeAnimator(mCloseTitle);
            Animator closeButtonFadeAnimation = getFadeAnimator(mCloseButton);
            AnimatorSet buttonFade = new AnimatorSet();
            buttonFade.playTogether(doNotAskFadeAnimation, closeTitleFadeAnimation
                    , closeButtonFadeAnimation);
            // combination
            AnimatorSet result = new AnimatorSet();
            // play(...).after(delay) offsets each start within the set. The timeline is overlay at
            // 0, title at 400 ms, first block at 800 ms, second block at 1200 ms and the buttons
            // at 1600 ms.
            result.play(rootAnimation);
            result.play(titleAnimation)
                    .after(COMPLEX_ANIMATION_START);
            result.play(firstBlockAnimation)
                    .after(2 * COMPLEX_ANIMATION_START);
            result.play(secondBlockAnimation)
                    .after(3 * COMPLEX_ANIMATION_START);
            result.play(buttonFade)
                    .after(4 * COMPLEX_ANIMATION_START);
            // add listener to put back clipping and set actions once the animation ends
            result.addListener(new AnimatorListenerAdapter() {
                // Clipping and clicks wait for the whole set to end, so the overshoot is not
                // clipped and nothing is clickable while the blocks are still moving.
                @Override
                public void onAnimationEnd(Animator animation) {
                    // put back clipping and set actions
                    putBackClipping();
                    setActions();
                }
            });
            // play
            result.start();
        } else {
            // preset all values to their end
            mOverlay.setAlpha(1.f);
            mTitle.setRotation(0f);
            mTitle.setTranslationY(0f);
            mFirstBlock.setRotation(0f);
            mFirstBlock.setTranslationY(0f);
            mSecondBlock.setRotation(0f);
            mSecondBlock.setTranslationY(0f);
            // buttons
            mDoNotAsk.setAlpha(1.f);
            mCloseTitle.setAlpha(1.f);
            mCloseButton.setAlpha(1.f);
            // put back clipping and set actions
            putBackClipping();
            setActions();
        }
    }

    /**
     * Set actions on the views
     */
    private void setActions() {
        // The activity handles all four clicks itself; the title and the close title get no
        // listener.
        mFirstBlock.setOnClickListener(this);
        mSecondBlock.setOnClickListener(this);
        mDoNotAsk.setOnClickListener(this);
        mCloseButton.setOnClickListener(this);
    }

    /**
     * Unset view actions
     */
    private void unsetActions() {
        if (mFirstBlock != null) {
            mFirstBlock.setOnClickListener(null);
        }
        if (mSecondBlock != null) {
            mSecondBlock.setOnClickListener(null);
        }
        if (mDoNotAsk != null) {
            mDoNotAsk.setOnClickListener(null);
        }
        if (mCloseButton != null) {
            mCloseButton.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View view) {
        // Records the answer for the tapped view, then starts the fading exit.
        updateEasyRateManager(view.getId());
        finish();
    }

    private void updateEasyRateManager(int viewId) {
        // Nothing is recorded unless the manager reports that it is initialised.
        EasyRateManager manager = EasyRateManager.get(this);
        if (manager.checkInit()) {
            EasyRateHelper helper = manager.getRateHelper();
            @EasyRateAnswer int answer;
            // The tapped view decides the answer. The first block opens the store page for this
            // package and calls stopAsking(false). The second block sends a support mail and calls
            // stopAsking(true). The do-not-ask button calls stopAsking(true).
            if (viewId == R.id.easy_rate_first_block) {
                answer = ANSWER_YES;
                // first block : rate on the store -> going to System App -> no background !
                helper.disableNextBackgroundInterstitial();
                AppsUtil.launchPlayStore(this, getPackageName());
                manager.stopAsking(false);
            } else if (viewId == R.id.easy_rate_second_block) {
                answer = ANSWER_NO;
                // second block : contact user -> going to System App -> no background !
                helper.disableNextBackgroundInterstitial();
                helper.sendSupportMail(this);
                manager.stopAsking(true);
            } else if (viewId == R.id.easy_rate_do_not_ask) {
                answer = ANSWER_NEVER;
                // third button : do not ask again
                manager.stopAsking(true);
            } else {
                // Any other id counts as later, and only the close button also calls
                // stopAsking(false). onBackPressed passes the close button id, so back behaves
                // like close.
                answer = ANSWER_LATER;
                if (viewId == R.id.easy_rate_close_button) {
                    // close button : ask again later
                    manager.stopAsking(false);
                }
            }
            // The chosen answer, including later, is tagged once per call.
            helper.tag(this, answer);
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    @Override
    public void finish() {
        // This guard makes finish run once; repeated clicks, back presses or calls after the fade
        // has begun return here, so the manager is notified only once.
        if (mExiting) {
            return;
        }
        mExiting = true;
        // prepare exit animation
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRoot, "alpha", 1.f, 0.f);
        // The fade length is the platform's medium animation duration.
        animator.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // unset actions on views
                unsetActions();
            }

            // super.finish runs only after the fade ends, so the activity stays on screen until it
            // is fully transparent; the manager is notified just before.
            @Override
            public void onAnimationEnd(Animator animation) {
                // warn manager
                EasyRateManager.get(EasyRateActivity.this).onRateActivityFinished();
                // finish
                EasyRateActivity.super.finish();
            }
        });
        animator.start();
    }

    /**
     * Start the custom rate activity Works if rate manager has previously been initialized
     *
     * @param context caller context : used only to retrieve Rate Manager
     */
    public static void startActivity(Context context) {
        // Does nothing when the manager is not initialised. NEW_TASK lets a non-activity context
        // start the activity, and easy_hold is given as both the enter and exit animation.
        if (EasyRateManager.get(context).checkInit()) {
            // skip the next background interstitial
            EasyRateManager.get(context).rateHelper.disableNextBackgroundInterstitial();
            // start the activity
            Intent intent = new Intent(context, EasyRateActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityOptions options = ActivityOptions.makeCustomAnimation(context, R.anim.easy_hold
                    , R.anim.easy_hold);
            context.startActivity(intent, options.toBundle());
        }
    }

    @Override
    public void onBackPressed() {
        // Once the exit fade is running, back is ignored.
        if (mExiting) {
            return;
        }
        // After the default back handling, the answer is recorded as a close-button tap, giving
        // ANSWER_LATER with stopAsking(false).
        super.onBackPressed();
        // simulate click on close button
        updateEasyRateManager(R.id.easy_rate_close_button);
    }
}
