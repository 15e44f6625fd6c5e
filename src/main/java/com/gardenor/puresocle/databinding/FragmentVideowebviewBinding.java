/*
 * Binds the fragment_videowebview layout, a FrameLayout root around one WebVideoView, so callers
 * get that child without a lookup; inflate creates the views and bind checks the single id.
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
import com.gardenor.puresocle.fragments.article.WebVideoView;

public final class FragmentVideowebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebVideoView webview;

  /**
   * Only bind calls this, after the webview lookup has succeeded.
   */
  private FragmentVideowebviewBinding(@NonNull FrameLayout rootView, @NonNull WebVideoView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideowebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideowebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent true then adds it to parent, which must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_videowebview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideowebviewBinding bind(@NonNull View rootView) {
    // With only one view to find, bind checks it directly instead of using a labeled block, and
    // builds the error message from the same id only on failure.
    int id = R.id.webview;
    WebVideoView webview = ViewBindings.findChildViewById(rootView, id);
    if (webview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // A root that is not a FrameLayout throws ClassCastException here.
    return new FragmentVideowebviewBinding((FrameLayout) rootView, webview);
  }
}
