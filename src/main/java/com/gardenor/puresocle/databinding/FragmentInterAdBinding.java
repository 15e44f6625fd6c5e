/*
 * Binds the interstitial ad layout, whose root is a ConstraintLayout rather than a FrameLayout.
 * inflate builds the tree, and bind resolves a banner container, a Guideline and a progress bar.
 * All three are required; bind checks them in that order and throws on the first absent one. The
 * banner container has the type DFPBannerContainer, so a view with that id of another class fails
 * at the assignment.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.ads.DFPBannerContainer;

/**
 * A view binding that adds an
 * additional layer around a common {@link android.view.View} root.
 *
 * Use {@link #getRoot()} to get the most containing {@link android.view.View}.
 */
public final class FragmentInterAdBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type without a cast by the caller.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DFPBannerContainer bannerContainer;

  /**
   * A Guideline only positions other views inside a ConstraintLayout. It is still required here,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline bottom;

  @NonNull
  public final ProgressBar progress;

  private FragmentInterAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull DFPBannerContainer bannerContainer, @NonNull Guideline bottom,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bottom = bottom;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inter_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterAdBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // Checked first, so a layout missing both the banner container and the progress bar reports
      // banner_container.
      id = R.id.banner_container;
      DFPBannerContainer bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bottom;
      Guideline bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type fails with ClassCastException.
      return new FragmentInterAdBinding((ConstraintLayout) rootView, bannerContainer, bottom,
          progress);
    }
    // The resource name comes from the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
