/*
 * Wraps one inflated fragment_preview_diaporama hierarchy and exposes typed references to fifteen
 * of its child views plus the ConstraintLayout root. Both inflate overloads inflate the layout and
 * pass the result to bind. bind looks up each child by id in a fixed order and builds an instance
 * only when every lookup succeeds. A missing view ends binding with a NullPointerException naming
 * the first absent id, so holders of an instance can use every field without null checks. All
 * fields are final and set once in the private constructor, so a binding never switches to another
 * hierarchy.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;

/**
 * Final with a private constructor, so instances come only from bind, either directly or through
 * inflate.
 */
public final class FragmentPreviewDiaporamaBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts the view it is given to ConstraintLayout, and the
   * field is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView firstImageIDapo;

  @NonNull
  public final ImageView greyFilterImageDiapo;

  @NonNull
  public final ImageView imageDiapoArticle0;

  @NonNull
  public final ImageView imageDiapoArticle1;

  @NonNull
  public final ImageView imageDiapoArticle2;

  @NonNull
  public final ImageView imageDiapoArticle3;

  @NonNull
  public final ImageView imageDiapoArticle4;

  @NonNull
  public final LinearLayout layoutThumbnails;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final FrameLayout playerContainerView;

  @NonNull
  public final ProgressBar playerProgressBar;

  @NonNull
  public final TextView textImageArticle;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView titleBarContent;

  /**
   * Stores the references unchanged; bind calls it only after every lookup has returned non-null.
   */
  private FragmentPreviewDiaporamaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ImageView firstImageIDapo,
      @NonNull ImageView greyFilterImageDiapo, @NonNull ImageView imageDiapoArticle0,
      @NonNull ImageView imageDiapoArticle1, @NonNull ImageView imageDiapoArticle2,
      @NonNull ImageView imageDiapoArticle3, @NonNull ImageView imageDiapoArticle4,
      @NonNull LinearLayout layoutThumbnails, @NonNull ImageView playButton,
      @NonNull FrameLayout playerContainerView, @NonNull ProgressBar playerProgressBar,
      @NonNull TextView textImageArticle, @NonNull LinearLayout titleBar,
      @NonNull TextView titleBarContent) {
    this.rootView = rootView;
    this.close = close;
    this.firstImageIDapo = firstImageIDapo;
    this.greyFilterImageDiapo = greyFilterImageDiapo;
    this.imageDiapoArticle0 = imageDiapoArticle0;
    this.imageDiapoArticle1 = imageDiapoArticle1;
    this.imageDiapoArticle2 = imageDiapoArticle2;
    this.imageDiapoArticle3 = imageDiapoArticle3;
    this.imageDiapoArticle4 = imageDiapoArticle4;
    this.layoutThumbnails = layoutThumbnails;
    this.playButton = playButton;
    this.playerContainerView = playerContainerView;
    this.playerProgressBar = playerProgressBar;
    this.textImageArticle = textImageArticle;
    this.titleBar = titleBar;
    this.titleBarContent = titleBarContent;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, with the narrower return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no LayoutParams from a
   * container and the view is left detached.
   */
  @NonNull
  public static FragmentPreviewDiaporamaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewDiaporamaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams built from the
    // root's layout attributes; attaching happens separately below, so the view is added at most
    // once.
    View root = inflater.inflate(R.layout.fragment_preview_diaporama, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the children of rootView, not rootView itself, since ViewBindings.findChildViewById
   * skips the view it is given; rootView must also be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static FragmentPreviewDiaporamaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null, so if both close and
      // playButton were absent the error would name only close.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.firstImageIDapo;
      ImageView firstImageIDapo = ViewBindings.findChildViewById(rootView, id);
      if (firstImageIDapo == null) {
        break missingId;
      }

      id = R.id.greyFilterImageDiapo;
      ImageView greyFilterImageDiapo = ViewBindings.findChildViewById(rootView, id);
      if (greyFilterImageDiapo == null) {
        break missingId;
      }

      id = R.id.imageDiapoArticle0;
      ImageView imageDiapoArticle0 = ViewBindings.findChildViewById(rootView, id);
      if (imageDiapoArticle0 == null) {
        break missingId;
      }

      id = R.id.imageDiapoArticle1;
      ImageView imageDiapoArticle1 = ViewBindings.findChildViewById(rootView, id);
      if (imageDiapoArticle1 == null) {
        break missingId;
      }

      id = R.id.imageDiapoArticle2;
      ImageView imageDiapoArticle2 = ViewBindings.findChildViewById(rootView, id);
      if (imageDiapoArticle2 == null) {
        break missingId;
      }

      id = R.id.imageDiapoArticle3;
      ImageView imageDiapoArticle3 = ViewBindings.findChildViewById(rootView, id);
      if (imageDiapoArticle3 == null) {
        break missingId;
      }

      id = R.id.imageDiapoArticle4;
      ImageView imageDiapoArticle4 = ViewBindings.findChildViewById(rootView, id);
      if (imageDiapoArticle4 == null) {
        break missingId;
      }

      id = R.id.layoutThumbnails;
      LinearLayout layoutThumbnails = ViewBindings.findChildViewById(rootView, id);
      if (layoutThumbnails == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playerContainerView;
      FrameLayout playerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (playerContainerView == null) {
        break missingId;
      }

      // Resource ids and field names need not match in spelling: the id player_progress_bar feeds
      // the field playerProgressBar, and title_bar feeds titleBar.
      id = R.id.player_progress_bar;
      ProgressBar playerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (playerProgressBar == null) {
        break missingId;
      }

      id = R.id.textImageArticle;
      TextView textImageArticle = ViewBindings.findChildViewById(rootView, id);
      if (textImageArticle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_bar_content;
      TextView titleBarContent = ViewBindings.findChildViewById(rootView, id);
      if (titleBarContent == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; a rootView of another type fails here
      // with ClassCastException instead of the missing-view error.
      return new FragmentPreviewDiaporamaBinding((ConstraintLayout) rootView, close,
          firstImageIDapo, greyFilterImageDiapo, imageDiapoArticle0, imageDiapoArticle1,
          imageDiapoArticle2, imageDiapoArticle3, imageDiapoArticle4, layoutThumbnails, playButton,
          playerContainerView, playerProgressBar, textImageArticle, titleBar, titleBarContent);
    }
    // Runs only after a break, when id still holds the last id assigned, which is the one whose
    // lookup returned null; getResourceName turns it into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
