/*
 * Binds a player bar layout to a PlayerBarVM. The constructor locates the layout's views, wraps
 * two click handlers and marks everything dirty. After that, setVm and LiveData changes reported
 * through onFieldChange set bits in mDirtyFlags. executeBindings then reads the view model,
 * re-registers each LiveData it touched and writes values into the views for each set bit. Clicks
 * on the root and on the close button come back through _internalCallbackOnClick, which forwards
 * them to the current view model. mDirtyFlags is the state these paths share, and it is only read
 * or written while holding the lock on this.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardenor.core.playerwrapper.BR;
import com.gardenor.core.playerwrapper.R;

public class PlayerBarViewBindingImpl extends PlayerBarViewBinding implements com.gardenor.core.playerwrapper.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are passed to mapBindings, so every bound view belongs to this layout
     * alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by binding tag; their slot numbers 6 and 7 must match
     * the casts in the private constructor (PlayerContainerView at 6, LinearLayout at 7).
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Built once per class in the static initializer and shared by every instance, since the
        // id-to-slot table never changes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 6);
        sViewsWithIds.put(R.id.title_layout, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Wrapped with source id 2 and attached to closeButton, so a click reaches case 2 of
     * _internalCallbackOnClick and calls onCloseBar.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Wrapped with source id 1 and attached to the root ConstraintLayout, so a click reaches case
     * 1 and calls onBarClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PlayerBarViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root into an array of 8 slots, indices 0 to 7: the
        // root sits at 0, tagged views at 1 to 5, and the two id-only views at 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PlayerBarViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields, matching slots 0 to 5 used by
        // updateLiveDataRegistration and onFieldChange. Slot order for the views is 1 closeButton,
        // 6 player view, 4 postroll, 5 progressBar, 3 subtitle, 2 title, 7 title layout.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[1]
            , (com.gardenor.core.player.view.PlayerContainerView) bindings[6]
            , (com.gardenor.core.player.view.PlayerBarTextView) bindings[4]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[5]
            , (com.gardenor.core.player.view.PlayerBarTextView) bindings[3]
            , (com.gardenor.core.player.view.PlayerBarTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            );
        // The tags only served mapBindings in finding these views and are cleared once the views
        // are held in fields.
        this.closeButton.setTag(null);
        // The root is kept in its own field because only this class needs it, to attach the bar
        // click listener.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.postroll.setTag(null);
        this.progressBar.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so that a later data binding lookup on that view
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback2 = new com.gardenor.core.playerwrapper.generated.callback.OnClickListener(this, 2);
        // Both wrappers are built before invalidateAll so the first executeBindings pass, which
        // runs on bit 0x80, has non-null listeners to attach.
        mCallback1 = new com.gardenor.core.playerwrapper.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x80, because every mask tested in executeBindings includes 0x80.
     * For example 0x80 & 0xc1 is non-zero, so the next pass re-reads all six properties and
     * reattaches both click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports true from any state change until executeBindings takes and clears the flags; there
     * are no child bindings to consult.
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
     * Only BR.vm is accepted; any other id changes nothing and returns false. An object that is
     * not a PlayerBarVM passed for BR.vm fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.gardenor.core.player.vm.PlayerBarVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is part of every property mask, so replacing the view model, including with null,
     * makes the next pass fetch all six LiveData from the new one and swap each registration.
     * notifyPropertyChanged tells observers of this binding's vm property, and requestRebind
     * schedules executeBindings.
     */
    @Override
    public void setVm(@Nullable com.gardenor.core.player.vm.PlayerBarVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * ViewDataBinding calls this when an observable registered under localFieldId changes. The
     * cases follow the slot numbers passed to updateLiveDataRegistration, so changing one side
     * means changing the other. An unknown id returns false and requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((androidx.lifecycle.LiveData<com.gardenor.core.player.view.PlayerBarText>) object, fieldId);
            case 1 :
                return onChangeVmProgressBarColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmAdPlaying((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmTitleMaxLines((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmPostRollPreviewTitle((androidx.lifecycle.LiveData<com.gardenor.core.player.view.PlayerBarText>) object, fieldId);
            case 5 :
                return onChangeVmSubTitle((androidx.lifecycle.LiveData<com.gardenor.core.player.view.PlayerBarText>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId BR._all. That sets only the title bit (0x1) and
     * returns true so the base class schedules a rebind. The value passed in is not used, because
     * executeBindings reads it fresh.
     */
    private boolean onChangeVmTitle(androidx.lifecycle.LiveData<com.gardenor.core.player.view.PlayerBarText> VmTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the title handler, marking bit 0x2, which feeds only setProgressColor.
     */
    private boolean onChangeVmProgressBarColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmProgressBarColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which feeds only the progressBar visibility toggle.
     */
    private boolean onChangeVmAdPlaying(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmAdPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8, which feeds only title.setMaxLines.
     */
    private boolean onChangeVmTitleMaxLines(androidx.lifecycle.LiveData<java.lang.Integer> VmTitleMaxLines, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPostRollPreviewTitle(androidx.lifecycle.LiveData<com.gardenor.core.player.view.PlayerBarText> VmPostRollPreviewTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSubTitle(androidx.lifecycle.LiveData<com.gardenor.core.player.view.PlayerBarText> VmSubTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed in one locked step. A change that arrives while binding is
        // in progress therefore sets fresh bits and triggers another pass, instead of being wiped
        // by a late reset.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that a concurrent setVm cannot mix two view models within a
        // single pass.
        com.gardenor.core.player.vm.PlayerBarVM vm = mVm;
        com.gardenor.core.player.view.PlayerBarText vmPostRollPreviewTitleGetValue = null;
        com.gardenor.core.player.view.PlayerBarText vmTitleGetValue = null;
        androidx.lifecycle.LiveData<com.gardenor.core.player.view.PlayerBarText> vmSubTitle = null;
        int intUnboxVmTitleMaxLinesGetValue = 0;
        java.lang.Integer vmTitleMaxLinesGetValue = null;
        java.lang.Integer vmProgressBarColorGetValue = null;
        androidx.lifecycle.LiveData<com.gardenor.core.player.view.PlayerBarText> vmTitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmAdPlaying = null;
        com.gardenor.core.player.view.PlayerBarText vmSubTitleGetValue1 = null;
        boolean boolUnboxVmAdPlaying = false;
        androidx.lifecycle.LiveData<com.gardenor.core.player.view.PlayerBarText> vmPostRollPreviewTitle = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmTitleMaxLines = null;
        java.lang.Boolean vmAdPlayingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmProgressBarColor = null;

        // 0xff covers all eight bits; when none is set, no property is read.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 combines the title bit 0x1, the vm bit 0x40 and the invalidate bit 0x80. For
            // example, a title change alone gives dirty 0x1: this block runs and
            // title.setPlayerText is called, while the other blocks and setters are skipped.
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read vm.title
                if (vm != null) {
                    // read vm.title
                    vmTitle = vm.getTitle();
                }
                // Observes the current title LiveData in slot 0 and replaces any earlier
                // registration. When vm is null the argument is null and the slot stops observing.
                updateLiveDataRegistration(0, vmTitle);


                if (vmTitle != null) {
                    // read vm.title.getValue()
                    vmTitleGetValue = vmTitle.getValue();
                }
            }
            // Mask 0xc2 is the progress bar colour bit 0x2 plus the vm and invalidate bits. The
            // colour is read under it, and the same mask guards setProgressColor below.
            if ((dirtyFlags & 0xc2L) != 0) {
                    // read vm.progressBarColor
                if (vm != null) {
                    // read vm.progressBarColor
                    vmProgressBarColor = vm.getProgressBarColor();
                }
                updateLiveDataRegistration(1, vmProgressBarColor);


                if (vmProgressBarColor != null) {
                    // read vm.progressBarColor.getValue()
                    vmProgressBarColorGetValue = vmProgressBarColor.getValue();
                }
            }
            // safeUnbox turns a null Boolean into false, and the result is then negated. So null
            // or false adPlaying hands true to toggleGone, and true adPlaying hands it false.
            if ((dirtyFlags & 0xc4L) != 0) {
                    // read vm.adPlaying
                if (vm != null) {
                    // read vm.adPlaying
                    vmAdPlaying = vm.getAdPlaying();
                }
                updateLiveDataRegistration(2, vmAdPlaying);


                if (vmAdPlaying != null) {
                    // read vm.adPlaying.getValue()
                    vmAdPlayingGetValue = vmAdPlaying.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.adPlaying.getValue())
                boolUnboxVmAdPlaying = androidx.databinding.ViewDataBinding.safeUnbox(vmAdPlayingGetValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.adPlaying.getValue())
                boolUnboxVmAdPlaying = !boolUnboxVmAdPlaying;
            }
            // safeUnbox turns a null Integer into 0, so with no view model or no value yet,
            // title.setMaxLines receives 0.
            if ((dirtyFlags & 0xc8L) != 0) {
                    // read vm.titleMaxLines
                if (vm != null) {
                    // read vm.titleMaxLines
                    vmTitleMaxLines = vm.getTitleMaxLines();
                }
                updateLiveDataRegistration(3, vmTitleMaxLines);


                if (vmTitleMaxLines != null) {
                    // read vm.titleMaxLines.getValue()
                    vmTitleMaxLinesGetValue = vmTitleMaxLines.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.titleMaxLines.getValue())
                intUnboxVmTitleMaxLinesGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmTitleMaxLinesGetValue);
            }
            // Mask 0xd0 covers the post-roll preview title (bit 0x10) plus the vm and invalidate
            // bits, and the postroll setter below uses the same mask.
            if ((dirtyFlags & 0xd0L) != 0) {
                    // read vm.postRollPreviewTitle
                if (vm != null) {
                    // read vm.postRollPreviewTitle
                    vmPostRollPreviewTitle = vm.getPostRollPreviewTitle();
                }
                updateLiveDataRegistration(4, vmPostRollPreviewTitle);


                if (vmPostRollPreviewTitle != null) {
                    // read vm.postRollPreviewTitle.getValue()
                    vmPostRollPreviewTitleGetValue = vmPostRollPreviewTitle.getValue();
                }
            }
            // Mask 0xe0 covers the subtitle (bit 0x20) plus the vm and invalidate bits. The read
            // value goes into vmSubTitleGetValue1, which subtitle.setPlayerText uses.
            if ((dirtyFlags & 0xe0L) != 0) {
                    // read vm.subTitle
                if (vm != null) {
                    // read vm.subTitle
                    vmSubTitle = vm.getSubTitle();
                }
                updateLiveDataRegistration(5, vmSubTitle);


                if (vmSubTitle != null) {
                    // read vm.subTitle.getValue()
                    vmSubTitleGetValue1 = vmSubTitle.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {

            // Listeners are set only on a full invalidation, since the callback objects are final
            // and never need replacing.
            this.closeButton.setOnClickListener(mCallback2);
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // Each setter is guarded by the same mask that computed its value, so no view receives a
        // default that was not actually read this pass.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.postroll.setPlayerText(vmPostRollPreviewTitleGetValue);
        }
        // progressBar is touched by two independent bits: its colour follows 0x2 and its
        // visibility follows 0x4, so either can update without the other.
        if ((dirtyFlags & 0xc2L) != 0) {

            com.gardenor.core.player.extension.DataBindingKt.setProgressColor(this.progressBar, vmProgressBarColorGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.gardenor.core.player.extension.ViewKt.toggleGone(this.progressBar, boolUnboxVmAdPlaying);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.subtitle.setPlayerText(vmSubTitleGetValue1);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.title.setMaxLines(intUnboxVmTitleMaxLinesGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.title.setPlayerText(vmTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is the id given to each listener wrapper in the constructor: 1 means the root
        // was clicked, 2 means the close button was. In both cases vm is read once, and the click
        // is dropped when no view model is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.gardenor.core.player.vm.PlayerBarVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // callback method
                    vm.onBarClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.gardenor.core.player.vm.PlayerBarVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // callback method
                    vm.onCloseBar();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.progressBarColor
        flag 2 (0x4L): vm.adPlaying
        flag 3 (0x8L): vm.titleMaxLines
        flag 4 (0x10L): vm.postRollPreviewTitle
        flag 5 (0x20L): vm.subTitle
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
    flag mapping end*/
}
