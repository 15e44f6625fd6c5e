/*
 * Holds the director, image and title views of the cell_movie layout, whose root is a
 * ForegroundLinearLayout. The inflate overloads inflate the layout and call bind. bind resolves
 * the three ids in order and either builds the holder or throws naming the first id it could not
 * find.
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

public final class CellMovieBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final FontTextView director;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FontTextView title;

  /**
   * Reached only through bind, after all three lookups have returned views.
   */
  private CellMovieBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull FontTextView director, @NonNull ImageView image, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.director = director;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMovieBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached cell; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here; attachToParent true needs a non-null parent,
    // since the root is added with addView afterwards.
    View root = inflater.inflate(R.layout.cell_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMovieBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // The labeled block ends at the first null lookup; e.g. if image is missing, title is never
    // looked up and image is the id named in the exception.
    missingId: {
      id = R.id.director;
      FontTextView director = ViewBindings.findChildViewById(rootView, id);
      if (director == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ForegroundLinearLayout.
      return new CellMovieBinding((ForegroundLinearLayout) rootView, director, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
