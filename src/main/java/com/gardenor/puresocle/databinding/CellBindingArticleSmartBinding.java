/*
 * Abstract data binding for cell_binding_article_smart that exposes five views of a Smart native
 * ad cell and the SmartAdItemVM they display. Subclasses implement setViewModel. The static
 * inflate and bind methods go through ViewDataBinding with a binding component, passing
 * DataBindingUtil's default component when none is given, and cast the result to this type.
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

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.ui.viewmodel.ads.smart.SmartAdItemVM;
import com.gardenor.util.view.font.FontTextView;

public abstract class CellBindingArticleSmartBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView body;

  @NonNull
  public final FontTextView buttonInstall;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FontTextView sponso;

  @NonNull
  public final FontTextView title;

  /**
   * The bound view model, written by the subclass's setViewModel and read by getViewModel; it may
   * be null.
   */
  protected SmartAdItemVM mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the view references
   * are passed in by the concrete subclass.
   */
  protected CellBindingArticleSmartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView body, FontTextView buttonInstall, ImageView image, FontTextView sponso,
      FontTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.buttonInstall = buttonInstall;
    this.image = image;
    this.sponso = sponso;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable SmartAdItemVM viewModel);

  @Nullable
  public SmartAdItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellBindingArticleSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overload supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  @NonNull
  public static CellBindingArticleSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding registered for it, attaching to
    // root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.cell_binding_article_smart, root, attachToRoot, component);
  }

  @NonNull
  public static CellBindingArticleSmartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  @NonNull
  public static CellBindingArticleSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated cell stays detached.
    return ViewDataBinding.<CellBindingArticleSmartBinding>inflateInternal(inflater, R.layout.cell_binding_article_smart, null, false, component);
  }

  @NonNull
  public static CellBindingArticleSmartBinding bind(@NonNull View view) {
    // Binds an already-inflated cell view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  public static CellBindingArticleSmartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding registered for cell_binding_article_smart being a subclass
    // of this type.
    return (CellBindingArticleSmartBinding)bind(component, view, R.layout.cell_binding_article_smart);
  }
}
