/*
 * Binds the recycler_container_horizontal layout: a FrameLayout root holding a list, a
 * main-content LinearLayout and a fixed-header FrameLayout. bind exposes the root twice, as
 * rootView and as container, and requires all three children. It throws with the resource name of
 * the first missing one. Both inflate overloads route through bind, so every instance has all
 * fields set.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.core.recycler.views.EasyRecyclerView;
import com.gardenor.puresocle.R;

public final class RecyclerContainerHorizontalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as the root that getRoot returns, not a separate child view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EasyRecyclerView easyList;

  @NonNull
  public final LinearLayout easyRecyclerMainContent;

  @NonNull
  public final FrameLayout fixedHeaderContainer;

  private RecyclerContainerHorizontalBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull EasyRecyclerView easyList,
      @NonNull LinearLayout easyRecyclerMainContent, @NonNull FrameLayout fixedHeaderContainer) {
    this.rootView = rootView;
    this.container = container;
    this.easyList = easyList;
    this.easyRecyclerMainContent = easyRecyclerMainContent;
    this.fixedHeaderContainer = fixedHeaderContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerContainerHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerContainerHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens next, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_container_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerContainerHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root that is not a FrameLayout fails with
      // ClassCastException, not with the missing-view message.
      FrameLayout container = (FrameLayout) rootView;

      // The children are checked in the order easy_list, easy_recycler_main_content,
      // fixed_header_container. The first one absent ends the block with id still naming it.
      id = R.id.easy_list;
      EasyRecyclerView easyList = ViewBindings.findChildViewById(rootView, id);
      if (easyList == null) {
        break missingId;
      }

      id = R.id.easy_recycler_main_content;
      LinearLayout easyRecyclerMainContent = ViewBindings.findChildViewById(rootView, id);
      if (easyRecyclerMainContent == null) {
        break missingId;
      }

      id = R.id.fixed_header_container;
      FrameLayout fixedHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (fixedHeaderContainer == null) {
        break missingId;
      }

      return new RecyclerContainerHorizontalBinding((FrameLayout) rootView, container, easyList,
          easyRecyclerMainContent, fixedHeaderContainer);
    }
    // This line is reached only by a break. id is then the unresolved child, and getResourceName
    // turns it into the text of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
