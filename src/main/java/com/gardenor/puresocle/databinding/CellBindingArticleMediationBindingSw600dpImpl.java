/*
 * Binds a MediationAdItemVM to a second ad cell layout. It mirrors
 * CellBindingArticleMediationBindingImpl statement for statement: the same view indices, the same
 * dirty bits and the same view model getters. Setters mark mDirtyFlags under synchronized(this)
 * and request a rebind. executeBindings then takes the flags and, when bit 0x1 (new view model) or
 * 0x2 (full refresh) is set, writes headline, body, icon, sponsor text, call-to-action, rating,
 * note text and the notes flag into the views. The constructor must end with invalidateAll so the
 * views are filled before any view model arrives.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardenor.puresocle.R;

public class CellBindingArticleMediationBindingSw600dpImpl extends CellBindingArticleMediationBinding {

    /**
     * Null since no included layouts need resolving.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The image view is the single view found by id and sits at index 10; all other indices
        // are resolved by tag.
        sViewsWithIds.put(R.id.image, 10);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final com.gardenor.util.view.font.FontTextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final com.gardenor.util.view.font.FontTextView mboundView7;

    public CellBindingArticleMediationBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 11 slots, indices 0 to 10, matching every index the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CellBindingArticleMediationBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are tracked, leaving onFieldChange nothing to do. The casts hand slots
        // 8, 9, 10, 6, 1 and 2 to the superclass in its parameter order.
        super(bindingComponent, root, 0
            , (com.gardenor.util.view.font.FontTextView) bindings[8]
            , (com.gardenor.util.view.font.FontTextView) bindings[9]
            , (com.google.android.gms.ads.formats.MediaView) bindings[10]
            , (android.widget.RatingBar) bindings[6]
            , (com.gardenor.util.view.font.FontTextView) bindings[1]
            , (com.gardenor.util.view.font.FontTextView) bindings[2]
            );
        // Clearing each located view's tag after it is stored in a field; slot 10 is skipped
        // because it was matched by id.
        this.body.setTag(null);
        this.buttonInstall.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.gardenor.util.view.font.FontTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.gardenor.util.view.font.FontTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.noteStars.setTag(null);
        this.sponso.setTag(null);
        this.title.setTag(null);
        // Records this binding on the root view for later lookup from that view.
        setRootTag(root);
        // Runs after every field is assigned, so the first executeBindings can touch all views.
        // Without a view model it writes nulls, 0.0 and false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: the initial all-ones value becomes 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any flag bit is still set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is cast to MediationAdItemVM and passed to setViewModel, so a wrong type
     * throws ClassCastException. Any other id leaves the binding unchanged and returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationAdItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. The OR keeps a pending full-refresh bit, and the view update waits for
     * executeBindings after requestRebind.
     */
    public void setViewModel(@Nullable com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationAdItemVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        // Snapshot and reset happen in one locked step, so bits set by a concurrent setter survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentViewModel
        com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationAdItemVM viewModel = mViewModel;
        // With a null view model these stay as they are and are written out, clearing texts, icon
        // and rating.
        boolean viewModelShowNotes = false;
        java.lang.String viewModelHeadline = null;
        android.graphics.drawable.Drawable viewModelIcon = null;
        java.lang.String viewModelSponso = null;
        java.lang.String viewModelCallToAction = null;
        double viewModelRating = 0.0;
        java.lang.String viewModelTextNote = null;
        java.lang.String viewModelBody = null;

        // Example: fresh after construction, dirtyFlags is 0x2 and 0x2 & 0x3 is 0x2, so the
        // getters are read if a view model exists.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read currentViewModel.showNotes
                    viewModelShowNotes = viewModel.getShowNotes();
                    // read currentViewModel.headline
                    viewModelHeadline = viewModel.getHeadline();
                    // read currentViewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read currentViewModel.sponso
                    viewModelSponso = viewModel.getSponso();
                    // read currentViewModel.callToAction
                    viewModelCallToAction = viewModel.getCallToAction();
                    // read currentViewModel.rating
                    viewModelRating = viewModel.getRating();
                    // read currentViewModel.textNote
                    viewModelTextNote = viewModel.getTextNote();
                    // read currentViewModel.body
                    viewModelBody = viewModel.getBody();
                }
        }
        // Headline feeds both mboundView4 and title, and showNotes is passed to
        // BindingAdapters.visible for the LinearLayout at slot 5.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, viewModelBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonInstall, viewModelCallToAction);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, viewModelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelHeadline);
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.visible(this.mboundView5, viewModelShowNotes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelTextNote);
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.setRating(this.noteStars, viewModelRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sponso, viewModelSponso);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelHeadline);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
