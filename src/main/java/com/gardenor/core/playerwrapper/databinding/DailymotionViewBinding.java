package com.gardenor.core.playerwrapper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dailymotion.android.player.sdk.PlayerWebView;

/**
 * Typed view holder for the dailymotion_view layout, whose root is the player view itself.
 */
public abstract class DailymotionViewBinding extends ViewDataBinding {
  @NonNull
  public final PlayerWebView player;

  protected DailymotionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerWebView player) {
    super(_bindingComponent, _root, _localFieldCount);
    this.player = player;
  }
}
