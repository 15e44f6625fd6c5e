/*
 * Declares the typed data binding for the cell_native_admob_ad layout. It exposes the install
 * button, the date and title text views, the image and the NativeAdView container as public final
 * fields, together with a MediationAdItemVM slot. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The subclass
 * returned maps the views and implements setViewModel.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationAdItemVM;
import com.gardenor.util.view.font.FontButton;
import com.gardenor.util.view.font.FontTextView;

public abstract class CellNativeAdmobAdBinding extends ViewDataBinding {
  @NonNull
  public final FontButton buttonInstall;

  @NonNull
  public final FontTextView date;

  @NonNull
  public final ImageView image;

  /**
   * Google Mobile Ads container view of the cell, exposed directly for code that works with the
   * native ad.
   */
  @NonNull
  public final NativeAdView smallNewsContainer;

  @NonNull
  public final FontTextView title;

  /**
   * Subclasses pass each view already resolved from the layout; this constructor only stores them,
   * so the fields are set before any binding pass.
   */
  protected CellNativeAdmobAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontButton buttonInstall, FontTextView date, ImageView image, NativeAdView smallNewsContainer,
      FontTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonInstall = buttonInstall;
    this.date = date;
    this.image = image;
    this.smallNewsContainer = smallNewsContainer;
    this.title = title;
  }

  /**
   * Null until setViewModel runs; getViewModel returns exactly what was last stored.
   */
  protected MediationAdItemVM mViewModel;

  /**
   * Implemented by the concrete subclass, which decides how the model reaches the views.
   */
  public abstract void setViewModel(@Nullable MediationAdItemVM viewModel);

  @Nullable
  public MediationAdItemVM getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the inflated root to root; false uses root only for layout parameters.
   */
  @NonNull
  public static CellNativeAdmobAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cell_native_admob_ad, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CellNativeAdmobAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellNativeAdmobAdBinding>inflateInternal(inflater, R.layout.cell_native_admob_ad, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller must attach getRoot() itself.
   */
  @NonNull
  public static CellNativeAdmobAdBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cell_native_admob_ad, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CellNativeAdmobAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellNativeAdmobAdBinding>inflateInternal(inflater, R.layout.cell_native_admob_ad, null, false, component);
  }

  /**
   * Wraps an already inflated cell_native_admob_ad view rather than creating a new one.
   */
  public static CellNativeAdmobAdBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CellNativeAdmobAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellNativeAdmobAdBinding)bind(component, view, R.layout.cell_native_admob_ad);
  }
}
