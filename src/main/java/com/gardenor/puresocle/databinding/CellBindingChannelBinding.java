/*
 * Declares the typed handle for the cell_binding_channel layout: it exposes the two views that
 * have ids, an ImageView and a TickerView, and holds the ChannelVM that a concrete subclass writes
 * into the views. Callers get an instance through inflate or bind and then call setViewModel,
 * which the subclass turns into a scheduled rebind.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.robinhood.ticker.TickerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.ui.viewmodel.hearing.ChannelVM;

public abstract class CellBindingChannelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageChannel;

  @NonNull
  public final TickerView textView;

  /**
   * Null until a model is assigned; only the subclass's setViewModel writes it, and getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected ChannelVM mViewModel;

  protected CellBindingChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageChannel, TickerView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageChannel = imageChannel;
    this.textView = textView;
  }

  /**
   * Implementations store the model, mark the binding dirty and request a rebind, so the views
   * change on the next binding pass rather than during this call; passing null clears the bound
   * values.
   */
  public abstract void setViewModel(@Nullable ChannelVM viewModel);

  @Nullable
  public ChannelVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellBindingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static CellBindingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates cell_binding_channel; when attachToRoot is false, root only supplies layout
    // parameters and the caller must add the returned root view itself.
    return ViewDataBinding.<CellBindingChannelBinding>inflateInternal(inflater, R.layout.cell_binding_channel, root, attachToRoot, component);
  }

  @NonNull
  public static CellBindingChannelBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static CellBindingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<CellBindingChannelBinding>inflateInternal(inflater, R.layout.cell_binding_channel, null, false, component);
  }

  @NonNull
  public static CellBindingChannelBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static CellBindingChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a cell_binding_channel layout, because the result is cast to
    // this type.
    return (CellBindingChannelBinding)bind(component, view, R.layout.cell_binding_channel);
  }
}
