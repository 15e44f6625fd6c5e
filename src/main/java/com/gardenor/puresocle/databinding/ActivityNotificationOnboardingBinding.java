/*
 * Declares the data binding for the layout activity_notification_onboarding, which carries one
 * NotificationOnboardingViewModel variable. ActivityNotificationOnboardingBindingImpl extends this
 * class and supplies setViewModel and the view wiring. Each inflate and bind overload without a
 * component argument passes null to the overload that takes one. That overload asks
 * ViewDataBinding to inflate or bind this layout.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.notification.NotificationOnboardingViewModel;

/**
 * Abstract, so the inflate and bind results can be a concrete subclass while callers see only this
 * type.
 */
public abstract class ActivityNotificationOnboardingBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setViewModel and read back by getViewModel; it stays null until a model
   * is set.
   */
  protected NotificationOnboardingViewModel mViewModel;

  protected ActivityNotificationOnboardingBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable NotificationOnboardingViewModel viewModel);

  @Nullable
  public NotificationOnboardingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNotificationOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned default component is discarded; null is what gets passed on.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationOnboardingBinding>inflateInternal(inflater, R.layout.activity_notification_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationOnboardingBinding>inflateInternal(inflater, R.layout.activity_notification_onboarding, null, false, component);
  }

  /**
   * Has no per-view checks of its own; all the work happens in ViewDataBinding's bind for this
   * layout id.
   */
  public static ActivityNotificationOnboardingBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityNotificationOnboardingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityNotificationOnboardingBinding)bind(component, view, R.layout.activity_notification_onboarding);
  }
}
