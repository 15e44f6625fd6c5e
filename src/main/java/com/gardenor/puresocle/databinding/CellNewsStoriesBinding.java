/*
 * Wraps a story cell whose root is a ConstraintLayout, holding typed references to its image,
 * inner storyCellLayout and title. Both inflate overloads inflate the cell layout unattached, add
 * it to the parent only when asked, and hand the root to bind. bind looks up the three children by
 * id in order and throws NullPointerException naming the first one absent.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class CellNewsStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout storyCellLayout;

  @NonNull
  public final FontTextView title;

  private CellNewsStoriesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ConstraintLayout storyCellLayout, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.storyCellLayout = storyCellLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNewsStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNewsStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build the root's layout
    // params from it; attaching is then done by hand. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cell_news_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNewsStoriesBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.storyCellLayout;
      ConstraintLayout storyCellLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyCellLayout == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root itself, so a layout whose root isn't a ConstraintLayout fails here with
      // ClassCastException even when all children are found.
      return new CellNewsStoriesBinding((ConstraintLayout) rootView, image, storyCellLayout, title);
    }
    // Turns the id left by the break into its full resource name, in the form package:id/title,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
