/*
 * Wraps the swipe_tutorial layout, whose FrameLayout root is the only view it references, so
 * binding needs no child lookups.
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

public final class SwipeTutorialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SwipeTutorialBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, XML layout attributes of the root are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params. Attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.swipe_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeTutorialBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException carrying the message rootView. A root
    // that is not a FrameLayout fails in the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SwipeTutorialBinding((FrameLayout) rootView);
  }
}
