/*
 * Binds the inline slideshow layout of an article. inflate builds the view tree from the layout
 * resource. bind then resolves three required children under a FrameLayout root: the arrow image,
 * the count text and the detail container. The lookups run in that fixed order and stop at the
 * first miss, and only that view's id is reported in the exception. Each public field is set once
 * in the private constructor.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;

/**
 * A view binding that adds an
 * additional layer around a common {@link View} root.
 *
 * Use {@link #getRoot()} to get the most containing {@link View}.
 */
public final class FragmentArticleInlineSlideshowBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot; it is the view handed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView articleSlideshowArrow;

  @NonNull
  public final TextView articleSlideshowCount;

  @NonNull
  public final LinearLayout articleSlideshowDetail;

  private FragmentArticleInlineSlideshowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView articleSlideshowArrow, @NonNull TextView articleSlideshowCount,
      @NonNull LinearLayout articleSlideshowDetail) {
    this.rootView = rootView;
    this.articleSlideshowArrow = articleSlideshowArrow;
    this.articleSlideshowCount = articleSlideshowCount;
    this.articleSlideshowDetail = articleSlideshowDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleInlineSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleInlineSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout root. It attaches by hand afterwards,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_article_inline_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleInlineSlideshowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // The order of checks decides which id an exception names. If both the count and the detail
      // were absent, id would be article_slideshow_count when the break fires.
      id = R.id.article_slideshow_arrow;
      ImageView articleSlideshowArrow = ViewBindings.findChildViewById(rootView, id);
      if (articleSlideshowArrow == null) {
        break missingId;
      }

      id = R.id.article_slideshow_count;
      TextView articleSlideshowCount = ViewBindings.findChildViewById(rootView, id);
      if (articleSlideshowCount == null) {
        break missingId;
      }

      id = R.id.article_slideshow_detail;
      LinearLayout articleSlideshowDetail = ViewBindings.findChildViewById(rootView, id);
      if (articleSlideshowDetail == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentArticleInlineSlideshowBinding((FrameLayout)rootView, articleSlideshowArrow,
          articleSlideshowCount, articleSlideshowDetail);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
