/*
 * Declares the typed data binding for the cell_binding_folder layout: a slot for a FolderVM plus
 * static factories. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and every bind overload ends in ViewDataBinding.bind. The object returned is a
 * concrete subclass such as CellBindingFolderBindingImpl, which maps the views. Callers then pass
 * it a model through setViewModel, and the subclass schedules the view update.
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
import com.gardenor.puresocle.ui.viewmodel.folder.FolderVM;

public abstract class CellBindingFolderBinding extends ViewDataBinding {
  protected CellBindingFolderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null until setViewModel runs; subclasses write it and getViewModel returns it exactly as it
   * was last stored.
   */
  protected FolderVM mViewModel;

  /**
   * Implementations store the model and mark the binding dirty; the views change on a later
   * binding pass, not inside this call.
   */
  public abstract void setViewModel(@Nullable FolderVM viewModel);

  @Nullable
  public FolderVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static CellBindingFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cell_binding_folder, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CellBindingFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellBindingFolderBinding>inflateInternal(inflater, R.layout.cell_binding_folder, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static CellBindingFolderBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cell_binding_folder, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CellBindingFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellBindingFolderBinding>inflateInternal(inflater, R.layout.cell_binding_folder, null, false, component);
  }

  /**
   * Wraps a view already inflated from cell_binding_folder instead of inflating a new one.
   */
  public static CellBindingFolderBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CellBindingFolderBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellBindingFolderBinding)bind(component, view, R.layout.cell_binding_folder);
  }
}
