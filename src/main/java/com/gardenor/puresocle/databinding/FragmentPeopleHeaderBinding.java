/*
 * Binds the people header layout. It has two required children, a FrameLayout named fragment and a
 * plain View named layout, plus an optional text for the number of photos. bind checks the two
 * required views in order and throws on the first missing one. It then looks up the text without a
 * check, so a missing text yields a null field rather than an exception.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;

/**
 * A view binding that adds an
 * additional layer around a common {@link android.view.View} root.
 *
 * Use {@link #getRoot()} to get the most containing {@link android.view.View}.
 */
public final class FragmentPeopleHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  /**
   * Typed as View, so a view of any class with id layout satisfies it.
   */
  @NonNull
  public final View layout;

  /**
   * Null whenever the tree has no number_of_photos view.
   */
  @Nullable
  public final TextView numberOfPhotos;

  private FragmentPeopleHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragment, @NonNull View layout, @Nullable TextView numberOfPhotos) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.layout = layout;
    this.numberOfPhotos = numberOfPhotos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_people_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // Checked first. If fragment and layout are both missing, the message names fragment.
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // No break follows this lookup, so the error message can only name fragment or layout.
      id = R.id.number_of_photos;
      TextView numberOfPhotos = ViewBindings.findChildViewById(rootView, id);

      // Requires a FrameLayout root; any other type fails with ClassCastException.
      return new FragmentPeopleHeaderBinding((FrameLayout) rootView, fragment, layout,
          numberOfPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
