/*
 * Binds the dialog_slideshow_fragment layout, a FrameLayout root. It holds a title, an image, an
 * overlay, a dismiss label, a next_diapo button, and a count text inside its own container.
 * Inflation always goes through bind, which checks the seven ids in declaration order and builds
 * the binding only when all of them exist. The first absent id stops the search and is reported by
 * name in a NullPointerException. Fields are public and final, so holders read the views directly
 * after construction.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class DialogSlideshowFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView dismiss;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button nextDiapo;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View overlay;

  /**
   * Exposed separately from slideshowCountContainer, so the text and the container around it each
   * have their own reference, found by their own ids.
   */
  @NonNull
  public final TextView slideshowCount;

  @NonNull
  public final LinearLayout slideshowCountContainer;

  @NonNull
  public final FontTextView title;

  private DialogSlideshowFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView dismiss, @NonNull ImageView image, @NonNull Button nextDiapo,
      @NonNull View overlay, @NonNull TextView slideshowCount,
      @NonNull LinearLayout slideshowCountContainer, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.image = image;
    this.nextDiapo = nextDiapo;
    this.overlay = overlay;
    this.slideshowCount = slideshowCount;
    this.slideshowCountContainer = slideshowCountContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSlideshowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlideshowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params only. The view joins parent on the next line, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_slideshow_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlideshowFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      FontTextView dismiss = ViewBindings.findChildViewById(rootView, R.id.dismiss);
      if (dismiss == null) {
        id = R.id.dismiss;
        break missingId;
      }

      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      // The id is next_diapo while the field is nextDiapo; both refer to the same Button.
      Button nextDiapo = ViewBindings.findChildViewById(rootView, R.id.next_diapo);
      if (nextDiapo == null) {
        id = R.id.next_diapo;
        break missingId;
      }

      View overlay = ViewBindings.findChildViewById(rootView, R.id.overlay);
      if (overlay == null) {
        id = R.id.overlay;
        break missingId;
      }

      TextView slideshowCount = ViewBindings.findChildViewById(rootView, R.id.slideshow_count);
      if (slideshowCount == null) {
        id = R.id.slideshow_count;
        break missingId;
      }

      // As with every lookup here, a view found under the right id but of another class fails the
      // assignment with a ClassCastException. That happens instead of the missing-view error.
      LinearLayout slideshowCountContainer = ViewBindings.findChildViewById(rootView, R.id.slideshow_count_container);
      if (slideshowCountContainer == null) {
        id = R.id.slideshow_count_container;
        break missingId;
      }

      FontTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root itself is cast to FrameLayout.
      return new DialogSlideshowFragmentBinding((FrameLayout) rootView, dismiss, image, nextDiapo,
          overlay, slideshowCount, slideshowCountContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
