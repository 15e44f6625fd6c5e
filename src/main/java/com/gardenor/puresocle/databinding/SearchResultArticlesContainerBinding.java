/*
 * Binds search_result_articles_container, whose root LinearLayout also serves as
 * articlesContainer. Unlike bindings with required children, bind never throws for a missing
 * child. The left and right containers are looked up and kept as null when absent, so callers must
 * check them before use.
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

public final class SearchResultArticlesContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout articlesContainer;

  /**
   * This is null when the inflated tree has no view with this id. The same holds for
   * articlesContainerRight.
   */
  @Nullable
  public final LinearLayout articlesContainerLeft;

  @Nullable
  public final LinearLayout articlesContainerRight;

  private SearchResultArticlesContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articlesContainer, @Nullable LinearLayout articlesContainerLeft,
      @Nullable LinearLayout articlesContainerRight) {
    this.rootView = rootView;
    this.articlesContainer = articlesContainer;
    this.articlesContainerLeft = articlesContainerLeft;
    this.articlesContainerRight = articlesContainerRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultArticlesContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultArticlesContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params without attaching it. A null parent
    // with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.search_result_articles_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultArticlesContainerBinding bind(@NonNull View rootView) {
    // articlesContainer and rootView refer to the same object. A root that is not a LinearLayout
    // throws ClassCastException here.
    LinearLayout articlesContainer = (LinearLayout) rootView;

    // No null check follows these two lookups. A tree without either id yields a binding whose
    // matching field is null, and no exception is thrown.
    LinearLayout articlesContainerLeft = ViewBindings.findChildViewById(rootView, R.id.articles_container_left);
    LinearLayout articlesContainerRight = ViewBindings.findChildViewById(rootView, R.id.articles_container_right);

    return new SearchResultArticlesContainerBinding((LinearLayout) rootView, articlesContainer,
        articlesContainerLeft, articlesContainerRight);
  }
}
