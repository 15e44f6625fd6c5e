/*
 * Gives typed access to the RecyclerView of the player_video_list layout. Unlike the other
 * bindings here, it declares no model variable, so it only exposes the list. The inflate overloads
 * and bind all reach ViewDataBinding with R.layout.player_video_list, and PlayerFragmentBinding
 * holds an instance as videoList.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.playerwrapper.R;

public abstract class PlayerVideoListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  /**
   * Only the list view is passed in. The subclass gives 0 as the local field count because nothing
   * is observed.
   */
  protected PlayerVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  @NonNull
  public static PlayerVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root and attachToRoot false, as in the shorter overloads, the list layout is
    // created detached.
    return ViewDataBinding.<PlayerVideoListBinding>inflateInternal(inflater, R.layout.player_video_list, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerVideoListBinding>inflateInternal(inflater, R.layout.player_video_list, null, false, component);
  }

  /**
   * The view must be the root of an inflated player_video_list layout.
   */
  public static PlayerVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlayerVideoListBinding)bind(component, view, R.layout.player_video_list);
  }
}
