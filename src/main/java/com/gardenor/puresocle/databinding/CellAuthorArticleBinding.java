/*
 * bind looks up the four children in a fixed order: first name, image, last name, then the name
 * container. It stops at the first one that is missing and throws a NullPointerException naming
 * that id. The root LinearLayout is cast rather than searched, so unlike the children it cannot
 * fail with the missing-view error.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

/**
 * Binds cell_author_article, the author block of an article: picture, then first and last name.
 */
public final class CellAuthorArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView authorFirstName;

  @NonNull
  public final ImageView authorImage;

  @NonNull
  public final FontTextView authorLastName;

  /**
   * The LinearLayout that holds the name views, found by id like the others and separate from the
   * root LinearLayout.
   */
  @NonNull
  public final LinearLayout authorNameText;

  private CellAuthorArticleBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView authorFirstName, @NonNull ImageView authorImage,
      @NonNull FontTextView authorLastName, @NonNull LinearLayout authorNameText) {
    this.rootView = rootView;
    this.authorFirstName = authorFirstName;
    this.authorImage = authorImage;
    this.authorLastName = authorLastName;
    this.authorNameText = authorNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAuthorArticleBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: any missing view breaks out with id still set to the one that failed, which
    // reaches the throw after the block.
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is
      // missing; the first missing one wins.
      id = R.id.author_first_name;
      FontTextView authorFirstName = ViewBindings.findChildViewById(rootView, id);
      if (authorFirstName == null) {
        break missingId;
      }

      id = R.id.author_image;
      ImageView authorImage = ViewBindings.findChildViewById(rootView, id);
      if (authorImage == null) {
        break missingId;
      }

      id = R.id.author_last_name;
      FontTextView authorLastName = ViewBindings.findChildViewById(rootView, id);
      if (authorLastName == null) {
        break missingId;
      }

      id = R.id.author_name_text;
      LinearLayout authorNameText = ViewBindings.findChildViewById(rootView, id);
      if (authorNameText == null) {
        break missingId;
      }

      // The root is cast only here; a root that is not a LinearLayout throws ClassCastException.
      return new CellAuthorArticleBinding((LinearLayout) rootView, authorFirstName, authorImage,
          authorLastName, authorNameText);
    }
    // The message uses the full resource name of the missing id, such as an "id/author_image"
    // entry with its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
