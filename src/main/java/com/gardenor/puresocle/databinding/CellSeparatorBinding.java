/*
 * Wraps the cell_separator layout, whose LinearLayout root holds one included layout,
 * separatorCell. bind finds that child and hands it to IncludeSeparatorBinding.bind, so the nested
 * binding resolves its own views. This class only keeps that result alongside the root.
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

public final class CellSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included layout, not the raw View; reach the included views through
   * this object.
   */
  @NonNull
  public final IncludeSeparatorBinding separatorCell;

  private CellSeparatorBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeSeparatorBinding separatorCell) {
    this.rootView = rootView;
    this.separatorCell = separatorCell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params for the root. The root is added to parent afterwards
    // only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSeparatorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      View separatorCell = ViewBindings.findChildViewById(rootView, R.id.separatorCell);
      if (separatorCell == null) {
        id = R.id.separatorCell;
        break missingId;
      }
      // Reached only after the null check, so IncludeSeparatorBinding.bind always receives the
      // view that was found.
      IncludeSeparatorBinding binding_separatorCell = IncludeSeparatorBinding.bind(separatorCell);

      return new CellSeparatorBinding((LinearLayout) rootView, binding_separatorCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
