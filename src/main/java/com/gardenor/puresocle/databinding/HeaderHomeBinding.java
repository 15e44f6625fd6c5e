/*
 * Binds the header_home layout: a LinearLayout root with a FrameLayout container, two FontTextView
 * labels and an inner LinearLayout. inflate creates the views and hands the root to bind. bind
 * resolves the four children by id in a fixed order and returns a binding only when all of them
 * exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class HeaderHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class only hands the FrameLayout out and adds no views to it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FontTextView subTitle;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final LinearLayout titleContainer;

  private HeaderHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FontTextView subTitle,
      @NonNull FontTextView title, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.subTitle = subTitle;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only provides LayoutParams; addView runs only when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.header_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is fragment_container, subTitle, title, title_container; the first null stops
      // the search and decides which id is reported.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.subTitle;
      FontTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      // Each lookup returns a view cast to the variable's type, so a view with this id that is not
      // a FontTextView fails with ClassCastException instead of the missing-view error.
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so another root type throws ClassCastException here.
      return new HeaderHomeBinding((LinearLayout) rootView, fragmentContainer, subTitle, title,
          titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
