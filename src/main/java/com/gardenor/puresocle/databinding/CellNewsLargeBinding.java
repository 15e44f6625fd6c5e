/*
 * Holds typed references to the large news cell: date, date tag, image, video pictogram, surtitle
 * and title views under a ForegroundLinearLayout root. inflate creates the layout and hands its
 * root to bind. bind looks up all six children by id in that order and builds the binding only if
 * every one is found, otherwise it throws with the first missing id.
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

public final class CellNewsLargeBinding implements ViewBinding {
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

  @NonNull
  public final FontTextView surtitle;

  @NonNull
  public final FontTextView title;

  private CellNewsLargeBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull FontTextView date, @NonNull FontTextView dateTag, @NonNull ImageView image,
      @NonNull ImageView pictoVideo, @NonNull FontTextView surtitle, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.date = date;
    this.dateTag = dateTag;
    this.image = image;
    this.pictoVideo = pictoVideo;
    this.surtitle = surtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNewsLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNewsLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only provides layout parameters. addView follows
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_news_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNewsLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is saved before its lookup, so a break leaves the failed id in place. For example,
      // with date and dateTag present but no image, id is R.id.image when the block is left.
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

      // Reached only when all six lookups succeeded; the unchecked cast throws ClassCastException
      // if the root is not a ForegroundLinearLayout.
      return new CellNewsLargeBinding((ForegroundLinearLayout) rootView, date, dateTag, image,
          pictoVideo, surtitle, title);
    }
    // Maps the failed numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
