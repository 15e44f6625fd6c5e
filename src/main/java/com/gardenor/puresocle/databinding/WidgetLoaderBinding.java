/*
 * Wraps the widget loader layout, whose FrameLayout root has no bound children; inflate loads
 * R.layout.widget_loader, and bind only checks and casts the root.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;

public final class WidgetLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WidgetLoaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoaderBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure bind tests for. It throws with the
    // parameter name rather than a resource name, and a root that is not a FrameLayout fails at
    // the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetLoaderBinding((FrameLayout) rootView);
  }
}
