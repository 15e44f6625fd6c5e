/*
 * Binds the widget layout, a LinearLayout root holding an empty-state FrameLayout, a logo image, a
 * refresh image and a ListView. inflate loads R.layout.widget_layout and passes the root to bind,
 * which looks up all four children in a fixed order and returns the holder only when every one is
 * present. Otherwise it throws, naming the first absent ID.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;

public final class WidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final ImageView logoWidget;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final ListView widgetView;

  private WidgetLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout emptyView,
      @NonNull ImageView logoWidget, @NonNull ImageView refresh, @NonNull ListView widgetView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.logoWidget = logoWidget;
    this.refresh = refresh;
    this.widgetView = widgetView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; when attachToParent is true the root is
    // added with addView, which needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order empty_view, logo_widget, refresh, widget_view. If refresh and
    // widget_view are both absent, the block breaks at refresh, and the message names only that
    // one.
    missingId: {
      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.logo_widget;
      ImageView logoWidget = ViewBindings.findChildViewById(rootView, id);
      if (logoWidget == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.widget_view;
      ListView widgetView = ViewBindings.findChildViewById(rootView, id);
      if (widgetView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException here after
      // all four lookups have succeeded.
      return new WidgetLayoutBinding((LinearLayout) rootView, emptyView, logoWidget, refresh,
          widgetView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
