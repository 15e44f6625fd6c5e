/*
 * Holds typed references to the views of the large native ad cell, whose root is a NativeAdView.
 * The inflate overloads create the layout and pass its root to bind. bind looks up each required
 * child by id in a fixed order and either builds the binding or throws, naming the first missing
 * view.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontButton;
import com.gardenor.util.view.font.FontTextView;

public final class CellNativeAdmobLargeAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final FontButton buttonInstall;

  @NonNull
  public final FontTextView date;

  @NonNull
  public final MediaView image;

  @NonNull
  public final FontTextView title;

  private CellNativeAdmobLargeAdBinding(@NonNull NativeAdView rootView,
      @NonNull FontButton buttonInstall, @NonNull FontTextView date, @NonNull MediaView image,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.buttonInstall = buttonInstall;
    this.date = date;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNativeAdmobLargeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNativeAdmobLargeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout parameters.
    // Attaching is done by hand below, and a true flag with a null parent fails on the addView
    // call.
    View root = inflater.inflate(R.layout.cell_native_admob_large_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNativeAdmobLargeAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed. For
      // example, if the date view is missing, id equals R.id.date when the block is left.
      id = R.id.button_install;
      FontButton buttonInstall = ViewBindings.findChildViewById(rootView, id);
      if (buttonInstall == null) {
        break missingId;
      }

      id = R.id.date;
      FontTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      MediaView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a NativeAdView throws
      // ClassCastException here.
      return new CellNativeAdmobLargeAdBinding((NativeAdView) rootView, buttonInstall, date, image,
          title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
