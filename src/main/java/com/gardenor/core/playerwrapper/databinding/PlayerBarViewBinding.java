/*
 * Base of the player_bar_view binding. It keeps final, non-null references to the close button,
 * the player container, the three texts, the progress indicator and the title layout, so a binding
 * stays tied to the one view tree it was built with. It holds the PlayerBarVM in mVm behind getVm,
 * and it inflates the layout through the two inflate methods.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardenor.core.player.view.PlayerBarTextView;
import com.gardenor.core.player.view.PlayerContainerView;
import com.gardenor.core.player.vm.PlayerBarVM;
import com.gardenor.core.playerwrapper.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Typed view holder for the player_bar_view layout. Its texts, progress and clicks come from
 * PlayerBarVM.
 */
public abstract class PlayerBarViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  /**
   * The container the player moves into in player bar mode.
   */
  @NonNull
  public final PlayerContainerView playerView;

  @NonNull
  public final PlayerBarTextView postroll;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final PlayerBarTextView subtitle;

  @NonNull
  public final PlayerBarTextView title;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Null until setVm is called. Clicks do nothing while it is null.
   */
  @Bindable
  protected PlayerBarVM mVm;

  /**
   * The views are stored in the order the parameters are declared, which a subclass must follow
   * when passing them.
   */
  protected PlayerBarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, PlayerContainerView playerView, PlayerBarTextView postroll,
      LinearProgressIndicator progressBar, PlayerBarTextView subtitle, PlayerBarTextView title,
      LinearLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.playerView = playerView;
    this.postroll = postroll;
    this.progressBar = progressBar;
    this.subtitle = subtitle;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  /**
   * A subclass decides how the vm is stored and bound.
   */
  public abstract void setVm(@Nullable PlayerBarVM vm);

  /**
   * Null before any vm is set, and again after setVm(null).
   */
  @Nullable
  public PlayerBarVM getVm() {
    return mVm;
  }

  @NonNull
  public static PlayerBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil as the default, which is null when none
    // is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the bar is added to root at once; otherwise root only shapes its
    // layout params.
    return ViewDataBinding.<PlayerBarViewBinding>inflateInternal(inflater, R.layout.player_bar_view, root, attachToRoot, component);
  }
}
