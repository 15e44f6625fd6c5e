/*
 * Binds the custom_toolbar_view layout: a RelativeLayout holding a LinearLayout container, an
 * ImageView and a FontTextView for the toolbar. inflate creates the view tree and delegates to
 * bind, which resolves container, toolbar_image and toolbar_title in that order. It stops at the
 * first one that is missing. The returned object only holds references and sets no image or text.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class CustomToolbarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView toolbarImage;

  @NonNull
  public final FontTextView toolbarTitle;

  /**
   * Receives views that bind has already checked; nothing here validates them again.
   */
  private CustomToolbarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView toolbarImage,
      @NonNull FontTextView toolbarTitle) {
    this.rootView = rootView;
    this.container = container;
    this.toolbarImage = toolbarImage;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only shapes the layout params. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.custom_toolbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }

      // Looked up only after container was found. A layout lacking both container and
      // toolbar_image reports container.
      ImageView toolbarImage = ViewBindings.findChildViewById(rootView, R.id.toolbar_image);
      if (toolbarImage == null) {
        id = R.id.toolbar_image;
        break missingId;
      }

      FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
      if (toolbarTitle == null) {
        id = R.id.toolbar_title;
        break missingId;
      }

      return new CustomToolbarViewBinding((RelativeLayout) rootView, container, toolbarImage,
          toolbarTitle);
    }
    // Builds the message from the resource entry name of the missing id. The exception type is
    // NullPointerException even though no null was dereferenced, so callers handling failures from
    // bind should expect that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
