/*
 * Binds the view_error_horizontal layout: a LinearLayout root holding an error message, an icon
 * and a retry text view. inflate builds the tree and passes it to bind. bind requires all three
 * children and throws with the resource name of the first one missing, checking in the order
 * error_message, icon, try_again.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;

public final class ViewErrorHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tryAgain;

  private ViewErrorHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorMessage, @NonNull ImageView icon, @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.icon = icon;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to resolve layout params without attaching. addView then needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_error_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its id first, so a break leaves id pointing at the view that could not
      // be found.
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.try_again;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // This line is reached only after all three lookups return views. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new ViewErrorHorizontalBinding((LinearLayout) rootView, errorMessage, icon, tryAgain);
    }
    // For example, a tree lacking try_again arrives here with id equal to R.id.try_again, and its
    // resource name is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
