/*
 * Binds the view_error_vertical layout: a FrameLayout root holding an error title, a message, an
 * icon and a retry Button. inflate passes the new tree to bind. bind looks up the four children in
 * the order error_message, error_title, icon, try_again. It builds the binding only when all are
 * present, and otherwise throws naming the first missing id.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;

public final class ViewErrorVerticalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ImageView icon;

  /**
   * Unlike the horizontal error layout, whose retry view is a TextView, this view is a Button. The
   * lookup in bind therefore expects that type.
   */
  @NonNull
  public final Button tryAgain;

  private ViewErrorVerticalBinding(@NonNull FrameLayout rootView, @NonNull TextView errorMessage,
      @NonNull TextView errorTitle, @NonNull ImageView icon, @NonNull Button tryAgain) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.icon = icon;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params. Attaching follows and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_error_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorVerticalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it identifies the child that was
      // absent.
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.try_again;
      Button tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // This line is reached only when all four views were found. The root cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new ViewErrorVerticalBinding((FrameLayout) rootView, errorMessage, errorTitle, icon,
          tryAgain);
    }
    // This line is reached only through a break. getResourceName converts the unresolved id into
    // its package:type/name string for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
