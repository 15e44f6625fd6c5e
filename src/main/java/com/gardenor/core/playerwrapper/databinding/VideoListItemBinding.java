/*
 * Holds typed references to the four views of the video_list_item layout and to the VideoCellVM
 * variable. It also supplies static factories that either inflate that layout or bind an existing
 * view to this type. The inflate and bind overloads without a component pass DataBindingUtil's
 * default component to the overloads that take one. Each path ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.video_list_item. setVm is abstract, and
 * getVm only returns the stored mVm.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardenor.core.player.vm.VideoCellVM;
import com.gardenor.core.playerwrapper.R;

public abstract class VideoListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView position;

  @NonNull
  public final TextView suggestedVideosPreviewSponso;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Only the subclass's setVm writes this field; reading it through getVm does not trigger a
   * rebind.
   */
  @Bindable
  protected VideoCellVM mVm;

  /**
   * _localFieldCount is the number of LiveData observation slots; the subclass passes 5, one per
   * observed property of the view model.
   */
  protected VideoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView position, TextView suggestedVideosPreviewSponso, ImageView thumbnail,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.position = position;
    this.suggestedVideosPreviewSponso = suggestedVideosPreviewSponso;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  public abstract void setVm(@Nullable VideoCellVM vm);

  @Nullable
  public VideoCellVM getVm() {
    return mVm;
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoListItemBinding>inflateInternal(inflater, R.layout.video_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and nothing is attached, so no parent layout params are applied to the
    // inflated root.
    return ViewDataBinding.<VideoListItemBinding>inflateInternal(inflater, R.layout.video_list_item, null, false, component);
  }

  public static VideoListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already have been inflated from video_list_item; the result is cast to this
    // type without further checks.
    return (VideoListItemBinding)bind(component, view, R.layout.video_list_item);
  }
}
