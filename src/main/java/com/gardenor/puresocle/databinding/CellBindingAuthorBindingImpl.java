/*
 * Binds an AuthorVM to an author cell. A pass of executeBindings loads the picture into image
 * through loadRoundedImage, puts the publication text in title and the social text in twitter. It
 * also attaches one click listener whose clicks end in onClickPicture on the current view model.
 * setViewModel and invalidateAll set bits in mDirtyFlags under this object's lock and request a
 * rebind, and executeBindings takes and clears them. Bit 0x1 (view model replaced) refreshes image
 * and texts only, while bit 0x2 (full refresh) also attaches the listener.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardenor.puresocle.generated.callback.OnClickListener;

public class CellBindingAuthorBindingImpl extends CellBindingAuthorBinding implements com.gardenor.puresocle.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is looked up by id; all four are located by tag.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public CellBindingAuthorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root FrameLayout at 0, then image, title and twitter at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CellBindingAuthorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.gardenor.util.view.font.FontTextView) bindings[2]
            , (com.gardenor.util.view.font.FontTextView) bindings[3]
            );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.twitter.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Comes after mCallback1 is built, so the first pass, which carries bit 0x2, has a
        // listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: after the constructor, flags are 0x2, so the first pass both reads the
                // view model and attaches the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 is cast to AuthorVM, so another type throws ClassCastException; other ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.gardenor.puresocle.ui.viewmodel.author.AuthorVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x1, so the listener is not re-attached. The click handler reads mViewModel at
     * click time, so it still reaches the new model. Null is allowed.
     */
    public void setViewModel(@Nullable com.gardenor.puresocle.ui.viewmodel.author.AuthorVM ViewModel) {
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
        // Flags are taken and zeroed in one locked step, so bits set meanwhile by a setter wait
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentViewModel
        com.gardenor.puresocle.ui.viewmodel.author.AuthorVM viewModel = mViewModel;
        // These nulls are written to the views when viewModel is null.
        java.lang.String viewModelPicture = null;
        java.lang.String viewModelSocial = null;
        java.lang.String viewModelPublication = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read currentViewModel.picture
                    viewModelPicture = viewModel.getPicture();
                    // read currentViewModel.social
                    viewModelSocial = viewModel.getSocial();
                    // read currentViewModel.publication
                    viewModelPublication = viewModel.getPublication();
                }
        }
        // Example: after only setViewModel, dirtyFlags is 0x1 and 0x1 & 0x2 is 0, so this is
        // skipped and the listener attached on the first pass stays in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.image.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // title receives the publication text, not the name.
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.loadRoundedImage(this.image, viewModelPicture);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelPublication);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.twitter, viewModelSocial);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.gardenor.puresocle.ui.viewmodel.author.AuthorVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not examined because this binding creates a single listener. A click with no
        // view model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickPicture();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
