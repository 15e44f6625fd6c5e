/*
 * Binds the layout activity_exit_application, a FrameLayout top view with one required FrameLayout
 * child, to typed fields. inflate builds the view tree and hands it to bind, which either finds
 * the child by id or throws an exception naming that id.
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
 * A view binding class for the layout(s):
 * <ul>
 * <li><code>res/layout/activity_exit_application.xml</code></li>
 * </ul>
 *
 * <p>The root view of this layout: {@link #rootView}</p>
 */
public final class ActivityExitApplicationBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  private final FrameLayout rootView;

  public final FrameLayout easyHomeContentFragment;

  private ActivityExitApplicationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout easyHomeContentFragment) {
    this.rootView = rootView;
    this.easyHomeContentFragment = easyHomeContentFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExitApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExitApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind gets the inflated root
    // rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exit_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExitApplicationBinding bind(@NonNull View rootView) {
    // There is only one required view, so there is no labelled block: the single failed lookup
    // goes straight to the exception, which gives the id's resource name.
    int id = R.id.easy_home_content_fragment;
    FrameLayout easyHomeContentFragment = ViewBindings.findChildViewById(rootView, id);
    if (easyHomeContentFragment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast expects the layout's top view to be a FrameLayout.
    return new ActivityExitApplicationBinding((FrameLayout) rootView, easyHomeContentFragment);
  }
}
