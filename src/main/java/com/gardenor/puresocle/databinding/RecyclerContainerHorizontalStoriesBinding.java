/*
 * Wraps a FrameLayout root that holds a horizontal EasyRecyclerView, a LinearLayout content area
 * and a separator view. The layout is inflated unattached, optionally added to the parent, then
 * bound. bind treats the root itself as the container and looks up the other three children by id
 * in order, throwing NullPointerException with the resource name of the first one missing.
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

public final class RecyclerContainerHorizontalStoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, exposed under a second name.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EasyRecyclerView easyList;

  @NonNull
  public final LinearLayout easyRecyclerMainContent;

  @NonNull
  public final View separatorStoriesNews;

  private RecyclerContainerHorizontalStoriesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull EasyRecyclerView easyList,
      @NonNull LinearLayout easyRecyclerMainContent, @NonNull View separatorStoriesNews) {
    this.rootView = rootView;
    this.container = container;
    this.easyList = easyList;
    this.easyRecyclerMainContent = easyRecyclerMainContent;
    this.separatorStoriesNews = separatorStoriesNews;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerContainerHorizontalStoriesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Binds without a parent, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerContainerHorizontalStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.recycler_container_horizontal_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerContainerHorizontalStoriesBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      // The root needs no lookup and can't be missing; a root that isn't a FrameLayout throws
      // ClassCastException here before any child is searched.
      FrameLayout container = (FrameLayout) rootView;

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

      id = R.id.separatorStoriesNews;
      View separatorStoriesNews = ViewBindings.findChildViewById(rootView, id);
      if (separatorStoriesNews == null) {
        break missingId;
      }

      // rootView and container are passed as the same FrameLayout.
      return new RecyclerContainerHorizontalStoriesBinding((FrameLayout) rootView, container,
          easyList, easyRecyclerMainContent, separatorStoriesNews);
    }
    // Reached only through a break, so id names the first child absent, checked in the order
    // easy_list, easy_recycler_main_content, separatorStoriesNews.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
