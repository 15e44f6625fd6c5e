/*
 * Binds a native ad cell to a MediationAdItemVM by copying its call-to-action, sponsor text, icon
 * and headline into the install button, date, image and title views. setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object's lock, and writes the views only when a bit in 0x3 was set.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationAdItemVM;

public class CellNativeAdmobAdBindingImpl extends CellNativeAdmobAdBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Pending-change bits: 0x1 means the view model was replaced and 0x2 means everything must be
     * rebound. It starts at -1, with every bit set, so a binding is pending even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public CellNativeAdmobAdBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into five slots, and the private constructor
        // casts them by position, with slot 0 being the root ad view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellNativeAdmobAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.gardenor.util.view.font.FontButton) bindings[4]
            , (com.gardenor.util.view.font.FontTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[0]
            , (com.gardenor.util.view.font.FontTextView) bindings[3]
            );
        this.buttonInstall.setTag(null);
        this.date.setTag(null);
        this.image.setTag(null);
        this.smallNewsContainer.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes the views even if no view
        // model is ever set, in which case each view receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is replaced. Because 0x2 is
                // still inside the 0x3 mask that executeBindings tests, the view model is read
                // again anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((MediationAdItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MediationAdItemVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only the view-model bit is added here. For example, the 0x2 left by construction
            // becomes 0x3, and executeBindings later reads 0x3 and resets it to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting the flags under the lock means a change that arrives while the
        // views are being written sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCallToAction = null;
        android.graphics.drawable.Drawable viewModelIcon = null;
        java.lang.String viewModelHeadline = null;
        com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationAdItemVM viewModel = mViewModel;
        java.lang.String viewModelSponso = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model all four values stay null, so the views below are cleared
                // rather than left showing the previous ad.
                if (viewModel != null) {
                    // read viewModel.callToAction
                    viewModelCallToAction = viewModel.getCallToAction();
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.headline
                    viewModelHeadline = viewModel.getHeadline();
                    // read viewModel.sponso
                    viewModelSponso = viewModel.getSponso();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonInstall, viewModelCallToAction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, viewModelSponso);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image, viewModelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelHeadline);
        }
    }
}
