/*
 * Holds typed references to the small news cell: date, date tag, image, video pictogram, surtitle
 * and title children, with the ForegroundLinearLayout root also exposed as smallNewsContainer.
 * inflate creates the layout and passes the root to bind. bind checks the six children by id in a
 * fixed order and either builds the binding or throws a NullPointerException naming the first view
 * not found.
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
import com.gardenor.util.view.font.FontTextView;

public final class CellNewsSmallBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final FontTextView date;

  @NonNull
  public final FontTextView dateTag;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView pictoVideo;

  /**
   * Same object as rootView, because bind takes it from the root rather than by id.
   */
  @NonNull
  public final ForegroundLinearLayout smallNewsContainer;

  @NonNull
  public final FontTextView surtitle;

  @NonNull
  public final FontTextView title;

  private CellNewsSmallBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull FontTextView date, @NonNull FontTextView dateTag, @NonNull ImageView image,
      @NonNull ImageView pictoVideo, @NonNull ForegroundLinearLayout smallNewsContainer,
      @NonNull FontTextView surtitle, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.date = date;
    this.dateTag = dateTag;
    this.image = image;
    this.pictoVideo = pictoVideo;
    this.smallNewsContainer = smallNewsContainer;
    this.surtitle = surtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNewsSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNewsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView on the parent follows only when attachToParent is true, so a
    // null parent then throws.
    View root = inflater.inflate(R.layout.cell_news_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNewsSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so it still names the failed view after a break. For example,
      // a missing pictoVideo leaves R.id.pictoVideo.
      id = R.id.date;
      FontTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateTag;
      FontTextView dateTag = ViewBindings.findChildViewById(rootView, id);
      if (dateTag == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pictoVideo;
      ImageView pictoVideo = ViewBindings.findChildViewById(rootView, id);
      if (pictoVideo == null) {
        break missingId;
      }

      // There is no lookup and no change to id here, because the root itself is the container.
      // Only a root of another type can fail here, through ClassCastException.
      ForegroundLinearLayout smallNewsContainer = (ForegroundLinearLayout) rootView;

      id = R.id.surtitle;
      FontTextView surtitle = ViewBindings.findChildViewById(rootView, id);
      if (surtitle == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six children were found.
      return new CellNewsSmallBinding((ForegroundLinearLayout) rootView, date, dateTag, image,
          pictoVideo, smallNewsContainer, surtitle, title);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
