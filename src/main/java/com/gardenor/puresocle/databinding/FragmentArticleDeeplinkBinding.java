/*
 * Gives typed access to the views of the article deeplink layout. inflate runs the layout inflater
 * and hands the new root to bind. bind looks up the one required child, the progress bar, and
 * wraps it together with the root. bind casts the root, so the layout's root must be a
 * FrameLayout. If the layout has no progress view, bind throws instead of returning a half-filled
 * binding.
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
 * additional layer around a common {@link android.view.View} root.
 *
 * Use {@link #getRoot()} to get the most containing {@link android.view.View}.
 */
public final class FragmentArticleDeeplinkBinding implements ViewBinding {
  /**
   * Same object that bind received; it is returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Required child: a binding is never built with this field null.
   */
  @NonNull
  public final ProgressBar progress;

  private FragmentArticleDeeplinkBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleDeeplinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so that the inflater returns the layout's own root and
    // bind searches it, not the parent. A non-null parent still supplies layout params. Passing
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_article_deeplink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleDeeplinkBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentArticleDeeplinkBinding((FrameLayout) rootView, progress);
    }
    // id still holds the id of the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
