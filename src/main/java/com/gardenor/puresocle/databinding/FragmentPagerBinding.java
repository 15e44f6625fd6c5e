/*
 * Binds the pager layout. Its root is kept as a plain View, and its only child field,
 * sideContainer, is optional. bind has no required-view check and never throws for a missing
 * child. When the tree has no side_container view, the field is null.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;

/**
 * A view binding that adds an
 * additional layer around a common {@link View} root.
 *
 * Use {@link #getRoot()} to get the most containing {@link View}.
 */
public final class FragmentPagerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null whenever the inflated tree lacks side_container, so callers must check it before use.
   */
  @Nullable
  public final FrameLayout sideContainer;

  private FragmentPagerBinding(@NonNull View rootView, @Nullable FrameLayout sideContainer) {
    this.rootView = rootView;
    this.sideContainer = sideContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind searches the layout root; attaching requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerBinding bind(@NonNull View rootView) {
    // Neither casts the root nor checks the result, so any root type and a missing container are
    // both accepted.
    FrameLayout sideContainer = ViewBindings.findChildViewById(rootView, R.id.side_container);
    return new FragmentPagerBinding(rootView, sideContainer);
  }
}
