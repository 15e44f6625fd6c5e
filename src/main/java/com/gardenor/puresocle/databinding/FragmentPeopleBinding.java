/*
 * Binds the people layout with every child optional. bind looks up two progress bars and a side
 * container, and keeps null for any the tree lacks. It never throws for a missing view. The root
 * stays a plain View and is not cast.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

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
public final class FragmentPeopleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Found by id progress_bar; null if absent.
   */
  @Nullable
  public final ProgressBar progressBar;

  /**
   * Found by the separate id progressBar. That is a different resource from progress_bar, so both
   * lookups run and either may be null.
   */
  @Nullable
  public final ProgressBar progressBar1;

  /**
   * Null when the tree has no side_container.
   */
  @Nullable
  public final FrameLayout sideContainer;

  private FragmentPeopleBinding(@NonNull View rootView, @Nullable ProgressBar progressBar,
      @Nullable ProgressBar progressBar1, @Nullable FrameLayout sideContainer) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBar1 = progressBar1;
    this.sideContainer = sideContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind searches the layout root; attaching requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleBinding bind(@NonNull View rootView) {
    // The three lookups are independent, and each result is stored as is without a null check.
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
    ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, R.id.progressBar);
    FrameLayout sideContainer = ViewBindings.findChildViewById(rootView, R.id.side_container);
    return new FragmentPeopleBinding(rootView, progressBar, progressBar1, sideContainer);
  }
}
