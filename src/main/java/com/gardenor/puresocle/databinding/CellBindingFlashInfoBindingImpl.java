/*
 * Fills a flash-info cell from a FlashInfoVM and passes taps on its button to the model's onShare.
 * The constructor finds the eight views, creates the click listener and requests a first full
 * bind. setViewModel and invalidateAll set bits in mDirtyFlags, and executeBindings reads and
 * clears them: it writes texts and the image when either bit is set, and it attaches the listener
 * only on a full refresh. Changes made inside a FlashInfoVM after it is set reach the views only
 * when setViewModel or invalidateAll is called again.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.generated.callback.OnClickListener;

public class CellBindingFlashInfoBindingImpl extends CellBindingFlashInfoBinding implements com.gardenor.puresocle.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // imageClock has an id but no binding tag, so it is registered here by id and ends up in
        // slot 7 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageClock, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.gardenor.util.view.font.FontTextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final com.gardenor.util.view.font.FontTextView mboundView5;
    @NonNull
    private final com.gardenor.util.view.font.FontTextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public CellBindingFlashInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 8 slots: 0 to 6 filled from binding tags and 7 filled from the id
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CellBindingFlashInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.gardenor.util.view.font.FontTextView) bindings[2]
            );
        // Tags are cleared only on the tagged views; imageClock, found by id, keeps whatever tag
        // it has.
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.gardenor.util.view.font.FontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.gardenor.util.view.font.FontTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.gardenor.util.view.font.FontTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        // The listener is created before invalidateAll, so the first pass, which sees bit 0x2, has
        // a non-null listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit in the flag map below; unlike 0x1 alone, it also
                // triggers the listener attachment.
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
        // Id 1 is the viewModel variable; any other id returns false and leaves the binding
        // unchanged.
        if (1 == variableId) {
            setViewModel((com.gardenor.puresocle.ui.viewmodel.flashinfo.FlashInfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gardenor.puresocle.ui.viewmodel.flashinfo.FlashInfoVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone makes the next pass rewrite the texts and the image but leaves the
            // click listener untouched, because the listener looks up the current model on each
            // tap.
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
        synchronized(this) {
            // Taking and clearing the bits under the lock lets a setViewModel that arrives
            // mid-pass schedule another pass rather than be dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDate = null;
        java.lang.String viewModelPicture = null;
        java.lang.String viewModelDescription = null;
        com.gardenor.puresocle.ui.viewmodel.flashinfo.FlashInfoVM viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all four strings null, so the texts and the image are bound
                // with null values.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.date
                    viewModelDate = viewModel.getDate();
                    // read viewModel.picture
                    viewModelPicture = viewModel.getPicture();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.gardenor.puresocle.mvvm.binding.BindingAdapters.loadImage(this.image, viewModelPicture);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelDescription);
            // The model's title is shown twice, in mboundView5 and in the title view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
        // The listener object never changes, so it is attached only on a full refresh and not for
        // each new model.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mViewModel is read at tap time, so a model set after attachment still receives onShare;
        // with no model the tap does nothing. sourceId is ignored because this binding has only
        // one callback.
        com.gardenor.puresocle.ui.viewmodel.flashinfo.FlashInfoVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;



        viewModelJavaLangObjectNull1 = (viewModel) != (null);
        if (viewModelJavaLangObjectNull1) {


            viewModel.onShare();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
