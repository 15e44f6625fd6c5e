/*
 * Binds the pager content layout, whose root is itself a ViewPager. bind does no lookup and stores
 * the root as both rootView and pager. getRoot therefore returns the ViewPager type directly, and
 * pager refers to the same object.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;

/**
 * A view binding that adds an
 * additional layer around a common {@link androidx.viewpager.widget.ViewPager} root.
 *
 * Use {@link #getRoot()} to get the most containing {@link androidx.viewpager.widget.ViewPager}.
 */
public final class FragmentPagerContentBinding implements ViewBinding {
  @NonNull
  private final androidx.viewpager.widget.ViewPager rootView;

  /**
   * Same object as rootView, so paging state set here applies to the root.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager pager;

  private FragmentPagerContentBinding(@NonNull androidx.viewpager.widget.ViewPager rootView,
      @NonNull androidx.viewpager.widget.ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public androidx.viewpager.widget.ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pager_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerContentBinding bind(@NonNull View rootView) {
    // Enforces the non-null contract at run time with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup. A root that is not a ViewPager fails here with ClassCastException.
    androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) rootView;

    return new FragmentPagerContentBinding((androidx.viewpager.widget.ViewPager) rootView, pager);
  }
}
