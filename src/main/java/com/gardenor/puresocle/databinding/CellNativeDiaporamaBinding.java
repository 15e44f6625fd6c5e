/*
 * Holds typed references to the slideshow native cell: a listener view, a banner container, a
 * progress bar and the FrameLayout root. inflate creates the layout and hands its root to bind.
 * bind looks up the three children by id in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.core.ads.google.views.EasyDfpBannerContainer;
import com.gardenor.puresocle.R;

public final class CellNativeDiaporamaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View adListenerDiaporama;

  @NonNull
  public final EasyDfpBannerContainer bannerLayoutNativeDiapo;

  /**
   * Refers to the same view as rootView, because bind takes it from the root instead of looking it
   * up.
   */
  @NonNull
  public final FrameLayout frameLayoutNativeDiapo;

  @NonNull
  public final ProgressBar progressAdNativeDiapo;

  private CellNativeDiaporamaBinding(@NonNull FrameLayout rootView,
      @NonNull View adListenerDiaporama,
      @NonNull EasyDfpBannerContainer bannerLayoutNativeDiapo,
      @NonNull FrameLayout frameLayoutNativeDiapo, @NonNull ProgressBar progressAdNativeDiapo) {
    this.rootView = rootView;
    this.adListenerDiaporama = adListenerDiaporama;
    this.bannerLayoutNativeDiapo = bannerLayoutNativeDiapo;
    this.frameLayoutNativeDiapo = frameLayoutNativeDiapo;
    this.progressAdNativeDiapo = progressAdNativeDiapo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNativeDiaporamaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNativeDiaporamaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent with a null parent throws when addView is
    // called.
    View root = inflater.inflate(R.layout.cell_native_diaporama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNativeDiaporamaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id holding the missing view's id.
      // For example, a missing progress bar leaves R.id.progressAdNativeDiapo.
      id = R.id.adListenerDiaporama;
      View adListenerDiaporama = ViewBindings.findChildViewById(rootView, id);
      if (adListenerDiaporama == null) {
        break missingId;
      }

      id = R.id.bannerLayoutNativeDiapo;
      EasyDfpBannerContainer bannerLayoutNativeDiapo = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayoutNativeDiapo == null) {
        break missingId;
      }

      // There is no lookup here and id is not changed, so this step never causes a break. A root
      // that is not a FrameLayout throws ClassCastException instead.
      FrameLayout frameLayoutNativeDiapo = (FrameLayout) rootView;

      id = R.id.progressAdNativeDiapo;
      ProgressBar progressAdNativeDiapo = ViewBindings.findChildViewById(rootView, id);
      if (progressAdNativeDiapo == null) {
        break missingId;
      }

      return new CellNativeDiaporamaBinding((FrameLayout) rootView, adListenerDiaporama,
          bannerLayoutNativeDiapo, frameLayoutNativeDiapo, progressAdNativeDiapo);
    }
    // getResourceName gives the full resource name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
