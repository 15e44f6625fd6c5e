/*
 * Gives typed access to the views of the cell_next_diaporama layout. The inflate methods create
 * the view tree and pass its root to bind. bind checks five children by id and builds the holder
 * through the private constructor, or throws a NullPointerException naming the first absent id.
 * The root serves both as rootView and as frameLayout.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class CellNextDiaporamaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final FontTextView nextArticle;

  @NonNull
  public final Button nextDiapo;

  @NonNull
  public final FontTextView title;

  private CellNextDiaporamaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout, @NonNull ImageView image,
      @NonNull ImageView imageView2, @NonNull FontTextView nextArticle, @NonNull Button nextDiapo,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.image = image;
    this.imageView2 = imageView2;
    this.nextArticle = nextArticle;
    this.nextDiapo = nextDiapo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNextDiaporamaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNextDiaporamaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the parent's layout params while
    // leaving attachment to the flag. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cell_next_diaporama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNextDiaporamaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id just searched for. A break therefore reports the first absent view in
    // the order image, imageView2, nextArticle, next_diapo, title.
    missingId: {
      // frameLayout is the root, not a child, so no id is recorded for it. A root that is not a
      // ConstraintLayout fails this cast before any lookup runs.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.nextArticle;
      FontTextView nextArticle = ViewBindings.findChildViewById(rootView, id);
      if (nextArticle == null) {
        break missingId;
      }

      id = R.id.next_diapo;
      Button nextDiapo = ViewBindings.findChildViewById(rootView, id);
      if (nextDiapo == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The first argument and frameLayout refer to the same root object.
      return new CellNextDiaporamaBinding((ConstraintLayout) rootView, frameLayout, image,
          imageView2, nextArticle, nextDiapo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
