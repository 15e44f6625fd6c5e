/*
 * Concrete folder cell binding that captures the root LinearLayout and one inner LinearLayout and
 * pushes FolderVM data into them. setViewModel and invalidateAll set a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock, reads
 * getFolders() and showFolders() from the model, and hands the results to BindingAdapters.visible
 * on the root and BindingAdapters.setContent on the inner layout. The lock keeps a bit set on one
 * thread from being lost while a pass reads the flags on another.
 */
package com.gardenor.puresocle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CellBindingFolderBindingImpl extends CellBindingFolderBinding  {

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

    public CellBindingFolderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the bindings array: slot 0 is the root layout and slot 1 is the inner
        // layout, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CellBindingFolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tag reset once the view is held in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves a full rebind pending (mDirtyFlags 0x2), so the first pass writes the model
        // values, or the defaults when no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping a pending 0x1; both bits lead to the same work
                // under mask 0x3, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after each setViewModel or invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1, the view model, is the only id handled; any other id returns false, and a value of
        // the wrong type throws ClassCastException at the cast.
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
        // Notifies listeners on this binding that property 1 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count passed to super is 0), so changes inside
        // the model never trigger a rebind; the caller must call setViewModel again or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setViewModel arriving during this pass
            // leaves its bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelGetBooleanViewModelShowFolders = false;
        java.util.List<android.view.View> viewModelGetList = null;
        com.gardenor.puresocle.ui.viewmodel.folder.FolderVM viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the defaults stay, e.g. setViewModel(null) followed by a pass
                // calls visible(root, false) and setContent(inner, null).
                if (viewModel != null) {
                    viewModelGetList = viewModel.getFolders();
                    viewModelGetBooleanViewModelShowFolders = viewModel.showFolders();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.visible(this.mboundView0, viewModelGetBooleanViewModelShowFolders);
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.setContent(this.mboundView1, viewModelGetList);
        }
    }
    // Bit 0: view model changed; bit 1: full rebind requested.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
