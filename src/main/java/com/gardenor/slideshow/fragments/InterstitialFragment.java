package com.gardenor.slideshow.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gardenor.slideshow.R;
import com.gardenor.slideshow.interfaces.InterstitialAdListener;

/**
 * Ad page inside the slideshow. The ad view comes from the enclosing SlideshowFragment and is
 * attached once fetched.
 */
public class InterstitialFragment extends PagedFragment implements InterstitialAdListener {


  private static final String ARG_TARGET = "target";
  private String target;
  private static final String ARG_POSITION = "position";
  private FrameLayout mMainContainer;
  private View adView;

  public InterstitialFragment() {
    // Required empty public constructor
  }

  /**
   * Method to create this fragment.
   * Use it instead of the default constructor.
   *
   * @param num position of this fragment in the slideshow
   * @param target the ad target
   * @return A new instance of this fragment.
   */
  public static InterstitialFragment getInstance(int num, String target) {
    // With a target, the ad request starts as soon as the view is created.
    InterstitialFragment fragment = new InterstitialFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_POSITION, num);
    args.putString(ARG_TARGET, target);
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Method to create this fragment.
   * Use it instead of the default constructor.
   *
   * @param num position of this fragment in the slideshow
   * @return A new instance of this fragment.
   */
  public static InterstitialFragment getInstance(int num) {
    // Without a target, no ad is requested until setTarget is called.
    InterstitialFragment fragment = new InterstitialFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_POSITION, num);
    fragment.setArguments(args);

    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.gardenor_slideshow_interstitial_fragment, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mMainContainer = (FrameLayout) view;

    // Must come after mMainContainer is set, because the ad query passes the container along.
    if (getArguments().containsKey(ARG_TARGET)) {
      setTarget(getArguments().getString(ARG_TARGET));
    }
  }

  @Override public void onAdFetched() {
    // Posting to the container runs addView on the container's UI thread.
    mMainContainer.post(new Runnable() {
      @Override
      public void run() {
        mMainContainer.addView(adView);
      }
    });
  }

  @Override public void onAdError() {
    // A single failed ad makes the parent remove all ads.
    getSlideshowParentFragment().removeAllAds();
  }

  public View getAdView() {
    // Index 1 assumes the layout holds exactly one child before the ad view is added.
    return mMainContainer.getChildAt(1);
  }

  @Override public int getPosition() {
    // Returns -1 when the position argument is missing.
    return getArguments().getInt(ARG_POSITION, -1);
  }

  public String getTarget() {
    return target != null ? target : getArguments().getString(ARG_TARGET);
  }

  /**
   * Each call starts a new ad request.
   */
  public void setTarget(String target) {
    this.target = target;
    launchAdQuery();
  }

  public void launchAdQuery() {
    // getInt without a default returns 0 when the argument is missing.
    adView = getSlideshowParentFragment().requestInterstitialAd(this, getArguments().getInt(ARG_POSITION), target, mMainContainer);
  }
}
