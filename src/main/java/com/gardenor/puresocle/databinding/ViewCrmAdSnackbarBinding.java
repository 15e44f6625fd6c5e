/*
 * Exposes the view_crm_ad_snackbar layout: a LinearLayout root holding three images, three text
 * views and an info LinearLayout. inflate hands the new tree to bind. bind resolves all seven
 * children in a fixed order and builds the binding only if every one is present. Otherwise it
 * throws a NullPointerException naming the first missing id, so each field of an instance is
 * non-null.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class ViewCrmAdSnackbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView callToAction;

  @NonNull
  public final FontTextView description;

  @NonNull
  public final FontTextView discoverBt;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final FontTextView title;

  private ViewCrmAdSnackbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView callToAction, @NonNull FontTextView description,
      @NonNull FontTextView discoverBt, @NonNull ImageView icon, @NonNull ImageView image,
      @NonNull LinearLayout layoutInfo, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.callToAction = callToAction;
    this.description = description;
    this.discoverBt = discoverBt;
    this.icon = icon;
    this.image = image;
    this.layoutInfo = layoutInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCrmAdSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCrmAdSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Adding happens next, and a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.view_crm_ad_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCrmAdSnackbarBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up. After a break, it names the child that was absent.
    int id;
    missingId: {
      // The lookup order is callToAction, description, discoverBt, icon, image, layout_info,
      // title. If both icon and title are missing, only icon is reported.
      id = R.id.callToAction;
      ImageView callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.description;
      FontTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.discoverBt;
      FontTextView discoverBt = ViewBindings.findChildViewById(rootView, id);
      if (discoverBt == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeeded. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ViewCrmAdSnackbarBinding((LinearLayout) rootView, callToAction, description,
          discoverBt, icon, image, layoutInfo, title);
    }
    // getResourceName turns the stored int id into its package:type/name form, and that text
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
