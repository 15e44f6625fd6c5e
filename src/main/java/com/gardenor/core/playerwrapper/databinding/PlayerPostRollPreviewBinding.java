/*
 * Gives typed access to the player_post_roll_preview layout (a close icon, two text views and a
 * thumbnail image) and the PlayerVM it displays. The inflate overloads and bind all reach
 * ViewDataBinding with R.layout.player_post_roll_preview. PlayerPostRollPreviewBindingImpl
 * implements setVm to store the model and schedule a rebind. PlayerFragmentBinding holds one of
 * these as postRollPreview.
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

import com.gardenor.core.player.vm.PlayerVM;
import com.gardenor.core.playerwrapper.R;

public abstract class PlayerPostRollPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closePostRollPreview;

  @NonNull
  public final TextView postRollTitle;

  @NonNull
  public final TextView postRollVideoTitle;

  @NonNull
  public final ImageView thumb;

  /**
   * Set only through the subclass's setVm. When it is null, clicks do nothing and the next rebind
   * passes null to both titles and the thumbnail.
   */
  @Bindable
  protected PlayerVM mVm;

  /**
   * The subclass passes 3 as _localFieldCount, one slot for each LiveData the preview observes.
   */
  protected PlayerPostRollPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closePostRollPreview, TextView postRollTitle, TextView postRollVideoTitle,
      ImageView thumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closePostRollPreview = closePostRollPreview;
    this.postRollTitle = postRollTitle;
    this.postRollVideoTitle = postRollVideoTitle;
    this.thumb = thumb;
  }

  public abstract void setVm(@Nullable PlayerVM vm);

  @Nullable
  public PlayerVM getVm() {
    return mVm;
  }

  @NonNull
  public static PlayerPostRollPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerPostRollPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same attachToRoot rules as LayoutInflater: root gives layout parameters, and the
    // view is added to it only when attachToRoot is true.
    return ViewDataBinding.<PlayerPostRollPreviewBinding>inflateInternal(inflater, R.layout.player_post_roll_preview, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerPostRollPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerPostRollPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerPostRollPreviewBinding>inflateInternal(inflater, R.layout.player_post_roll_preview, null, false, component);
  }

  /**
   * The view must be the root of an inflated player_post_roll_preview layout.
   */
  public static PlayerPostRollPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerPostRollPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlayerPostRollPreviewBinding)bind(component, view, R.layout.player_post_roll_preview);
  }
}
