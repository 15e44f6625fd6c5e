/*
 * Gives typed access to the views of the player_fragment layout, three nested child bindings
 * (controls, post-roll preview, video list) and a PlayerVM kept in mVm. Callers get an instance
 * from one of the inflate overloads or from bind, and every one of these reaches ViewDataBinding
 * with R.layout.player_fragment. They then hand over the model through setVm, which a concrete
 * subclass implements. The view fields are final and set once in the constructor, so each keeps
 * pointing at the same view for the life of the binding.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardenor.core.player.vm.PlayerVM;
import com.gardenor.core.playerwrapper.R;

public abstract class PlayerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View clickOverlay;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView closeAd;

  @NonNull
  public final ImageView closePip;

  @NonNull
  public final ImageView coverOverlay;

  @NonNull
  public final ImageView mutedButton;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final FrameLayout playerContainer;

  /**
   * Holds a child binding rather than a View, so the controls' own views are reached through that
   * object's fields.
   */
  @NonNull
  public final PlayerControlsBinding playerControls;

  @NonNull
  public final TextView position;

  @NonNull
  public final PlayerPostRollPreviewBinding postRollPreview;

  @NonNull
  public final ConstraintLayout rootPlayerLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final PlayerVideoListBinding videoList;

  @Bindable
  protected PlayerVM mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
   * Each view argument is stored as given in a final field, so all of them must come from the same
   * inflated player_fragment hierarchy.
   */
  protected PlayerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View clickOverlay, ImageView close, ImageView closeAd, ImageView closePip,
      ImageView coverOverlay, ImageView mutedButton, ImageView playPause,
      FrameLayout playerContainer, PlayerControlsBinding playerControls, TextView position,
      PlayerPostRollPreviewBinding postRollPreview, ConstraintLayout rootPlayerLayout, TextView title,
      PlayerVideoListBinding videoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickOverlay = clickOverlay;
    this.close = close;
    this.closeAd = closeAd;
    this.closePip = closePip;
    this.coverOverlay = coverOverlay;
    this.mutedButton = mutedButton;
    this.playPause = playPause;
    this.playerContainer = playerContainer;
    this.playerControls = playerControls;
    this.position = position;
    this.postRollPreview = postRollPreview;
    this.rootPlayerLayout = rootPlayerLayout;
    this.title = title;
    this.videoList = videoList;
  }

  /**
   * Abstract because the concrete binding decides which dirty bits a new model sets. Null is
   * accepted.
   */
  public abstract void setVm(@Nullable PlayerVM vm);

  @Nullable
  public PlayerVM getVm() {
    return mVm;
  }

  @NonNull
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default DataBindingComponent, which stays null unless the app sets
    // one through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it. With true, it is added to root.
    return ViewDataBinding.<PlayerFragmentBinding>inflateInternal(inflater, R.layout.player_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the layout is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<PlayerFragmentBinding>inflateInternal(inflater, R.layout.player_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated player_fragment layout for the binding to be found or
   * created.
   */
  public static PlayerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for R.layout.player_fragment being of this type.
    return (PlayerFragmentBinding)bind(component, view, R.layout.player_fragment);
  }
}
