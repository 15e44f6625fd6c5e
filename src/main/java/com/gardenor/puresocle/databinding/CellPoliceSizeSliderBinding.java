/*
 * Wraps the cell_police_size_slider layout, giving typed access to its ForegroundLinearLayout root
 * and its SeekBar. Callers either inflate a new tree, optionally attaching it to a parent, or call
 * bind on a root that is already inflated. Both paths end in bind, which looks up the seekbar
 * child and throws with its resource name if it is absent.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.ForegroundLinearLayout;

public final class CellPoliceSizeSliderBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final SeekBar seekbar;

  private CellPoliceSizeSliderBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull SeekBar seekbar) {
    this.rootView = rootView;
    this.seekbar = seekbar;
  }

  /**
   * Returns the root with its concrete type, so callers can use ForegroundLinearLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPoliceSizeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPoliceSizeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // without adding it. Attaching happens only on the next line, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cell_police_size_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPoliceSizeSliderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, R.id.seekbar);
      if (seekbar == null) {
        id = R.id.seekbar;
        break missingId;
      }

      // The cast assumes the layout's root is a ForegroundLinearLayout; any other root view throws
      // ClassCastException here.
      return new CellPoliceSizeSliderBinding((ForegroundLinearLayout) rootView, seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
