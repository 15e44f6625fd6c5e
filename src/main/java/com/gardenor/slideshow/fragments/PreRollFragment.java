/*
 * Shows a preroll native ad: on view creation it asks the parent SlideshowFragment for an ad on a
 * background thread, and the listener callbacks move their view work to the main thread. A fetched
 * ad is parsed into a PreRollAdModel, its image is loaded with Glide, its texts are shown, and a
 * per-second countdown reveals the close button and then starts a second countdown that removes
 * the fragment. Failures remove it with false, while the button and the timeout remove it with
 * true.
 */
package com.gardenor.slideshow.fragments;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.gardenor.slideshow.R;
import com.gardenor.slideshow.interfaces.NativeAdListener;
import com.gardenor.slideshow.models.PreRollAdModel;
import com.gardenor.slideshow.models.SlideshowEvent;

import java.util.Locale;

import org.json.JSONException;

public class PreRollFragment extends Fragment implements View.OnClickListener, NativeAdListener {

  /**
   * Temps d'attente au bout duquel l'apparition du bouton fermer est forcée
   */
  private static final int COUNTDOWN_DELAY = 20;

  /**
   * Temps d'attente au bout duquel l'interstitiel va se fermer seul.
   */
  private static final int DISSMIS_DELAY = 10;
  private ImageView mImageView;
  private Button mOpenBtn;
  private TextView mTitle;
  private TextView mCountDownTextView;

  private View mContentContainer;
  private View mAdContainer;
  private View mProgress;
  private View mButtonContainer;

  private int currentCountDown = COUNTDOWN_DELAY;
  /**
   * Starts at the countdown constant but is reset in onAdFetched before dismissRunnable is first
   * posted, since that runnable only starts when the close countdown ends.
   */
  private int currentDissmiss = COUNTDOWN_DELAY;


  public PreRollFragment() {
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.gardenor_slideshow_preroll_fragment, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.setOnClickListener(this); //Click sur le fond

    mCountDownTextView = view.findViewById(R.id.gardenor_slideshow_preroll_countdown);

    mTitle = view.findViewById(R.id.gardenor_slideshow_preroll_title);
    mOpenBtn = view.findViewById(R.id.gardenor_slideshow_preroll_btn);
    mImageView = view.findViewById(R.id.gardenor_slideshow_preroll_image);
    mProgress = view.findViewById(R.id.gardenor_slideshow_progress);
    mAdContainer = view.findViewById(R.id.gardenor_slideshow_container);
    mContentContainer = view.findViewById(R.id.gardenor_slideshow_content_container);
    mButtonContainer = view.findViewById(R.id.gardenor_slideshow_boutton_container);

    mCountDownTextView.setVisibility(View.INVISIBLE);
    mOpenBtn.setOnClickListener(this);
    mImageView.setOnClickListener(this);

    requestAd();

  }

  private void requestAd() {
    // requestNativeAd runs off the main thread, so the listener callbacks below post their view
    // work to the main looper.
    new Thread(() -> {
      getParentSlideshowFragment().requestNativeAd(PreRollFragment.this);
    }).start();
  }

  @Override public void onAdFetched(String json) {
    try {
      // Null, empty or post-detach results go to onAdError, and so does a JSON parse failure.
      // isAdded is checked again inside the posted block because the fragment can detach before
      // the main thread runs it.
      if (json != null && !json.isEmpty() && isAdded()) {
        PreRollAdModel adModel = new PreRollAdModel(json);
        mImageView.setTag(R.id.gardenor_slideshow_model_tag_id, adModel);

        new Handler(Looper.getMainLooper()).post(() -> {
          if (!isAdded()) {
            return;
          }

          Glide.with(PreRollFragment.this)
              .asBitmap()
              .load(adModel.getImage())
              .into(new BitmapImageViewTarget(mImageView) {
                // An image that cannot load removes the fragment with false, like the other load
                // failures.
                @Override public void onLoadFailed(Drawable errorDrawable) {
                  //Echec du chargement de l'image, on annule la pub
                  getParentSlideshowFragment().removePreRollFragment(PreRollFragment.this, false);
                }
              });

          mTitle.setText(adModel.getArticleTitle());
          mOpenBtn.setText(adModel.getSkipAdButton());

          mProgress.setVisibility(View.GONE);
          mAdContainer.setVisibility(View.VISIBLE);

          adModel.onStartDrawing();
          getParentSlideshowFragment().onEvent(new SlideshowEvent(0));

          getParentSlideshowFragment().setCurrentInterstitialTarget(adModel.getInterTarget());

          // Uses the ad's close delay capped at COUNTDOWN_DELAY, or that constant when the ad
          // gives zero or less: 5 gives 5, 30 gives 20, and 0 gives 20.
          currentCountDown = adModel.getCloseAppearanceDelay() > 0 ? Math.min(adModel.getCloseAppearanceDelay(), COUNTDOWN_DELAY) : COUNTDOWN_DELAY;
          mCountDownTextView.setText(String.format(Locale.US, "%d", currentCountDown));
          mCountDownTextView.setVisibility(View.VISIBLE);
          mCountDownTextView.postDelayed(countDownRunnable, 1000);

          // Same rule with DISSMIS_DELAY as cap and default: 3 gives 3, 15 gives 10, and -1 gives
          // 10.
          currentDissmiss = adModel.getAutoCloseDelay() > 0 ? Math.min(adModel.getAutoCloseDelay(), DISSMIS_DELAY) : DISSMIS_DELAY;
        });
      } else {
        onAdError();
      }
    } catch (JSONException e) {
      e.printStackTrace();
      onAdError();
    }
  }

  /**
   * Ticks once a second, decrementing and showing the counter; the tick that finds zero shows the
   * close button and hands over to dismissRunnable. With a delay of 5, the text goes from 5 to 0
   * over five seconds and the button appears at the sixth. Removing itself first drops any other
   * pending copy, so only one chain ticks.
   */
  Runnable countDownRunnable = new Runnable() {
    @Override public void run() {
      mCountDownTextView.removeCallbacks(this);
      if (currentCountDown > 0) {
        currentCountDown--;
        mCountDownTextView.setText(String.valueOf(currentCountDown));
        mCountDownTextView.postDelayed(this, 1000);
      } else {
        mOpenBtn.setVisibility(View.VISIBLE);
        mCountDownTextView.setVisibility(View.INVISIBLE);
        mCountDownTextView.postDelayed(dismissRunnable, 1000);
      }
    }
  };

  /**
   * Counts down silently, then removes the fragment with true, as the close button does. With a
   * delay of 3, removal comes four seconds after the close button appears.
   */
  Runnable dismissRunnable = new Runnable() {
    @Override public void run() {
      mCountDownTextView.removeCallbacks(this);
      if (currentDissmiss > 0) {
        currentDissmiss--;
        mCountDownTextView.postDelayed(this, 1000);
      } else {
        getParentSlideshowFragment().removePreRollFragment(PreRollFragment.this, true);
      }
    }
  };

  /**
   * Posted to the main looper because it can be reached from the worker thread; while the fragment
   * is still added, it removes it with false and sets the interstitial target to an empty string.
   */
  @Override public void onAdError() {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (isAdded()) {
        mProgress.setVisibility(View.GONE);
        getParentSlideshowFragment().removePreRollFragment(this, false);
        getParentSlideshowFragment().setCurrentInterstitialTarget("");
      }
    });
  }

  /**
   * The root view also routes clicks here but matches neither id, so background taps do nothing.
   * The image tag holds the model set in onAdFetched, and an image click reports event 1 before
   * handing that model on.
   */
  @Override public void onClick(View view) {
    if (view.getId() == R.id.gardenor_slideshow_preroll_btn) {
      //Si on click sur le bouton on ferme l'interstitiel
      getParentSlideshowFragment().removePreRollFragment(this, true);
    } else if (view.getId() == R.id.gardenor_slideshow_preroll_image) {
      //Si clic sur l'image on ouvre l'image
      PreRollAdModel ad = (PreRollAdModel) view.getTag(R.id.gardenor_slideshow_model_tag_id);
      getParentSlideshowFragment().onEvent(new SlideshowEvent(1));
      getParentSlideshowFragment().handleAdClick(view.getContext(), ad);
    }

  }

  /**
   * Both runnables are posted on the countdown view, so removing them from it stops whichever
   * chain is pending.
   */
  public void stopCounter() {
    mCountDownTextView.removeCallbacks(dismissRunnable);
    mCountDownTextView.removeCallbacks(countDownRunnable);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    handleRotation();
  }

  /**
   * Runs only on configuration changes, so the initial arrangement is the inflated layout's own.
   * Each branch removes the rule the other adds, so switching back and forth never leaves both in
   * place.
   */
  private void handleRotation() {

    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      //En portrait on decalle l'image
      mContentContainer.setPadding(0, getResources().getDimensionPixelSize(R.dimen.gardenor_slideshow_image_container_padding), 0, 0);
    } else {
      //En landscape pas decallage
      mContentContainer.setPadding(0,0,0,0);
    }

    if (!getResources().getBoolean(R.bool.slideshow_is_tablet)) {
      //En phone, les boutons passent à droite du contenu en landscape
      RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) mButtonContainer.getLayoutParams();
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        buttonLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.gardenor_slideshow_content_container);
      } else {
        buttonLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
      }
    } else {
      //En tablette on réorganise l'image et le contenu selon l'orientation
      RelativeLayout.LayoutParams contentLayountParam = (RelativeLayout.LayoutParams) mContentContainer.getLayoutParams();
      RelativeLayout.LayoutParams imageLayoutParam = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();

      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        contentLayountParam.removeRule(RelativeLayout.ABOVE);
        imageLayoutParam.addRule(RelativeLayout.BELOW, R.id.gardenor_slideshow_content_container);
      } else {
        imageLayoutParam.removeRule(RelativeLayout.BELOW);
        contentLayountParam.addRule(RelativeLayout.ABOVE, R.id.gardenor_slideshow_preroll_image);
      }
    }
  }

  /**
   * Casts only the direct parent, so this fragment must be a direct child of a SlideshowFragment.
   */
  public SlideshowFragment getParentSlideshowFragment() {
    return (SlideshowFragment) getParentFragment();
  }
}
