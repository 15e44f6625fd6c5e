/*
 * Holds the views of the cell_other_video_diapo layout: an image with its description, an
 * enclosing ConstraintLayout, a player container, a video icon and two ad slots, one of them a
 * NativeAdView from Google Mobile Ads. Callers either inflate or bind. bind finds all seven
 * children under the root by id before calling the private constructor. The first absent child
 * stops binding with a NullPointerException carrying its resource name, so a partly bound holder
 * is never returned.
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

public final class CellOtherVideoDiapoBinding implements ViewBinding {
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

  private CellOtherVideoDiapoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descImageDiapo, @NonNull ImageView imageDiapo,
      @NonNull ConstraintLayout layoutImageDiapo, @NonNull FrameLayout playerContainerView,
      @NonNull FrameLayout publisherAdViewCellDiapo, @NonNull NativeAdView unifiedNativeViewCellDiapo,
      @NonNull ImageView videoIcon) {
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
    return rootView;
  }

  @NonNull
  public static CellOtherVideoDiapoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOtherVideoDiapoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in the inflater call, so the view is added to parent at most once, by
    // addView below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_other_video_diapo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOtherVideoDiapoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of lookups decides the reported id. If both imageDiapo and videoIcon were absent,
    // the break after imageDiapo leaves id at R.id.imageDiapo, and videoIcon is never searched.
    missingId: {
      id = R.id.descImageDiapo;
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
      // The found view must be a NativeAdView. findChildViewById is typed by the assignment, so a
      // view of another class fails the cast here rather than later.
      NativeAdView unifiedNativeViewCellDiapo = ViewBindings.findChildViewById(rootView, id);
      if (unifiedNativeViewCellDiapo == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, after all lookups succeed. A wrong root
      // type therefore surfaces as a ClassCastException instead of a missing-id error.
      return new CellOtherVideoDiapoBinding((ConstraintLayout) rootView, descImageDiapo, imageDiapo,
          layoutImageDiapo, playerContainerView, publisherAdViewCellDiapo,
          unifiedNativeViewCellDiapo, videoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
