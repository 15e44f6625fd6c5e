/*
 * Binds the fragment_sections layout to typed references: an error FrameLayout, a LinearLayout and
 * the NestedScrollView root. inflate builds the hierarchy and calls bind, which finds the two
 * children by id and reuses the root view for scrollView. A missing child ends binding with a
 * NullPointerException naming the absent id.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;

public final class FragmentSectionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final LinearLayout fragmentSectionsLayout;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private FragmentSectionsBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout errorContainer, @NonNull LinearLayout fragmentSectionsLayout,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.fragmentSectionsLayout = fragmentSectionsLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below attaches it only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error_container;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.fragment_sections_layout;
      LinearLayout fragmentSectionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSectionsLayout == null) {
        break missingId;
      }

      // scrollView is not looked up with findChildViewById, because that call searches only the
      // children of rootView and would never find the root itself. The root is cast directly
      // instead, so a root that is not a NestedScrollView throws ClassCastException here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentSectionsBinding((NestedScrollView) rootView, errorContainer,
          fragmentSectionsLayout, scrollView);
    }
    // Reached only through a break, with id set to error_container or fragment_sections_layout,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
