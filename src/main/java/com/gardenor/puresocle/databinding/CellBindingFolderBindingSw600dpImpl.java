/*
 * Alternative implementation of CellBindingFolderBinding whose logic matches
 * CellBindingFolderBindingImpl line for line, so a change to one normally needs the same change in
 * the other. It maps a root LinearLayout and an inner LinearLayout from two slots. Setting the
 * model or invalidating marks bits in mDirtyFlags and requests a rebind. executeBindings then
 * reads getFolders() and showFolders() and passes them to BindingAdapters.visible and setContent.
 * Nothing inside the model is observed, so new model data reaches the views only after
 * setViewModel or invalidateAll.
 */
package com.gardenor.puresocle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CellBindingFolderBindingSw600dpImpl extends CellBindingFolderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public CellBindingFolderBindingSw600dpImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 the inner LinearLayout, as the casts below
        // expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CellBindingFolderBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts at mDirtyFlags 0x2, so hasPendingBindings is true and the first pass runs even if
        // no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1; harmless for the result because executeBindings
                // tests both bits together with 0x3.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; other ids return false without touching state, and a non-FolderVM
        // value throws ClassCastException.
        if (1 == variableId) {
            setViewModel((com.gardenor.puresocle.ui.viewmodel.folder.FolderVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gardenor.puresocle.ui.viewmodel.folder.FolderVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires the change for property 1 to this binding's listeners, then queues the rebind that
        // actually updates the views.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observed fields exist here, so field changes never mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset in one locked step; a bit set after this point survives for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelGetBooleanViewModelShowFolders = false;
        java.util.List<android.view.View> viewModelGetList = null;
        com.gardenor.puresocle.ui.viewmodel.folder.FolderVM viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves visibility false and the list null, and both are still
                // written to the views below.
                if (viewModel != null) {
                    viewModelGetList = viewModel.getFolders();
                    viewModelGetBooleanViewModelShowFolders = viewModel.showFolders();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both adapters run on every pass that has either bit set, e.g. flags 0x1 after
            // setViewModel or 0x2 after invalidateAll.
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.visible(this.mboundView0, viewModelGetBooleanViewModelShowFolders);
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.setContent(this.mboundView1, viewModelGetList);
        }
    }
    // Bit 0: view model changed; bit 1: full rebind requested.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
