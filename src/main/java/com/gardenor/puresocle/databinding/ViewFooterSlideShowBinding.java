/*
 * Binds the slide-show footer layout to typed fields: inflate loads
 * R.layout.view_footer_slide_show, then bind looks up each child by ID and builds an immutable
 * holder. Six children are required, and bind throws naming the first one it cannot find, while
 * dummy and whiteBlock may be null. The root must be a RelativeLayout because bind casts it.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class ViewFooterSlideShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView actualPhoto;

  /**
   * Null when bind found no child with R.id.dummy, so check it before use; whiteBlock follows the
   * same rule.
   */
  @Nullable
  public final View dummy;

  @NonNull
  public final View entityLayout;

  @NonNull
  public final ScrollView infosBlock;

  @NonNull
  public final FontTextView legend;

  @NonNull
  public final FontTextView numberOfPhotos;

  @NonNull
  public final FontTextView readMorePhotoDesc;

  @Nullable
  public final View whiteBlock;

  private ViewFooterSlideShowBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView actualPhoto, @Nullable View dummy, @NonNull View entityLayout,
      @NonNull ScrollView infosBlock, @NonNull FontTextView legend,
      @NonNull FontTextView numberOfPhotos, @NonNull FontTextView readMorePhotoDesc,
      @Nullable View whiteBlock) {
    this.rootView = rootView;
    this.actualPhoto = actualPhoto;
    this.dummy = dummy;
    this.entityLayout = entityLayout;
    this.infosBlock = infosBlock;
    this.legend = legend;
    this.numberOfPhotos = numberOfPhotos;
    this.readMorePhotoDesc = readMorePhotoDesc;
    this.whiteBlock = whiteBlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterSlideShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFooterSlideShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done with addView below, so
    // bind always receives the layout's own root view.
    View root = inflater.inflate(R.layout.view_footer_slide_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterSlideShowBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup sets id before searching, so a break leaves id naming the first absent
    // view. Lookups run in a fixed order: with both legend and numberOfPhotos absent, the block
    // breaks at legend and the message names only that one.
    missingId: {
      id = R.id.actual_photo;
      FontTextView actualPhoto = ViewBindings.findChildViewById(rootView, id);
      if (actualPhoto == null) {
        break missingId;
      }

      // Optional view, may be absent from some layout variants
      id = R.id.dummy;
      View dummy = ViewBindings.findChildViewById(rootView, id);

      id = R.id.entity_layout;
      View entityLayout = ViewBindings.findChildViewById(rootView, id);
      if (entityLayout == null) {
        break missingId;
      }

      id = R.id.infos_block;
      ScrollView infosBlock = ViewBindings.findChildViewById(rootView, id);
      if (infosBlock == null) {
        break missingId;
      }

      id = R.id.legend;
      FontTextView legend = ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.number_of_photos;
      FontTextView numberOfPhotos = ViewBindings.findChildViewById(rootView, id);
      if (numberOfPhotos == null) {
        break missingId;
      }

      id = R.id.readMorePhotoDesc;
      FontTextView readMorePhotoDesc = ViewBindings.findChildViewById(rootView, id);
      if (readMorePhotoDesc == null) {
        break missingId;
      }

      // Optional view, may be absent from some layout variants
      id = R.id.white_block;
      View whiteBlock = ViewBindings.findChildViewById(rootView, id);

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // child was found.
      return new ViewFooterSlideShowBinding((RelativeLayout) rootView, actualPhoto, dummy,
          entityLayout, infosBlock, legend, numberOfPhotos, readMorePhotoDesc, whiteBlock);
    }
    // Reached only through a break, so id is an absent required view; getResourceName turns it
    // into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
