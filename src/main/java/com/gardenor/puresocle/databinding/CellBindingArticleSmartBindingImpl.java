/*
 * Concrete data binding for cell_binding_article_smart that copies five SmartAdItemVM values onto
 * the cell's views and sends install-button clicks to the view model. Pending work is tracked in
 * mDirtyFlags: setViewModel sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings reads
 * both bits and clears them. Either bit refreshes the four texts and the image. The click listener
 * is attached only when bit 0x2 is present.
 */
package com.gardenor.puresocle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.gardenor.puresocle.generated.callback.OnClickListener;
import com.gardenor.puresocle.ui.viewmodel.ads.smart.SmartAdItemVM;

public class CellBindingArticleSmartBindingImpl extends CellBindingArticleSmartBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public CellBindingArticleSmartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects six views by index: 0 is the root, 1 sponso, 2 title, 3 image, 4
        // body and 5 buttonInstall, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CellBindingArticleSmartBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.gardenor.util.view.font.FontTextView) bindings[4]
            , (com.gardenor.util.view.font.FontTextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.gardenor.util.view.font.FontTextView) bindings[1]
            , (com.gardenor.util.view.font.FontTextView) bindings[2]
            );
        // Clears the tags mapBindings used to find each view, so they no longer hold layout
        // binding markers.
        this.body.setTag(null);
        this.buttonInstall.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sponso.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Replaces the all-ones starting flags with 0x2, so the first binding pass attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which drops a pending 0x1; 0x2 alone still passes the
                // 0x3 mask, so a full refresh happens anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one this layout accepts; any other id returns false and
        // changes nothing.
        if (1 == variableId) {
            setViewModel((SmartAdItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SmartAdItemVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2, so a model set before the first pass does not suppress the
            // listener.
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
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPicture = null;
        java.lang.String viewModelBody = null;
        java.lang.String viewModelCallToAction = null;
        java.lang.String viewModelSponso = null;
        java.lang.String viewModelHeadline = null;
        com.gardenor.puresocle.ui.viewmodel.ads.smart.SmartAdItemVM viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all five values stay null, so the texts and the image are set
                // to null.
                if (viewModel != null) {
                    // read viewModel.picture
                    viewModelPicture = viewModel.getPicture();
                    // read viewModel.body
                    viewModelBody = viewModel.getBody();
                    // read viewModel.callToAction
                    viewModelCallToAction = viewModel.getCallToAction();
                    // read viewModel.sponso
                    viewModelSponso = viewModel.getSponso();
                    // read viewModel.headline
                    viewModelHeadline = viewModel.getHeadline();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, viewModelBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonInstall, viewModelCallToAction);
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.loadImage(this.image, viewModelPicture);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sponso, viewModelSponso);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelHeadline);
        }
        // Example: the constructor leaves 0x2, setViewModel makes it 0x3, and this pass binds the
        // views and the listener; a later setViewModel leaves only 0x1, so the views refresh and
        // the listener already attached stays in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonInstall.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.gardenor.puresocle.ui.viewmodel.ads.smart.SmartAdItemVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reads mViewModel at click time; if no model is bound, the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClickCallToAction();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.null
        flag 2 (0x3L): null
    flag mapping end*/
}
