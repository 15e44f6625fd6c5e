/*
 * Binds an ad item view model to a card of five views under a RelativeLayout root. The constructor
 * maps the views, clears their tags, creates one click callback and schedules a full bind;
 * setViewModel then marks bit 0x1 dirty and requests another pass. executeBindings takes and
 * clears the dirty bits under the object's lock, reads the view model's five strings and pushes
 * them into the texts and the image, while the install button's listener is attached only on a
 * full bind. A click on that button reads the current view model and calls its call-to-action
 * handler when one is set.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CellBindingArticleSmartBindingSw600dpImpl extends CellBindingArticleSmartBinding implements com.gardenor.puresocle.generated.callback.OnClickListener.Listener {

    /**
     * With no included layouts and no id lookup table, mapBindings finds none of the views through
     * an id table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public CellBindingArticleSmartBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the RelativeLayout root, then title at 1, sponso at 2, image at 3, body
        // at 4 and buttonInstall at 5, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CellBindingArticleSmartBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; none are tracked, which is why
        // onFieldChange always answers false.
        super(bindingComponent, root, 0
            , (com.gardenor.util.view.font.FontTextView) bindings[4]
            , (com.gardenor.util.view.font.FontTextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.gardenor.util.view.font.FontTextView) bindings[1]
            , (com.gardenor.util.view.font.FontTextView) bindings[2]
            );
        // Each view's tag is cleared once mapping is done; the views themselves stay reachable
        // through the fields set by super.
        this.body.setTag(null);
        this.buttonInstall.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sponso.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.gardenor.puresocle.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2 so the first pass binds both the texts and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x2 already falls inside the 0x3 mask used for
                // the texts, so a pending 0x1 is still honoured. For example, flags of 0x1 after
                // setViewModel become 0x2 here, and the next pass rebinds the texts and also
                // attaches the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending; bits are set by invalidateAll or setViewModel and
        // cleared only in executeBindings.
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
            // Variable id 1 is the only one this binding accepts; a value of another type fails
            // the cast with ClassCastException, while an unknown id returns false with nothing
            // changed.
            if (1 == variableId) {
                setViewModel((com.gardenor.puresocle.ui.viewmodel.ads.smart.SmartAdItemVM) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gardenor.puresocle.ui.viewmodel.ads.smart.SmartAdItemVM viewModel) {
        // executeBindings copies this field into a local once, so a single pass sees one view
        // model throughout.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 1 changed, then schedules the rebind that
        // will read it.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so later changes inside the view model don't reach
        // the views until setViewModel or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a setViewModel arriving during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSponso = null;
        java.lang.String viewModelPicture = null;
        java.lang.String viewModelBody = null;
        java.lang.String viewModelHeadline = null;
        com.gardenor.puresocle.ui.viewmodel.ads.smart.SmartAdItemVM viewModel = mViewModel;
        java.lang.String viewModelCallToAction = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model all five values stay null, so the texts are cleared and
                // loadImage is handed null.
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
        // Only a full bind attaches the listener; swapping the view model needs no reattaching,
        // because the callback reads mViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonInstall.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.gardenor.puresocle.ui.viewmodel.ads.smart.SmartAdItemVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The source id is ignored since this binding has a single callback; a null view model
        // turns the click into a no-op.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickCallToAction();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
