package com.gardenor.core.playerwrapper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardenor.core.player.vm.ChoiceViewModel;
import com.gardenor.core.playerwrapper.R;

/**
 * Typed view holder for the choice_fragment layout: the title, one popup_choice row per choice
 * and the cancel and validate buttons of a ChoiceViewModel.
 */
public abstract class ChoiceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout choices;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button validate;

  /**
   * Null until setVm is called. Clicks do nothing while it is null.
   */
  @Bindable
  protected ChoiceViewModel mVm;

  protected ChoiceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancel, LinearLayout choices, TextView title, Button validate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.choices = choices;
    this.title = title;
    this.validate = validate;
  }

  public abstract void setVm(@Nullable ChoiceViewModel vm);

  @Nullable
  public ChoiceViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ChoiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChoiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given: the dialog sets the view itself.
    return ViewDataBinding.<ChoiceFragmentBinding>inflateInternal(inflater, R.layout.choice_fragment, null, false, component);
  }
}
