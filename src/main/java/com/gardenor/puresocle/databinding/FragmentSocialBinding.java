/*
 * Binds the fragment_social layout: the StableNestedScrollview root, two LinearLayout children and
 * a FontTextView title. inflate creates the hierarchy and passes it to bind. bind looks the
 * children up by id in order, reuses the root as scrollView, and throws a NullPointerException
 * naming the first missing id.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.base.StableNestedScrollview;
import com.gardenor.util.view.font.FontTextView;

public final class FragmentSocialBinding implements ViewBinding {
  @NonNull
  private final StableNestedScrollview rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Refers to the same view as rootView, not to a child.
   */
  @NonNull
  public final StableNestedScrollview scrollView;

  @NonNull
  public final LinearLayout socialContainer;

  @NonNull
  public final FontTextView title;

  private FragmentSocialBinding(@NonNull StableNestedScrollview rootView,
      @NonNull LinearLayout container, @NonNull StableNestedScrollview scrollView,
      @NonNull LinearLayout socialContainer, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.scrollView = scrollView;
    this.socialContainer = socialContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public StableNestedScrollview getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachToParent true adds the view afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Taken from rootView by cast instead of by id, since findChildViewById searches only
      // children. This cast sits between lookups, so a root of the wrong type throws
      // ClassCastException before social_container or title are checked.
      StableNestedScrollview scrollView = (StableNestedScrollview) rootView;

      id = R.id.social_container;
      LinearLayout socialContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialContainer == null) {
        break missingId;
      }

      // findChildViewById returns the view cast to the variable's type, so a view with this id
      // that is not a FontTextView fails with ClassCastException rather than the missing-view
      // error.
      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentSocialBinding((StableNestedScrollview) rootView, container, scrollView,
          socialContainer, title);
    }
    // id is the one whose lookup returned null: container, social_container or title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
