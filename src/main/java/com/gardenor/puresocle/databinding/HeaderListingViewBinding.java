/*
 * Binds the six views of the header_listing_view layout, which are inflated straight into a
 * caller-supplied parent instead of under a root of their own. inflate therefore always needs a
 * parent: it adds the layout's views to it and binds the parent itself, so getRoot returns the
 * caller's ViewGroup. bind looks the six children up in a fixed order and throws a
 * NullPointerException naming the first missing id.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class HeaderListingViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever ViewGroup the caller passed, not a view from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FontTextView headerListingMore;

  @NonNull
  public final LinearLayout headerListingSponsoContainer;

  @NonNull
  public final ImageView headerListingSponsoLogo;

  @NonNull
  public final FontTextView headerListingSponsoText;

  @NonNull
  public final FontTextView headerListingTitle;

  @NonNull
  public final ImageView headerListingTitleImage;

  private HeaderListingViewBinding(@NonNull View rootView,
      @NonNull FontTextView headerListingMore,
      @NonNull LinearLayout headerListingSponsoContainer,
      @NonNull ImageView headerListingSponsoLogo, @NonNull FontTextView headerListingSponsoText,
      @NonNull FontTextView headerListingTitle, @NonNull ImageView headerListingTitleImage) {
    this.rootView = rootView;
    this.headerListingMore = headerListingMore;
    this.headerListingSponsoContainer = headerListingSponsoContainer;
    this.headerListingSponsoLogo = headerListingSponsoLogo;
    this.headerListingSponsoText = headerListingSponsoText;
    this.headerListingTitle = headerListingTitle;
    this.headerListingTitleImage = headerListingTitleImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, and none that leaves the views detached.
   */
  @NonNull
  public static HeaderListingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced by the language, hence the explicit check; a null
    // parent fails with a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to a non-null parent,
    // and bind then searches that parent.
    inflater.inflate(R.layout.header_listing_view, parent);
    return bind(parent);
  }

  /**
   * After inflate, rootView is the parent, so the lookups cover all of its children, not only the
   * ones just inflated; a child added earlier with the same id would be found first.
   */
  @NonNull
  public static HeaderListingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_listing_more;
      FontTextView headerListingMore = ViewBindings.findChildViewById(rootView, id);
      if (headerListingMore == null) {
        break missingId;
      }

      id = R.id.header_listing_sponso_container;
      LinearLayout headerListingSponsoContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerListingSponsoContainer == null) {
        break missingId;
      }

      id = R.id.header_listing_sponso_logo;
      ImageView headerListingSponsoLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerListingSponsoLogo == null) {
        break missingId;
      }

      id = R.id.header_listing_sponso_text;
      FontTextView headerListingSponsoText = ViewBindings.findChildViewById(rootView, id);
      if (headerListingSponsoText == null) {
        break missingId;
      }

      id = R.id.header_listing_title;
      FontTextView headerListingTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerListingTitle == null) {
        break missingId;
      }

      id = R.id.header_listing_title_image;
      ImageView headerListingTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (headerListingTitleImage == null) {
        break missingId;
      }

      // No cast is needed, because the root is kept as a plain View and any parent type is
      // accepted.
      return new HeaderListingViewBinding(rootView, headerListingMore,
          headerListingSponsoContainer, headerListingSponsoLogo, headerListingSponsoText,
          headerListingTitle, headerListingTitleImage);
    }
    // id names the first of the six lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
