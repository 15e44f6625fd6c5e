/*
 * Binds one widget item layout: inflate loads R.layout.widget_item and bind resolves the image and
 * title children, throwing with the resource name of the first one it cannot find. The root
 * FrameLayout is exposed twice, through getRoot and as widgetItem.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;

public final class WidgetItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView widgetImage;

  /**
   * The same object as the root view, not a separate child; bind assigns it by casting rootView
   * without any lookup.
   */
  @NonNull
  public final FrameLayout widgetItem;

  @NonNull
  public final TextView widgetTitle;

  private WidgetItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView widgetImage,
      @NonNull FrameLayout widgetItem, @NonNull TextView widgetTitle) {
    this.rootView = rootView;
    this.widgetImage = widgetImage;
    this.widgetItem = widgetItem;
    this.widgetTitle = widgetTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.widget_image;
      ImageView widgetImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetImage == null) {
        break missingId;
      }

      // Taken from the root itself, so this step cannot fail for lack of a child and leaves id
      // unchanged.
      FrameLayout widgetItem = (FrameLayout) rootView;

      id = R.id.widget_title;
      TextView widgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitle == null) {
        break missingId;
      }

      return new WidgetItemBinding((FrameLayout) rootView, widgetImage, widgetItem, widgetTitle);
    }
    // id holds whichever of widget_image or widget_title was last looked up and came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
