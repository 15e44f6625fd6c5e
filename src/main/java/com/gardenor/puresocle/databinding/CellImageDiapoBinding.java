/*
 * Holds direct references to the views of the cell_image_diapo layout: a ConstraintLayout root
 * with a text view, two image views, an inner ConstraintLayout, two FrameLayouts and a Google
 * Mobile Ads NativeAdView. Both inflate overloads inflate that layout and pass its root to bind.
 * bind looks up every child by id and builds the holder only when all seven are found. No state is
 * shared, and each bind call returns a new holder over the given view tree.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.gardenor.puresocle.R;

public final class CellImageDiapoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descImageDiapo;

  @NonNull
  public final ImageView imageDiapo;

  @NonNull
  public final ConstraintLayout layoutImageDiapo;

  @NonNull
  public final FrameLayout playerContainerView;

  @NonNull
  public final FrameLayout publisherAdViewCellDiapo;

  @NonNull
  public final NativeAdView unifiedNativeViewCellDiapo;

  @NonNull
  public final ImageView videoIcon;

  /**
   * Private, so instances come only from bind after every lookup has returned a view.
   */
  private CellImageDiapoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descImageDiapo, @NonNull ImageView imageDiapo,
      @NonNull ConstraintLayout layoutImageDiapo, @NonNull FrameLayout playerContainerView,
      @NonNull FrameLayout publisherAdViewCellDiapo,
      @NonNull NativeAdView unifiedNativeViewCellDiapo, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.descImageDiapo = descImageDiapo;
    this.imageDiapo = imageDiapo;
    this.layoutImageDiapo = layoutImageDiapo;
    this.playerContainerView = playerContainerView;
    this.publisherAdViewCellDiapo = publisherAdViewCellDiapo;
    this.unifiedNativeViewCellDiapo = unifiedNativeViewCellDiapo;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static CellImageDiapoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached cell; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellImageDiapoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and the root is attached separately below,
    // so bind always receives the cell's own root; attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.cell_image_diapo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellImageDiapoBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in the order below and the first null breaks out of the block, so only the first
    // absent id is reported; e.g. a layout lacking both imageDiapo and videoIcon reports
    // imageDiapo.
    missingId: {
      id = R.id.descImageDiapo;
      // findChildViewById searches the children of rootView, not rootView itself.
      TextView descImageDiapo = ViewBindings.findChildViewById(rootView, id);
      if (descImageDiapo == null) {
        break missingId;
      }

      id = R.id.imageDiapo;
      ImageView imageDiapo = ViewBindings.findChildViewById(rootView, id);
      if (imageDiapo == null) {
        break missingId;
      }

      id = R.id.layoutImageDiapo;
      ConstraintLayout layoutImageDiapo = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageDiapo == null) {
        break missingId;
      }

      id = R.id.playerContainerView;
      FrameLayout playerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (playerContainerView == null) {
        break missingId;
      }

      id = R.id.publisherAdViewCellDiapo;
      FrameLayout publisherAdViewCellDiapo = ViewBindings.findChildViewById(rootView, id);
      if (publisherAdViewCellDiapo == null) {
        break missingId;
      }

      id = R.id.unifiedNativeViewCellDiapo;
      NativeAdView unifiedNativeViewCellDiapo = ViewBindings.findChildViewById(rootView, id);
      if (unifiedNativeViewCellDiapo == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CellImageDiapoBinding((ConstraintLayout) rootView, descImageDiapo, imageDiapo,
          layoutImageDiapo, playerContainerView, publisherAdViewCellDiapo,
          unifiedNativeViewCellDiapo, videoIcon);
    }
    // getResourceName turns the int id into its package:type/name form, e.g.
    // com.gardenor.puresocle:id/videoIcon, and can itself throw if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
