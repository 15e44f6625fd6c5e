package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardenor.puresocle.ui.viewmodel.folder.FolderVM;

/**
 * Abstract binding for R.layout.include_binding_folder_bottom_sheet, the summary of a folder's
 * articles in its bottom sheet, from a FolderVM.
 */
public abstract class IncludeBindingFolderBottomSheetBinding extends ViewDataBinding {
  protected IncludeBindingFolderBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  protected FolderVM mViewModel;

  public abstract void setViewModel(@Nullable FolderVM viewModel);

  @Nullable
  public FolderVM getViewModel() {
    return mViewModel;
  }
}
