/*
 * Gives typed access to the text view of the popup_choice layout and the ChoiceItemViewModel it
 * displays. Every inflate overload and bind reach ViewDataBinding with R.layout.popup_choice.
 * PopupChoiceBindingImpl implements setVm, which stores the model and schedules a rebind of the
 * title, the selection styling and the click handling.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardenor.core.player.vm.ChoiceItemViewModel;
import com.gardenor.core.playerwrapper.R;

public abstract class PopupChoiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * Null until setVm is called. While null, a rebind styles the row as unselected with a null
   * title, and clicks are ignored.
   */
  @Bindable
  protected ChoiceItemViewModel mVm;

  /**
   * The subclass passes 1 as _localFieldCount, for the single observed selected flag.
   */
  protected PopupChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setVm(@Nullable ChoiceItemViewModel vm);

  @Nullable
  public ChoiceItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PopupChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.popup_choice following LayoutInflater's attachToRoot rules.
    return ViewDataBinding.<PopupChoiceBinding>inflateInternal(inflater, R.layout.popup_choice, root, attachToRoot, component);
  }

  @NonNull
  public static PopupChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupChoiceBinding>inflateInternal(inflater, R.layout.popup_choice, null, false, component);
  }

  /**
   * The view must be the root of an inflated popup_choice layout.
   */
  public static PopupChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupChoiceBinding)bind(component, view, R.layout.popup_choice);
  }
}
