/*
 * Binds a FolderVM to the folder bottom sheet's two LinearLayouts. A bit field of dirty flags,
 * guarded by the object's lock, records what changed: setViewModel sets bit 0, and invalidateAll,
 * which the constructor calls, sets bit 1. executeBindings takes and clears those flags, then
 * rebinds both views if either bit was set. Only a new view model or a full invalidation triggers
 * a rebind, because no field inside FolderVM is observed.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.gardenor.puresocle.mvvm.binding.BindingAdapters;
import com.gardenor.puresocle.ui.viewmodel.folder.FolderVM;

/**
 * Binds a FolderVM to the bottom sheet: the root is shown when there are folders, and its inner
 * layout (binding_1) gets their news cells.
 */
public class IncludeBindingFolderBottomSheetBindingImpl extends IncludeBindingFolderBottomSheetBinding {

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    // Bit 0: view model changed; bit 1: full rebind requested.
    private long mDirtyFlags = -1L;

    public IncludeBindingFolderBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout for two tagged views and returns them as bindings[0] (the
        // root) and bindings[1] (the inner layout).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private IncludeBindingFolderBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the views are mapped, the layout tags used to find them are cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Calling invalidateAll here makes the first pass bind the current state, even with no
        // view model: the root is hidden and the inner layout gets null content.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are assigned here, not combined with OR, so a pending bit 0 is dropped;
            // bit 1 alone still makes executeBindings rebind everything, so nothing is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 1 is the id of the viewModel variable.
        if (1 == variableId) {
            setViewModel((FolderVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FolderVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 1 is the viewModel variable id, the same one setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 local fields, so there is nothing to watch and no
        // field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setViewModel arriving during this
        // pass sets a new flag and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FolderVM viewModel = mViewModel;
        // The mask 0x3 matches either bit. For example, after setViewModel the flags are 0x1, 0x1
        // & 0x3 = 1 is not 0, and both views are bound.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model, or one with no folders to show, hides the root.
            BindingAdapters.visible(this.mboundView0, viewModel != null && viewModel.showFolders());
            BindingAdapters.setContent(this.mboundView1, viewModel == null ? null : viewModel.getFolders());
        }
    }
}
