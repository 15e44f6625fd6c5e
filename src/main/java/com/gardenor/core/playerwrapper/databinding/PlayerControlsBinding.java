/*
 * Declares the view fields and view-model slot for the player controls layout, plus static
 * factories that either inflate R.layout.player_controls or bind a view already inflated from it.
 * A concrete subclass supplies setVm and all binding logic.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.gardenor.core.playerwrapper.R;

public abstract class PlayerControlsBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Each view field is final and is assigned once by the constructor from the lookup the
     * subclass performs. Other code may read the fields directly but cannot reassign them.
     */
    @NonNull
    public final android.widget.TextView controlsDuration;
    @NonNull
    public final android.widget.ImageView controlsFullscreen;
    @NonNull
    public final android.widget.ImageView controlsMute;
    @NonNull
    public final android.widget.ImageView controlsPip;
    @NonNull
    public final android.widget.TextView controlsPosition;
    @NonNull
    public final android.widget.ImageView controlsQuality;
    @NonNull
    public final android.widget.SeekBar controlsSeekbar;
    @NonNull
    public final androidx.mediarouter.app.MediaRouteButton mediaRouteButton;
    @Bindable
    protected com.gardenor.core.player.vm.PlayerVM mVm;
    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to allocate; the controls
     * subclass passes 5.
     */
    protected PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView controlsDuration
        , android.widget.ImageView controlsFullscreen
        , android.widget.ImageView controlsMute
        , android.widget.ImageView controlsPip
        , android.widget.TextView controlsPosition
        , android.widget.ImageView controlsQuality
        , android.widget.SeekBar controlsSeekbar
        , androidx.mediarouter.app.MediaRouteButton mediaRouteButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controlsDuration = controlsDuration;
        this.controlsFullscreen = controlsFullscreen;
        this.controlsMute = controlsMute;
        this.controlsPip = controlsPip;
        this.controlsPosition = controlsPosition;
        this.controlsQuality = controlsQuality;
        this.controlsSeekbar = controlsSeekbar;
        this.mediaRouteButton = mediaRouteButton;
    }
    public abstract void setVm(@Nullable com.gardenor.core.player.vm.PlayerVM Vm);
    /**
     * Returns whatever setVm last stored, or null before the first call.
     */
    @Nullable
    public com.gardenor.core.player.vm.PlayerVM getVm() {
        return mVm;
    }
    @NonNull
    public static PlayerControlsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil. When attachToRoot is false,
        // root only supplies layout parameters and the inflated view is not added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PlayerControlsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<PlayerControlsBinding>inflateInternal(inflater, R.layout.player_controls, root, attachToRoot, component);
    }
    @NonNull
    public static PlayerControlsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the returned binding's root is not attached anywhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PlayerControlsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<PlayerControlsBinding>inflateInternal(inflater, R.layout.player_controls, null, false, component);
    }
    @NonNull
    public static PlayerControlsBinding bind(@NonNull android.view.View view) {
        // The view passed in must come from player_controls, since the result is cast to this
        // type.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PlayerControlsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (PlayerControlsBinding)bind(component, view, R.layout.player_controls);
    }
}
