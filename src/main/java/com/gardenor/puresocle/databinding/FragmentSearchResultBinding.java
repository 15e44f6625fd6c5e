/*
 * Binds the fragment_search_result layout, whose root is a NestedScrollView, to three FrameLayout
 * children looked up by id. inflate creates the hierarchy and defers to bind. bind checks the
 * three ids in order and either returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout entityContainer;

  @NonNull
  public final FrameLayout imagesContainer;

  @NonNull
  public final FrameLayout videosContainer;

  private FragmentSearchResultBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout entityContainer, @NonNull FrameLayout imagesContainer,
      @NonNull FrameLayout videosContainer) {
    this.rootView = rootView;
    this.entityContainer = entityContainer;
    this.imagesContainer = imagesContainer;
    this.videosContainer = videosContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards only when attachToParent is true, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Snake-case ids map to camelCase fields, for example entity_container to entityContainer; a
      // missing entity_container is reported even when the other two are missing too.
      id = R.id.entity_container;
      FrameLayout entityContainer = ViewBindings.findChildViewById(rootView, id);
      if (entityContainer == null) {
        break missingId;
      }

      id = R.id.images_container;
      FrameLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      id = R.id.videos_container;
      FrameLayout videosContainer = ViewBindings.findChildViewById(rootView, id);
      if (videosContainer == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentSearchResultBinding((NestedScrollView) rootView, entityContainer,
          imagesContainer, videosContainer);
    }
    // id is the one whose lookup failed, because each break comes right after that id is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
