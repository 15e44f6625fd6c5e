/*
 * Declares the typed handle for the cell_binding_flash_info layout. It exposes the main image, the
 * clock icon and the title text view, and it holds the FlashInfoVM that a concrete subclass binds
 * into them. Instances come from inflate or bind, and setViewModel on the subclass then schedules
 * the views to update.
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

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.ui.viewmodel.flashinfo.FlashInfoVM;
import com.gardenor.util.view.font.FontTextView;

public abstract class CellBindingFlashInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageClock;

  @NonNull
  public final FontTextView title;

  /**
   * Null until setViewModel is called; only subclasses write it, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected FlashInfoVM mViewModel;

  protected CellBindingFlashInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ImageView imageClock, FontTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imageClock = imageClock;
    this.title = title;
  }

  /**
   * Implementations keep the model, mark the binding dirty and request a rebind; their
   * share-button handler reads the model current at the moment of the tap.
   */
  public abstract void setViewModel(@Nullable FlashInfoVM viewModel);

  @Nullable
  public FlashInfoVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellBindingFlashInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static CellBindingFlashInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates cell_binding_flash_info; when attachToRoot is false, root only provides layout
    // parameters and the caller adds the returned view.
    return ViewDataBinding.<CellBindingFlashInfoBinding>inflateInternal(inflater, R.layout.cell_binding_flash_info, root, attachToRoot, component);
  }

  @NonNull
  public static CellBindingFlashInfoBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static CellBindingFlashInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root receives no layout parameters from a container.
    return ViewDataBinding.<CellBindingFlashInfoBinding>inflateInternal(inflater, R.layout.cell_binding_flash_info, null, false, component);
  }

  @NonNull
  public static CellBindingFlashInfoBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static CellBindingFlashInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a cell_binding_flash_info layout, because the result is cast to
    // this type.
    return (CellBindingFlashInfoBinding)bind(component, view, R.layout.cell_binding_flash_info);
  }
}
