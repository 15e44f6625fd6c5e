/*
 * Binds the player controls layout to a PlayerVM. The constructor finds the views, wraps four
 * click handlers and marks everything dirty. After that, setVm and LiveData changes seen by
 * onFieldChange set bits in mDirtyFlags, and executeBindings reads the flagged properties,
 * re-registers their LiveData and updates the views. Mute, pip, quality and fullscreen clicks
 * return through _internalCallbackOnClick and are forwarded to the current view model. mDirtyFlags
 * is the shared state, and it is touched only under the lock on this.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardenor.core.playerwrapper.BR;
import com.gardenor.core.playerwrapper.R;

public class PlayerControlsBindingImpl extends PlayerControlsBinding implements com.gardenor.core.playerwrapper.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The media route button and seek bar are located by resource id into slots 7 and 8.
     * executeBindings never writes to either, so they are only exposed as fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_route_button, 7);
        sViewsWithIds.put(R.id.controls_seekbar, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Field suffixes differ from wrapper ids: mCallback6 carries id 1 (mute), mCallback7 id 2
     * (pip), mCallback8 id 3 (quality) and mCallback9 id 4 (fullscreen). The id, not the field
     * name, selects the case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public PlayerControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 9 slots, indices 0 to 8, with the root at 0, tagged views
        // at 1 to 6 and the two id-only views at 7 and 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PlayerControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots match cases 0 to 4 of onFieldChange. The view slots are 2
        // duration, 6 fullscreen, 3 mute, 4 pip, 1 position, 5 quality, 8 seekbar and 7 route
        // button.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.SeekBar) bindings[8]
            , (androidx.mediarouter.app.MediaRouteButton) bindings[7]
            );
        // These tags only served mapBindings in locating the views and are cleared once the fields
        // hold them.
        this.controlsDuration.setTag(null);
        this.controlsFullscreen.setTag(null);
        this.controlsMute.setTag(null);
        this.controlsPip.setTag(null);
        this.controlsPosition.setTag(null);
        this.controlsQuality.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later data binding lookup on it returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback8 = new com.gardenor.core.playerwrapper.generated.callback.OnClickListener(this, 3);
        // Wrappers must exist before invalidateAll, because the first pass attaches them under bit
        // 0x40.
        mCallback6 = new com.gardenor.core.playerwrapper.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.gardenor.core.playerwrapper.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.gardenor.core.playerwrapper.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Only bit 0x40 is set, yet every mask in executeBindings includes it. For example 0x40 & 0x68
     * is non-zero, so the next pass re-reads all five properties and reattaches the four
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True between any state change and the next executeBindings, which clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.vm and returns false for any other id without changing state. An object that
     * is not a PlayerVM fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.gardenor.core.player.vm.PlayerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 sits in every property mask, so a new or null view model makes the next pass fetch
     * every LiveData afresh and move each registration to it. The pass itself is scheduled by
     * requestRebind.
     */
    @Override
    public void setVm(@Nullable com.gardenor.core.player.vm.PlayerVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Case numbers follow the slots passed to updateLiveDataRegistration in executeBindings, so
     * the two must change together. An unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmFormattedDuration((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmMutedIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeVmFormattedPosition((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmData((com.gardenor.core.player.utils.SingleLiveEvent<com.gardenor.core.player.model.Video>) object, fieldId);
            case 4 :
                return onChangeVmPipVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification, which is how a LiveData change is reported, sets the duration
     * bit 0x1 and returns true to request a rebind.
     */
    private boolean onChangeVmFormattedDuration(androidx.lifecycle.LiveData<java.lang.String> VmFormattedDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, which drives only the mute button's drawable.
     */
    private boolean onChangeVmMutedIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> VmMutedIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which drives only the position text.
     */
    private boolean onChangeVmFormattedPosition(androidx.lifecycle.LiveData<java.lang.String> VmFormattedPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * vm.data is a SingleLiveEvent, observed in slot 3 like any LiveData. Its bit 0x8 drives only
     * the quality button's visibility.
     */
    private boolean onChangeVmData(com.gardenor.core.player.utils.SingleLiveEvent<com.gardenor.core.player.model.Video> VmData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x10, which drives only the pip button's visibility.
     */
    private boolean onChangeVmPipVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPipVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step lets changes that arrive mid-pass set
        // new bits for a further pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read of mVm keeps the whole pass on one view model even if setVm runs
        // concurrently.
        com.gardenor.core.player.vm.PlayerVM vm = mVm;
        androidx.lifecycle.LiveData<java.lang.String> vmFormattedDuration = null;
        java.lang.String vmFormattedDurationGetValue = null;
        java.lang.String vmFormattedPositionGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> vmMutedIcon = null;
        androidx.lifecycle.LiveData<java.lang.String> vmFormattedPosition = null;
        androidx.lifecycle.LiveData<com.gardenor.core.player.model.Video> vmData = null;
        android.graphics.drawable.Drawable vmMutedIconGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmPipVisibility = null;
        com.gardenor.core.player.model.Video vmDataGetValue = null;
        java.lang.Boolean vmPipVisibilityGetValue = null;
        java.util.List<com.gardenor.core.player.model.QualitySource> vmDataGetValueGetSources = null;
        boolean vmDataGetValueGetSourcesGetSizeGt1 = false;
        int vmDataGetValueGetSourcesGetSize = 0;

        // 0x7f covers all seven bits; with none set, no property is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 combines the duration bit 0x1, the vm bit 0x20 and the invalidate bit 0x40. For
            // example, a duration change alone gives dirty 0x1, so only this block and the
            // controlsDuration setter run.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read vm.formattedDuration
                if (vm != null) {
                    // read vm.formattedDuration
                    vmFormattedDuration = vm.getFormattedDuration();
                }
                // Observes the current duration LiveData in slot 0 and replaces the previous one;
                // null, when vm is null, ends observation in that slot.
                updateLiveDataRegistration(0, vmFormattedDuration);


                if (vmFormattedDuration != null) {
                    // read vm.formattedDuration.getValue()
                    vmFormattedDurationGetValue = vmFormattedDuration.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    // read vm.mutedIcon
                if (vm != null) {
                    // read vm.mutedIcon
                    vmMutedIcon = vm.getMutedIcon();
                }
                updateLiveDataRegistration(1, vmMutedIcon);


                if (vmMutedIcon != null) {
                    // read vm.mutedIcon.getValue()
                    vmMutedIconGetValue = vmMutedIcon.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    // read vm.formattedPosition
                if (vm != null) {
                    // read vm.formattedPosition
                    vmFormattedPosition = vm.getFormattedPosition();
                }
                updateLiveDataRegistration(2, vmFormattedPosition);


                if (vmFormattedPosition != null) {
                    // read vm.formattedPosition.getValue()
                    vmFormattedPositionGetValue = vmFormattedPosition.getValue();
                }
            }
            // The chain data, value, sources, size is null-guarded at each step, so a missing view
            // model, an empty event or null sources all leave the size at 0.
            if ((dirtyFlags & 0x68L) != 0) {
                    // read vm.data
                if (vm != null) {
                    // read vm.data
                    vmData = vm.getData();
                }
                updateLiveDataRegistration(3, vmData);


                if (vmData != null) {
                    // read vm.data.getValue()
                    vmDataGetValue = vmData.getValue();
                }


                if (vmDataGetValue != null) {
                    // read vm.data.getValue().getSources()
                    vmDataGetValueGetSources = vmDataGetValue.getSources();
                }


                // Sources size 3 gives true, size 1 gives false, and the null case from above
                // gives 0 and so false. That boolean is what toggleGone receives for
                // controlsQuality.
                if (vmDataGetValueGetSources != null) {
                    // read vm.data.getValue().getSources().size()
                    vmDataGetValueGetSourcesGetSize = vmDataGetValueGetSources.size();
                }


                // read (vm.data.getValue().getSources().size()) > (1)
                vmDataGetValueGetSourcesGetSizeGt1 = (vmDataGetValueGetSourcesGetSize) > (1);
            }
            // Mask 0x70 covers the pip bit 0x10 plus the vm and invalidate bits. The Boolean read
            // here is handed to toggleGone as read, without unboxing.
            if ((dirtyFlags & 0x70L) != 0) {
                    // read vm.pipVisibility
                if (vm != null) {
                    // read vm.pipVisibility
                    vmPipVisibility = vm.getPipVisibility();
                }
                updateLiveDataRegistration(4, vmPipVisibility);


                if (vmPipVisibility != null) {
                    // read vm.pipVisibility.getValue()
                    vmPipVisibilityGetValue = vmPipVisibility.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {

            // Goes through the library's TextView adapter rather than setText directly, so an
            // unchanged string does not reset the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.controlsDuration, vmFormattedDurationGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners are attached only on full invalidation, since the wrapper objects are
            // final.
            this.controlsFullscreen.setOnClickListener(mCallback9);
            this.controlsMute.setOnClickListener(mCallback6);
            this.controlsPip.setOnClickListener(mCallback7);
            this.controlsQuality.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The mute icon drawable comes straight from mutedIcon; a null value reaches the
            // adapter as null.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.controlsMute, vmMutedIconGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.gardenor.core.player.extension.ViewKt.toggleGone(this.controlsPip, vmPipVisibilityGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.controlsPosition, vmFormattedPositionGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.gardenor.core.player.extension.ViewKt.toggleGone(this.controlsQuality, vmDataGetValueGetSourcesGetSizeGt1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Each case reads mVm once and ignores the click when no view model is set. Ids 1 to 4 map
        // to onMute, onPip, onQualityChange and onFullScreen, in the order the wrappers were
        // created with those ids.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.gardenor.core.player.vm.PlayerVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // callback method
                    vm.onMute();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.gardenor.core.player.vm.PlayerVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // callback method
                    vm.onPip();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.gardenor.core.player.vm.PlayerVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // callback method
                    vm.onQualityChange();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.gardenor.core.player.vm.PlayerVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // callback method
                    vm.onFullScreen();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.formattedDuration
        flag 1 (0x2L): vm.mutedIcon
        flag 2 (0x4L): vm.formattedPosition
        flag 3 (0x8L): vm.data
        flag 4 (0x10L): vm.pipVisibility
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
}
