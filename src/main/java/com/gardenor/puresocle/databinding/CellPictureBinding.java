/*
 * Binds the cell_picture layout, whose ForegroundLinearLayout root holds a single required image.
 * With only one child to check, bind uses a plain null test instead of a labelled block.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.ForegroundLinearLayout;

public final class CellPictureBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ImageView image;

  private CellPictureBinding(@NonNull ForegroundLinearLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false in the inflater call. addView below attaches the root when asked, and it
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPictureBinding bind(@NonNull View rootView) {
    // A null result means no view with R.id.image exists beneath the root, and binding stops with
    // a NullPointerException naming that id.
    ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(R.id.image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ForegroundLinearLayout, or this cast throws a ClassCastException.
    return new CellPictureBinding((ForegroundLinearLayout) rootView, image);
  }
}
