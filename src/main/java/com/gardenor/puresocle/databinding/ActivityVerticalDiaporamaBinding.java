/*
 * The root FrameLayout is both rootView and layoutDiaporama, so the two fields always hold the
 * same object. bind finds the back button and the RecyclerView by id, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;

/**
 * Binds activity_vertical_diaporama: the root layoutDiaporama, its back button and the vertical
 * list of the slideshow's pictures.
 */
public final class ActivityVerticalDiaporamaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backDiaporama;

  @NonNull
  public final FrameLayout layoutDiaporama;

  @NonNull
  public final RecyclerView recyclerVerticalDiapo;

  private ActivityVerticalDiaporamaBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backDiaporama, @NonNull FrameLayout layoutDiaporama,
      @NonNull RecyclerView recyclerVerticalDiapo) {
    this.rootView = rootView;
    this.backDiaporama = backDiaporama;
    this.layoutDiaporama = layoutDiaporama;
    this.recyclerVerticalDiapo = recyclerVerticalDiapo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerticalDiaporamaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so after a break id still holds the first missing
    // view's id. That id is used to build the error message below the block.
    missingId: {
      id = R.id.backDiaporama;
      ImageView backDiaporama = ViewBindings.findChildViewById(rootView, id);
      if (backDiaporama == null) {
        break missingId;
      }

      // The root is not searched for; it is cast directly, and a root that is not a FrameLayout
      // throws ClassCastException instead of the missing-view error.
      FrameLayout layoutDiaporama = (FrameLayout) rootView;

      id = R.id.recyclerVerticalDiapo;
      RecyclerView recyclerVerticalDiapo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVerticalDiapo == null) {
        break missingId;
      }

      return new ActivityVerticalDiaporamaBinding((FrameLayout) rootView, backDiaporama,
          layoutDiaporama, recyclerVerticalDiapo);
    }
    // getResourceName returns the full "package:id/name" form, and it throws if the id has no
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
