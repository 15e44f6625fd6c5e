/*
 * Binds the layout activity_layout_folder to typed fields. Its top view is an
 * EasyCoordinatorLayout, and the fields cover the app bar, collapsing toolbar, toolbar, bottom
 * sheet and its header, content and summary frames, an icon and an overlay. inflate builds the
 * tree and hands it to bind, which looks up the children one by one in a fixed order. bind then
 * either builds the binding or throws an exception naming the first id it could not find. getRoot
 * and the easyCoordinatorLayout field give back the same top view.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gardenor.core.coordinator.views.EasyCoordinatorLayout;
import com.gardenor.puresocle.R;

/**
 * A view binding class for the layout(s):
 * <ul>
 * <li><code>res/layout/activity_layout_folder.xml</code></li>
 * </ul>
 *
 * <p>The root view of this layout: {@link #rootView}</p>
 */
public final class ActivityLayoutFolderBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  private final EasyCoordinatorLayout rootView;

  public final LinearLayout bottomSheet;

  public final LinearLayout bottomSheetHeader;

  public final AppBarLayout easyAppbarLayout;

  public final CollapsingToolbarLayout easyCollapsingToolbar;

  /**
   * Same object as rootView: bind takes it from the root by a cast, not by an id lookup.
   */
  public final EasyCoordinatorLayout easyCoordinatorLayout;

  public final FrameLayout easyHomeContentFragment;

  public final Toolbar easyToolbar;

  public final ImageView iconView;

  /**
   * Typed as a plain View, so callers get no widget-specific methods from it.
   */
  public final View overlay;

  public final FrameLayout summaryContainer;

  /**
   * Private, so instances come only from bind, and only once every child has been found.
   */
  private ActivityLayoutFolderBinding(@NonNull EasyCoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull LinearLayout bottomSheetHeader,
      @NonNull AppBarLayout easyAppbarLayout,
      @NonNull CollapsingToolbarLayout easyCollapsingToolbar,
      @NonNull EasyCoordinatorLayout easyCoordinatorLayout,
      @NonNull FrameLayout easyHomeContentFragment, @NonNull Toolbar easyToolbar,
      @NonNull ImageView iconView, @NonNull View overlay, @NonNull FrameLayout summaryContainer) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetHeader = bottomSheetHeader;
    this.easyAppbarLayout = easyAppbarLayout;
    this.easyCollapsingToolbar = easyCollapsingToolbar;
    this.easyCoordinatorLayout = easyCoordinatorLayout;
    this.easyHomeContentFragment = easyHomeContentFragment;
    this.easyToolbar = easyToolbar;
    this.iconView = iconView;
    this.overlay = overlay;
    this.summaryContainer = summaryContainer;
  }

  @Override
  @NonNull
  public EasyCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view itself, so bind receives the inflated layout
    // root instead of the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_layout_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutFolderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup leaves id set to that view's id and breaks out of this labelled block to the
    // exception below; only a full set of views reaches the return.
    missingId: {
      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_header;
      LinearLayout bottomSheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHeader == null) {
        break missingId;
      }

      id = R.id.easy_appbar_layout;
      AppBarLayout easyAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (easyAppbarLayout == null) {
        break missingId;
      }

      id = R.id.easy_collapsing_toolbar;
      CollapsingToolbarLayout easyCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (easyCollapsingToolbar == null) {
        break missingId;
      }

      // The coordinator is the root itself, so it needs no lookup and no missing-id check, and id
      // keeps its previous value. A root of any other type throws ClassCastException here, before
      // the remaining lookups run.
      EasyCoordinatorLayout easyCoordinatorLayout = (EasyCoordinatorLayout) rootView;

      id = R.id.easy_home_content_fragment;
      FrameLayout easyHomeContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (easyHomeContentFragment == null) {
        break missingId;
      }

      id = R.id.easy_toolbar;
      Toolbar easyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (easyToolbar == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.summaryContainer;
      FrameLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      // Passes the same root object twice, once as rootView and once as easyCoordinatorLayout.
      return new ActivityLayoutFolderBinding((EasyCoordinatorLayout) rootView, bottomSheet,
          bottomSheetHeader, easyAppbarLayout, easyCollapsingToolbar, easyCoordinatorLayout,
          easyHomeContentFragment, easyToolbar, iconView, overlay, summaryContainer);
    }
    // Maps the failing id to its resource name, for example package:id/summaryContainer, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
