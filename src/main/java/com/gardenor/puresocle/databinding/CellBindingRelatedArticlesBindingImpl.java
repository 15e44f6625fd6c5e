/*
 * Concrete related-articles binding: the root LinearLayout, the title and the list come from a
 * three-slot bindings array, and RelatedArticlesVM data flows into them on each binding pass.
 * setViewModel and invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears the bits under the lock, reads getTitle(), getItems() and showArticles(), then
 * sets root visibility, list content and title text together. Nothing inside the model is
 * observed, so a changed model reaches the views only after setViewModel or invalidateAll.
 */
package com.gardenor.puresocle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class CellBindingRelatedArticlesBindingImpl extends CellBindingRelatedArticlesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CellBindingRelatedArticlesBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the title and 2 the list, matching the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CellBindingRelatedArticlesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.gardenor.util.view.font.FontTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The super constructor has already stored relatedList and relatedTitle, so their tags can
        // be reset here.
        this.relatedList.setTag(null);
        this.relatedTitle.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2, so hasPendingBindings is true and the first pass writes
        // either the defaults or the model values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1; both bits trigger the same work under mask 0x3, so
                // nothing is lost.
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
        // Only id 1 is handled; any other id returns false, and a value that is not a
        // RelatedArticlesVM throws ClassCastException at the cast.
        if (1 == variableId) {
            setViewModel((com.gardenor.puresocle.ui.viewmodel.related_articles.RelatedArticlesVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gardenor.puresocle.ui.viewmodel.related_articles.RelatedArticlesVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding learn that property 1 changed before the rebind is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no fields are registered for observation (local field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a concurrent setViewModel keeps its bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowArticles = false;
        java.lang.String viewModelGetTitle = null;
        java.util.List<android.view.View> viewModelGetItems = null;
        com.gardenor.puresocle.ui.viewmodel.related_articles.RelatedArticlesVM viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves title null, items null and visibility false; all three are
                // still written, so clearing the model resets the title and passes false to
                // visible.
                if (viewModel != null) {
                    viewModelGetTitle = viewModel.getTitle();
                    viewModelGetItems = viewModel.getItems();
                    viewModelShowArticles = viewModel.showArticles();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The three writes share one condition, so they always update together; there is no
            // per-property dirty bit.
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.visible(this.mboundView0, viewModelShowArticles);
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.setContent(this.relatedList, viewModelGetItems);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.relatedTitle, viewModelGetTitle);
        }
    }
    // Bit 0: view model changed; bit 1: full rebind requested.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
