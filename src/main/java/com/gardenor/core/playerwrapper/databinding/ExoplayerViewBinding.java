package com.gardenor.core.playerwrapper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardenor.core.playerwrapper.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Typed view holder for the exoplayer_view layout, whose root is the player view itself.
 */
public abstract class ExoplayerViewBinding extends ViewDataBinding {
  @NonNull
  public final StyledPlayerView player;

  protected ExoplayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyledPlayerView player) {
    super(_bindingComponent, _root, _localFieldCount);
    this.player = player;
  }

  @NonNull
  public static ExoplayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExoplayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the player stays detached.
    return ViewDataBinding.<ExoplayerViewBinding>inflateInternal(inflater, R.layout.exoplayer_view, root, attachToRoot, component);
  }
}
