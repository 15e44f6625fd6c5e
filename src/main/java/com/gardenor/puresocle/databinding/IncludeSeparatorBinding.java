/*
 * Wraps the separator layout's root view with no child references; the constructor is private, so
 * bind is the only way to create one.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds include_separator, a single line view with no children.
 */
public final class IncludeSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSeparatorBinding bind(@NonNull View rootView) {
    // This check makes a null root fail right away, with "rootView" as the message, instead of
    // later when getRoot is used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludeSeparatorBinding(rootView);
  }
}
