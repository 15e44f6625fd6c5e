/*
 * Holds typed references to the small native cell: date, image and title children, plus the
 * ForegroundLinearLayout root, which is also exposed as smallNewsContainer. inflate creates the
 * layout and hands the root to bind, which checks the children by id in order and throws naming
 * the first one missing.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.ForegroundLinearLayout;
import com.gardenor.util.view.font.FontTextView;

public final class CellNativeSmartSmallBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final FontTextView date;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final ForegroundLinearLayout smallNewsContainer;

  @NonNull
  public final FontTextView title;

  private CellNativeSmartSmallBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull FontTextView date, @NonNull ImageView image,
      @NonNull ForegroundLinearLayout smallNewsContainer, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.date = date;
    this.image = image;
    this.smallNewsContainer = smallNewsContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNativeSmartSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNativeSmartSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.cell_native_smart_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNativeSmartSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup keeps the failing id for the message after a break. For
      // example, a missing image view leaves id at R.id.image.
      id = R.id.date;
      FontTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Neither id nor any lookup is involved, because the root itself serves as the container.
      // Only a wrong root type can fail here, with ClassCastException.
      ForegroundLinearLayout smallNewsContainer = (ForegroundLinearLayout) rootView;

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CellNativeSmartSmallBinding((ForegroundLinearLayout) rootView, date, image,
          smallNewsContainer, title);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
