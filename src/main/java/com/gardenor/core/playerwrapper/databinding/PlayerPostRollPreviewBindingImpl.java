/*
 * Keeps the post-roll preview views in step with a PlayerVM through a bit set of dirty flags.
 * setVm, invalidateAll and change reports from three observed LiveData fields each set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits were set, re-registering observers on whatever
 * LiveData the current model returns. Clicks on the root and on the close icon come back through
 * _internalCallbackOnClick, which routes them by source id to the model.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardenor.core.playerwrapper.BR;
import com.gardenor.core.playerwrapper.R;

public class PlayerPostRollPreviewBindingImpl extends PlayerPostRollPreviewBinding implements com.gardenor.core.playerwrapper.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null: the layout has no included layouts and no views found by id alone, so
     * mapBindings locates every bound view by its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * mCallback3 (id 1) is attached to the root and mCallback4 (id 2) to the close icon. Those ids
     * are what _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public PlayerPostRollPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy into an array of 5 slots indexed by the numbers in
        // the views' tags. Slot 0 is the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlayerPostRollPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields, matching ids 0 to 2 in
        // updateLiveDataRegistration and onFieldChange. The slots map to close (2), postRollTitle
        // (3), postRollVideoTitle (4) and thumb (1).
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        // The tags used by mapBindings are cleared from the views. setRootTag then stores this
        // binding on the root, so a later bind of the same root view finds it.
        this.closePostRollPreview.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.postRollTitle.setTag(null);
        this.postRollVideoTitle.setTag(null);
        this.thumb.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.gardenor.core.playerwrapper.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.gardenor.core.playerwrapper.generated.callback.OnClickListener(this, 2);
        // Marks the initial full bind, so the first executeBindings wires listeners and background
        // even before setVm is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, is enough here. Bit 0x10 is included in every mask
                // executeBindings tests (0x1f, 0x19, 0x1a, 0x1c, 0x10), so every view is
                // refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is recognized. Any other id returns false, telling the caller this layout has
        // no such variable.
        if (BR.vm == variableId) {
            setVm((com.gardenor.core.player.vm.PlayerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.gardenor.core.player.vm.PlayerVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is part of masks 0x19, 0x1a and 0x1c, so a new model re-reads all three LiveData
            // values and moves their observers. It is not in 0x10, so listeners and background are
            // not set again.
            mDirtyFlags |= 0x8L;
        }
        // requestRebind schedules executeBindings rather than running it in this call.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the preview title, 1
        // the video title and 2 the thumbnail. Returning true tells the base class that a rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPostRollPreviewTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmPostRollVideoTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmPostRollThumb((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPostRollPreviewTitle(androidx.lifecycle.LiveData<java.lang.String> VmPostRollPreviewTitle, int fieldId) {
        // LiveData value changes arrive as BR._all. Any change marks bit 0x1 and returns true, and
        // other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPostRollVideoTitle(androidx.lifecycle.LiveData<java.lang.String> VmPostRollVideoTitle, int fieldId) {
        // Same pattern for the video title, marking bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPostRollThumb(androidx.lifecycle.LiveData<java.lang.String> VmPostRollThumb, int fieldId) {
        // Same pattern for the thumbnail, marking bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock means a change that lands while
        // views are updating sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPostRollPreviewTitleGetValue = null;
        java.lang.String vmPostRollVideoTitleGetValue = null;
        // Read once into a local so every step of this pass uses the same model.
        com.gardenor.core.player.vm.PlayerVM vm = mVm;
        java.lang.String vmPostRollThumbGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmPostRollPreviewTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> vmPostRollVideoTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> vmPostRollThumb = null;

        // 0x1f joins all the bits that affect values. For example, if only the video title
        // LiveData changed, dirtyFlags is 0x2, so only the 0x1a branch runs and the other views
        // keep their current text and image.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    // read vm.postRollPreviewTitle
                    vmPostRollPreviewTitle = null;
                if (vm != null) {
                    // read vm.getPostRollPreviewTitle()
                    vmPostRollPreviewTitle = vm.getPostRollPreviewTitle();
                }
                // Registration is updated even with null, which drops the observer left on a
                // previous model's LiveData. A null model, a null LiveData or an unset value
                // leaves the value null.
                updateLiveDataRegistration(0, vmPostRollPreviewTitle);


                if (vmPostRollPreviewTitle != null) {
                    // read vm.postRollPreviewTitle.getValue()
                    vmPostRollPreviewTitleGetValue = vmPostRollPreviewTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read vm.postRollVideoTitle
                    vmPostRollVideoTitle = null;
                if (vm != null) {
                    // read vm.getPostRollVideoTitle()
                    vmPostRollVideoTitle = vm.getPostRollVideoTitle();
                }
                updateLiveDataRegistration(1, vmPostRollVideoTitle);


                if (vmPostRollVideoTitle != null) {
                    // read vm.postRollVideoTitle.getValue()
                    vmPostRollVideoTitleGetValue = vmPostRollVideoTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read vm.postRollThumb
                    vmPostRollThumb = null;
                if (vm != null) {
                    // read vm.getPostRollThumb()
                    vmPostRollThumb = vm.getPostRollThumb();
                }
                updateLiveDataRegistration(2, vmPostRollThumb);


                if (vmPostRollThumb != null) {
                    // read vm.postRollThumb.getValue()
                    vmPostRollThumbGetValue = vmPostRollThumb.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on a full bind (0x10), so the click listeners and the rounded background
            // are applied after invalidateAll but not on each model or value change.
            this.closePostRollPreview.setOnClickListener(mCallback4);
            this.mboundView0.setOnClickListener(mCallback3);
            // The background uses R.color.black_transparent, and the radius comes from
            // getDimension, which returns pixels.
            com.gardenor.core.player.extension.ViewKt.backgroundRounded(this.mboundView0, getColorFromResource(this.mboundView0, R.color.black_transparent), this.mboundView0.getResources().getDimension(R.dimen.player_widget_corner_radius));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Receives null when the model, its LiveData or the LiveData's value is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postRollTitle, vmPostRollPreviewTitleGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postRollVideoTitle, vmPostRollVideoTitleGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Passes the thumbnail String to the image extension. It is null under the same
            // conditions as the titles.
            com.gardenor.core.player.extension.ViewKt.image(this.thumb, vmPostRollThumbGetValue);
        }
    }
    // callback impls
    private  void onPostRollPreviewClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.gardenor.core.player.vm.PlayerVM vm = mVm;


        // Clicks that arrive before setVm, or after setVm(null), are ignored.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onClickPostRollPreview();
        }
    }
    private  void onClosePostRollPreviewClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.gardenor.core.player.vm.PlayerVM vm = mVm;


        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // Reached through source id 2, the listener on the close icon.
            vm.onClosePostRollPreview();
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given when mCallback3 or mCallback4 was built. Unknown ids do
        // nothing.
        switch(sourceId) {
            case 1: {
                onPostRollPreviewClick(sourceId, callbackArg_0);
                break;
            }
            case 2: {
                onClosePostRollPreviewClick(sourceId, callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.postRollPreviewTitle
        flag 1 (0x2L): vm.postRollVideoTitle
        flag 2 (0x4L): vm.postRollThumb
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0xffffffffffffffffL): null
    flag mapping end*/
}
