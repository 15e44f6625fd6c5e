/*
 * Binds the people section news list: a required LinearLayout, linearNews, and optional left and
 * right LinearLayouts under a FrameLayout root. bind throws only when linearNews is missing. The
 * two side columns are looked up without a check and stored as null when absent.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardenor.puresocle.R;

/**
 * A view binding that adds an
 * additional layer around a common {@link android.view.View} root.
 *
 * Use {@link #getRoot()} to get the most containing {@link android.view.View}.
 */
public final class FragmentPeopleSectionNewsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only required child, so any exception from bind names linear_news.
   */
  @NonNull
  public final LinearLayout linearNews;

  /**
   * This and linearNewsRight are null when the layout has no such column.
   */
  @Nullable
  public final LinearLayout linearNewsLeft;

  @Nullable
  public final LinearLayout linearNewsRight;

  private FragmentPeopleSectionNewsListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearNews, @Nullable LinearLayout linearNewsLeft,
      @Nullable LinearLayout linearNewsRight) {
    this.rootView = rootView;
    this.linearNews = linearNews;
    this.linearNewsLeft = linearNewsLeft;
    this.linearNewsRight = linearNewsRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleSectionNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleSectionNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind searches the layout root; attaching requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_people_section_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleSectionNewsListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // If this view is absent, bind breaks out before either column is looked up.
      id = R.id.linear_news;
      LinearLayout linearNews = ViewBindings.findChildViewById(rootView, id);
      if (linearNews == null) {
        break missingId;
      }

      // No null check follows, so a missing column leaves its field null and bind still returns.
      id = R.id.linear_news_left;
      LinearLayout linearNewsLeft = ViewBindings.findChildViewById(rootView, id);

      id = R.id.linear_news_right;
      LinearLayout linearNewsRight = ViewBindings.findChildViewById(rootView, id);

      // The cast requires a FrameLayout root; any other type fails with ClassCastException.
      return new FragmentPeopleSectionNewsListBinding((FrameLayout) rootView, linearNews,
          linearNewsLeft, linearNewsRight);
    }
    // Reached only through the linear_news check, so id is always R.id.linear_news here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
