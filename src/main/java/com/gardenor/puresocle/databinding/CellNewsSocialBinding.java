/*
 * Holds typed references to the views of the cell_news_social layout. Either inflate method builds
 * the view tree and passes its root to bind. bind looks up each required child by id and hands
 * them all to the private constructor, or throws a NullPointerException that names the first
 * missing id. The root fills two fields, rootView and smallNewsContainer.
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

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.imageview.TopCropImageView;
import com.gardenor.util.view.ForegroundLinearLayout;
import com.gardenor.util.view.font.FontTextView;

public final class CellNewsSocialBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final FontTextView description;

  @NonNull
  public final TopCropImageView image;

  @NonNull
  public final FrameLayout imagesContainer;

  @NonNull
  public final ImageView picto;

  @NonNull
  public final ForegroundLinearLayout smallNewsContainer;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final FontTextView username;

  private CellNewsSocialBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull FontTextView description, @NonNull TopCropImageView image,
      @NonNull FrameLayout imagesContainer, @NonNull ImageView picto,
      @NonNull ForegroundLinearLayout smallNewsContainer, @NonNull FontTextView title,
      @NonNull FontTextView username) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.imagesContainer = imagesContainer;
    this.picto = picto;
    this.smallNewsContainer = smallNewsContainer;
    this.title = title;
    this.username = username;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNewsSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNewsSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here, so the inflater uses parent only for layout params. The root is
    // attached below when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.cell_news_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNewsSocialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves the first absent id. The children are
    // checked in the order description, image, images_container, picto, title, username.
    missingId: {
      id = R.id.description;
      FontTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      TopCropImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.images_container;
      FrameLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      id = R.id.picto;
      ImageView picto = ViewBindings.findChildViewById(rootView, id);
      if (picto == null) {
        break missingId;
      }

      // smallNewsContainer is the root itself, not a searched child, so it sets no id. A root that
      // is not a ForegroundLinearLayout fails this cast with a ClassCastException.
      ForegroundLinearLayout smallNewsContainer = (ForegroundLinearLayout) rootView;

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.username;
      FontTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new CellNewsSocialBinding((ForegroundLinearLayout) rootView, description, image,
          imagesContainer, picto, smallNewsContainer, title, username);
    }
    // Converts the numeric id to its resource name, so the message names the entry, for example
    // the picto id when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
