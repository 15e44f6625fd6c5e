/*
 * Declares the data-bound stories layout: eight view fields and a StoriesVM variable, with the
 * binding logic left to a subclass through setViewModel. The static inflate and bind methods all
 * end in the ViewDataBinding helpers for R.layout.stories_view, which create the concrete binding.
 * The overloads without a component pass DataBindingUtil's default component.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.ui.viewmodel.stories.StoriesVM;
import com.gardenor.util.view.font.FontTextView;

public abstract class StoriesViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout blockText;

  @NonNull
  public final FrameLayout contentParallax;

  @NonNull
  public final FontTextView entity;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ImageView shareStory;

  @NonNull
  public final FontTextView text;

  @NonNull
  public final PlayerView video;

  /**
   * Written by the subclass's setViewModel and read by getViewModel; null until a view model is
   * set.
   */
  protected StoriesVM mViewModel;

  /**
   * The views arrive already located, in the order listed; _localFieldCount tells the base class
   * how many observable fields the subclass tracks.
   */
  protected StoriesViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout blockText, FrameLayout contentParallax, FontTextView entity, ImageView image,
      ProgressBar progressbar, ImageView shareStory, FontTextView text, PlayerView video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockText = blockText;
    this.contentParallax = contentParallax;
    this.entity = entity;
    this.image = image;
    this.progressbar = progressbar;
    this.shareStory = shareStory;
    this.text = text;
    this.video = video;
  }

  /**
   * An implementation must store the model in mViewModel and schedule a rebind so the views pick
   * it up.
   */
  public abstract void setViewModel(@Nullable StoriesVM viewModel);

  @Nullable
  public StoriesVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StoriesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then defers to the overload that inflates through
    // ViewDataBinding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static StoriesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete binding returned depends on the inflated stories_view layout; attachToRoot is
    // passed through to inflation.
    return ViewDataBinding.<StoriesViewBinding>inflateInternal(inflater, R.layout.stories_view, root, attachToRoot, component);
  }

  @NonNull
  public static StoriesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static StoriesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoriesViewBinding>inflateInternal(inflater, R.layout.stories_view, null, false, component);
  }

  public static StoriesViewBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static StoriesViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view against R.layout.stories_view and casts the result to this type.
    return (StoriesViewBinding)bind(component, view, R.layout.stories_view);
  }
}
