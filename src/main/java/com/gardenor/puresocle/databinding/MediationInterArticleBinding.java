/*
 * Gives typed access to the views of the mediation_inter_article layout. Both inflate overloads
 * build the view tree and pass it to bind, which looks up the one required child, the banner
 * container, and throws if it is absent. The root must be a FrameLayout, or the cast in bind
 * fails.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.core.ads.google.views.EasyDfpBannerContainer;
import com.gardenor.puresocle.R;

public final class MediationInterArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EasyDfpBannerContainer bannerFluidSlideShow;

  private MediationInterArticleBinding(@NonNull FrameLayout rootView,
      @NonNull EasyDfpBannerContainer bannerFluidSlideShow) {
    this.rootView = rootView;
    this.bannerFluidSlideShow = bannerFluidSlideShow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediationInterArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediationInterArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still lets the root get layout params suited
    // to that parent. Attaching is done separately below, so parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.mediation_inter_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediationInterArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerFluidSlideShow;
      EasyDfpBannerContainer bannerFluidSlideShow = ViewBindings.findChildViewById(rootView, id);
      if (bannerFluidSlideShow == null) {
        // Leaving the labeled block keeps id set to the view that was not found, and the code
        // after the block turns it into a readable name.
        break missingId;
      }

      return new MediationInterArticleBinding((FrameLayout) rootView, bannerFluidSlideShow);
    }
    // getResourceName turns the int id into a package:type/name string, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
