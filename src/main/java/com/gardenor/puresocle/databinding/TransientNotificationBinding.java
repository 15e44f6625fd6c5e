/*
 * Binds the transient_notification layout: a LinearLayout root with one required FontTextView for
 * the message. inflate builds the tree and passes it to bind. bind returns a binding only when the
 * message view is found, and otherwise throws naming its id.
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
import com.gardenor.util.view.font.FontTextView;

public final class TransientNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView message;

  private TransientNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransientNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no layout params from a container, so the caller
    // sets them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransientNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation. attachToParent true therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.transient_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransientNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message;
      FontTextView message = ViewBindings.findChildViewById(rootView, id);
      // A null result exits the labeled block with id still set to R.id.message, the only id that
      // can be reported.
      if (message == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A non-LinearLayout root therefore throws
      // ClassCastException rather than the missing-view error.
      return new TransientNotificationBinding((LinearLayout) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
