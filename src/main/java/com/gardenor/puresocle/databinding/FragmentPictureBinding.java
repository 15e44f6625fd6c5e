/*
 * Binds the picture layout: a FrameLayout root holding a PhotoView for the image and an ImageView
 * for a video icon. bind resolves both as required, image first. It throws with the resource name
 * of the first missing one. inflate always passes through bind, so a returned binding has both
 * fields set.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.gardenor.puresocle.R;

/**
 * A view binding that adds an
 * additional layer around a common {@link android.view.View} root.
 *
 * Use {@link #getRoot()} to get the most containing {@link android.view.View}.
 */
public final class FragmentPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * PhotoView comes from the photoview library. A view with id image of another class fails with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final PhotoView image;

  /**
   * Required, like image; bind throws if the tree lacks video_icon.
   */
  @NonNull
  public final ImageView videoIcon;

  private FragmentPictureBinding(@NonNull FrameLayout rootView, @NonNull PhotoView image,
      @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.image = image;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // Checked first, so a layout missing both views reports image.
      id = R.id.image;
      PhotoView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // Assumes a FrameLayout root; another type fails here with ClassCastException.
      return new FragmentPictureBinding((FrameLayout) rootView, image, videoIcon);
    }
    // The resource name comes from the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
