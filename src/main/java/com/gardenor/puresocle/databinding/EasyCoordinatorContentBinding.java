/*
 * Binds the easy_coordinator_content layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. That parent therefore becomes the
 * binding's root. inflate adds the views to parent and then binds parent, and bind searches
 * beneath whatever view it is given for the app bar, collapsing toolbar, content frame and
 * toolbar.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gardenor.puresocle.R;

public final class EasyCoordinatorContentBinding implements ViewBinding {
  /**
   * A plain View, because the root is whatever parent the views were added to, and this class does
   * not constrain its type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout easyAppbarLayout;

  @NonNull
  public final CollapsingToolbarLayout easyCollapsingToolbar;

  @NonNull
  public final FrameLayout easyHomeContentFragment;

  @NonNull
  public final Toolbar easyToolbar;

  private EasyCoordinatorContentBinding(@NonNull View rootView,
      @NonNull AppBarLayout easyAppbarLayout,
      @NonNull CollapsingToolbarLayout easyCollapsingToolbar,
      @NonNull FrameLayout easyHomeContentFragment, @NonNull Toolbar easyToolbar) {
    this.rootView = rootView;
    this.easyAppbarLayout = easyAppbarLayout;
    this.easyCollapsingToolbar = easyCollapsingToolbar;
    this.easyHomeContentFragment = easyHomeContentFragment;
    this.easyToolbar = easyToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-free variant, because the layout needs a parent to inflate into.
   */
  @NonNull
  public static EasyCoordinatorContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime as well as annotated, so a null parent fails here with the message
    // "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent itself, so no addView step
    // follows.
    inflater.inflate(R.layout.easy_coordinator_content, parent);
    // Binds parent, not the inflate result. parent must contain all four ids, or bind throws.
    return bind(parent);
  }

  @NonNull
  public static EasyCoordinatorContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      AppBarLayout easyAppbarLayout = ViewBindings.findChildViewById(rootView, R.id.easy_appbar_layout);
      if (easyAppbarLayout == null) {
        id = R.id.easy_appbar_layout;
        break missingId;
      }

      CollapsingToolbarLayout easyCollapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.easy_collapsing_toolbar);
      if (easyCollapsingToolbar == null) {
        id = R.id.easy_collapsing_toolbar;
        break missingId;
      }

      FrameLayout easyHomeContentFragment = ViewBindings.findChildViewById(rootView, R.id.easy_home_content_fragment);
      if (easyHomeContentFragment == null) {
        id = R.id.easy_home_content_fragment;
        break missingId;
      }

      Toolbar easyToolbar = ViewBindings.findChildViewById(rootView, R.id.easy_toolbar);
      if (easyToolbar == null) {
        id = R.id.easy_toolbar;
        break missingId;
      }

      // No cast here: rootView is stored exactly as given, whatever its type.
      return new EasyCoordinatorContentBinding(rootView, easyAppbarLayout, easyCollapsingToolbar,
          easyHomeContentFragment, easyToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
