/*
 * Binds a PlayerVM's LiveData state to the player screen: the title and position text, the muted
 * and play icons, whether each button and overlay is shown, and three included layouts (post-roll
 * preview, controls, video list). A new vm or a change in any observed LiveData sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those bits and
 * reads only the values that the changed views depend on. It also works out extra branch bits, so
 * the right side of each and/or in a visibility rule is read only when the left side needs it.
 * Clicks come back through _internalCallbackOnClick with a source id and are passed on to a vm
 * method.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.gardenor.core.player.extension.ViewKt;
import com.gardenor.core.player.model.Video;
import com.gardenor.core.player.utils.SingleLiveEvent;
import com.gardenor.core.player.vm.PlayerVM;
import com.gardenor.core.playerwrapper.BR;
import com.gardenor.core.playerwrapper.R;

/**
 * Implements the click Listener so that each of the six OnClickListener objects built in the
 * constructor can call back into this binding with its own source id.
 */
public class PlayerFragmentBindingImpl extends PlayerFragmentBinding implements com.gardenor.core.playerwrapper.generated.callback.OnClickListener.Listener {

    /**
     * Describes the included layouts, so mapBindings can create a child binding for each one and
     * put it in its slot of the 14-slot bindings array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots for views that have an id but no binding expression.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 13 are the indices in the bindings array. Slot 0 is the root layout, slots 9
        // to 11 are the included layouts and slots 12 and 13 are the views listed in
        // sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // All three includes sit directly under slot 0. Each layout name, slot and layout resource
        // is matched by its position in the three parallel arrays, so the arrays must stay in the
        // same order.
        sIncludes.setIncludes(0, 
            new String[] {"player_post_roll_preview", "player_controls", "player_video_list"},
            new int[] {9, 10, 11},
            new int[] {com.gardenor.core.playerwrapper.R.layout.player_post_roll_preview,
                com.gardenor.core.playerwrapper.R.layout.player_controls,
                com.gardenor.core.playerwrapper.R.layout.player_video_list});
        sViewsWithIds = new android.util.SparseIntArray();
        // player_container and cover_overlay take the last two slots, 12 and 13, which the private
        // constructor casts to a FrameLayout and an ImageView.
        sViewsWithIds.put(com.gardenor.core.playerwrapper.R.id.player_container, 12);
        sViewsWithIds.put(com.gardenor.core.playerwrapper.R.id.cover_overlay, 13);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each listener is created once in the constructor and attached in executeBindings only when
     * the invalidate-all bit 0x80000 is set. The field suffix is not the source id: mCallback10
     * carries id 1 and mCallback15 carries id 6.
     */
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;

    /**
     * mapBindings walks the inflated root and fills a 14-entry array, using sIncludes for the
     * included layouts and sViewsWithIds for the id-only views, before the private constructor
     * casts each entry.
     */
    public PlayerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 18 passed to super is the number of observable local fields, and it matches
     * onFieldChange cases 0 to 17.
     */
    private PlayerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is a bindings slot cast to the view type the superclass constructor
        // expects in that position, so any change to the layout's slot numbering has to be made
        // here as well.
        super(bindingComponent, root, 18
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            , (com.gardenor.core.playerwrapper.databinding.PlayerControlsBinding) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.gardenor.core.playerwrapper.databinding.PlayerPostRollPreviewBinding) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.gardenor.core.playerwrapper.databinding.PlayerVideoListBinding) bindings[11]
            );
        // Clears the layout tags that mapBindings used to find each bound view, leaving those tags
        // free after mapping.
        clickOverlay.setTag(null);
        close.setTag(null);
        closeAd.setTag(null);
        closePip.setTag(null);
        mutedButton.setTag(null);
        playPause.setTag(null);
        // Links each included binding to this one, so that its rebind requests go up to this
        // binding and it is run from executeBindingsOn at the end of each pass.
        setContainedBinding(playerControls);
        position.setTag(null);
        setContainedBinding(postRollPreview);
        rootPlayerLayout.setTag(null);
        title.setTag(null);
        setContainedBinding(videoList);
        // Ties this binding to the root view, so that the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.gardenor.core.playerwrapper.generated.callback.OnClickListener(this, 6);
        mCallback13 = new com.gardenor.core.playerwrapper.generated.callback.OnClickListener(this, 4);
        mCallback14 = new com.gardenor.core.playerwrapper.generated.callback.OnClickListener(this, 5);
        mCallback11 = new com.gardenor.core.playerwrapper.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.gardenor.core.playerwrapper.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.gardenor.core.playerwrapper.generated.callback.OnClickListener(this, 1);
        // Must run after the six listeners exist, because the first executeBindings pass then sees
        // the 0x80000 bit and attaches them.
        invalidateAll();
    }

    /**
     * Marks every binding as stale in this object and in the three included bindings, then
     * schedules one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80000 is part of every view-update mask in executeBindings and is the only bit
                // checked before listeners and backgrounds are set, so the next pass redoes
                // everything. mDirtyFlags_1 is cleared because its bits are only worked out inside
                // a pass.
                mDirtyFlags = 0x80000L;
                mDirtyFlags_1 = 0x0L;
        }
        // The children are invalidated as well, because the parent's pass only runs
        // executeBindingsOn on them and does not force them to redo their own work.
        postRollPreview.invalidateAll();
        playerControls.invalidateAll();
        videoList.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either dirty word of this binding is non-zero or if any included
     * binding still has pending bindings. Checks stop at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        // Both words are read under the same lock that executeBindings uses to take and clear
        // them, so a pass in progress is seen consistently.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        if (postRollPreview.hasPendingBindings()) {
            return true;
        }
        if (playerControls.hasPendingBindings()) {
            return true;
        }
        if (videoList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only the BR.vm id. Any other id leaves the state unchanged and returns false so the
     * caller can tell the variable was not used. A value that is not a PlayerVM fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
     * Setting the vm marks bit 0x40000, which is in every view-update mask but not in the listener
     * mask. A vm swap therefore re-reads every LiveData and moves each observer registration to
     * the new vm's LiveData, while listeners and backgrounds stay as they are.
     */
    @Override
    public void setVm(com.gardenor.core.player.vm.PlayerVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        // Notifies observers of this binding's own vm property and then schedules the rebind that
        // will apply the new bit.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Passes the same lifecycle owner to the three included bindings, so that their LiveData
     * observers follow the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        postRollPreview.setLifecycleOwner(lifecycleOwner);
        playerControls.setLifecycleOwner(lifecycleOwner);
        videoList.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot that executeBindings gave to updateLiveDataRegistration, or a
     * child-binding slot, and slot n maps to dirty bit 1 << n. For example, slot 8 (isAdPlaying)
     * sets 0x100 and slot 14 (mutedIcon) sets 0x4000. A true result tells the base class to
     * request a rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmEmbedMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmVideoListActivated((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmPipMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmEmbeddedPlayButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmFormattedPosition((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmData((com.gardenor.core.player.utils.SingleLiveEvent<com.gardenor.core.player.model.Video>) object, fieldId);
            case 7 :
                return onChangeVideoList((com.gardenor.core.playerwrapper.databinding.PlayerVideoListBinding) object, fieldId);
            case 8 :
                return onChangeVmIsAdPlaying((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmDedicatedControlsVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangePlayerControls((com.gardenor.core.playerwrapper.databinding.PlayerControlsBinding) object, fieldId);
            case 11 :
                return onChangeVmDedicatedMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeVmShowRestart((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangePostRollPreview((com.gardenor.core.playerwrapper.databinding.PlayerPostRollPreviewBinding) object, fieldId);
            case 14 :
                return onChangeVmMutedIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 15 :
                return onChangeVmIsFullscreen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeVmPostRollVideo((com.gardenor.core.player.utils.SingleLiveEvent<com.gardenor.core.player.model.Video>) object, fieldId);
            case 17 :
                return onChangeVmPlayIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) marks the bit and asks for a rebind. Any other
     * field id is ignored and returns false, so no pass is scheduled for it.
     */
    private boolean onChangeVmEmbedMode(androidx.lifecycle.LiveData<java.lang.Boolean> VmEmbedMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVideoListActivated(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmVideoListActivated, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPipMode(androidx.lifecycle.LiveData<java.lang.Boolean> VmPipMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEmbeddedPlayButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEmbeddedPlayButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFormattedPosition(androidx.lifecycle.LiveData<java.lang.String> VmFormattedPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x40, which only the muted-button rule reads, and only after embed or PiP mode has
     * been found true.
     */
    private boolean onChangeVmData(com.gardenor.core.player.utils.SingleLiveEvent<com.gardenor.core.player.model.Video> VmData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is the included video-list binding. Its bit 0x80, like 0x400 and 0x2000 for the other
     * two includes, is outside the vm mask 0xfdb7f, so a change in it skips every vm read.
     */
    private boolean onChangeVideoList(com.gardenor.core.playerwrapper.databinding.PlayerVideoListBinding VideoList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsAdPlaying(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsAdPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDedicatedControlsVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmDedicatedControlsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerControls(com.gardenor.core.playerwrapper.databinding.PlayerControlsBinding PlayerControls, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDedicatedMode(androidx.lifecycle.LiveData<java.lang.Boolean> VmDedicatedMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowRestart(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowRestart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostRollPreview(com.gardenor.core.playerwrapper.databinding.PlayerPostRollPreviewBinding PostRollPreview, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMutedIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> VmMutedIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsFullscreen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsFullscreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 sets 0x10000, which is part of mask 0xd0801, the mask that decides post-roll preview
     * visibility.
     */
    private boolean onChangeVmPostRollVideo(com.gardenor.core.player.utils.SingleLiveEvent<com.gardenor.core.player.model.Video> VmPostRollVideo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlayIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> VmPlayIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Turns the dirty bits into view updates. Each visibility rule is worked out in steps, and
     * each step reads its next LiveData only when a branch bit from the step before says that
     * value can still change the result. The views are updated at the end, each behind the same
     * mask that was used to compute its value.
     */
    @Override
    protected void executeBindings() {
        // Local copies are used because branch bits are added to them during this pass and must
        // not leak into the shared fields.
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Takes the snapshot and clears the shared bits under one lock. A change that arrives
        // during the pass sets new bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // The vm is read once, so a setVm during the pass is applied by the pass it schedules, not
        // halfway through this one.
        PlayerVM vm = mVm;
        boolean embedModeUnboxed;
        boolean hasTitle;
        LiveData<Boolean> vmPipMode;
        Boolean pipModeValue;
        boolean controlsVisibilityUnboxed;
        LiveData<Boolean> vmDedicatedMode;
        LiveData<Boolean> vmDedicatedControlsVisibility;
        boolean dedicatedModeUnboxed;
        Boolean controlsVisibilityValue;
        Boolean dedicatedModeValue;
        Drawable mutedIconValue;
        Drawable playIconValue;
        Boolean embedModeValue;
        LiveData<Boolean> vmEmbedMode;
        Boolean adPlayingValue;
        boolean notAdPlaying;
        boolean adPlayingUnboxed;
        LiveData<Boolean> vmIsAdPlaying;
        String titleValue;
        String formattedPositionValue;
        // 0xfdb7f is every field bit plus vm (0x40000) and invalidate (0x80000), except the
        // child-binding bits 0x80, 0x400 and 0x2000. A change that touches only included bindings
        // skips this block and leaves every local at its default.
        if ((dirtyFlags & 0xfdb7fL) != 0L) {
            // 0xc1149 is vm, invalidate, embed 0x1, pip 0x8, data 0x40, adPlaying 0x100 and
            // showRestart 0x1000, which are all the inputs of the muted button's visibility.
            if ((dirtyFlags & 0xc1149L) != 0L) {
                if (vm != null) {
                    // read vm.getEmbedMode()
                    vmEmbedMode = vm.getEmbedMode();
                } else {
                    vmEmbedMode = null;
                }
                // Moves the slot-0 observer to this LiveData, or drops it when the value is null,
                // so later changes arrive as onFieldChange(0, ...).
                updateLiveDataRegistration(0, vmEmbedMode);
                if (vmEmbedMode != null) {
                    embedModeValue = vmEmbedMode.getValue();
                } else {
                    embedModeValue = null;
                }
                // Unboxing turns a missing or null Boolean into false, so every rule below treats
                // an unknown mode as off.
                embedModeUnboxed = ViewDataBinding.safeUnbox(embedModeValue);
                if ((dirtyFlags & 0x8000000000L) != 0L) {
                    if (embedModeUnboxed) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0xc1149L) != 0L) {
                    if (embedModeUnboxed) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
            } else {
                vmEmbedMode = null;
                embedModeValue = null;
                embedModeUnboxed = false;
            }
            // 0xc1b05 is vm, invalidate, showRestart, dedicatedMode 0x800, controlsVisibility
            // 0x200, adPlaying, title 0x4 and embed, which are the title's visibility inputs.
            if ((dirtyFlags & 0xc1b05L) != 0L) {
                LiveData<String> vmTitle;
                if (vm != null) {
                    // read vm.getTitle()
                    vmTitle = vm.getTitle();
                } else {
                    vmTitle = null;
                }
                updateLiveDataRegistration(2, vmTitle);
                if (vmTitle != null) {
                    titleValue = vmTitle.getValue();
                } else {
                    titleValue = null;
                }
                // The title counts as present for any non-null string, including an empty one.
                hasTitle = titleValue != null;
                if ((dirtyFlags & 0xc1b05L) != 0L) {
                    if (hasTitle) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
            } else {
                titleValue = null;
                hasTitle = false;
            }
            // The PiP value read here is used both for the close-PiP button and as the right side
            // of embed-or-PiP.
            if ((dirtyFlags & 0xc0008L) != 0L) {
                if (vm != null) {
                    // read vm.getPipMode()
                    vmPipMode = vm.getPipMode();
                } else {
                    vmPipMode = null;
                }
                updateLiveDataRegistration(3, vmPipMode);
                if (vmPipMode != null) {
                    pipModeValue = vmPipMode.getValue();
                } else {
                    pipModeValue = null;
                }
            } else {
                pipModeValue = null;
                vmPipMode = null;
            }
            if ((dirtyFlags & 0xc0020L) != 0L) {
                LiveData<String> vmFormattedPosition;
                if (vm != null) {
                    // read vm.getFormattedPosition()
                    vmFormattedPosition = vm.getFormattedPosition();
                } else {
                    vmFormattedPosition = null;
                }
                updateLiveDataRegistration(5, vmFormattedPosition);
                if (vmFormattedPosition != null) {
                    formattedPositionValue = vmFormattedPosition.getValue();
                } else {
                    formattedPositionValue = null;
                }
            } else {
                formattedPositionValue = null;
            }
            if ((dirtyFlags & 0xc1100L) != 0L) {
                if (vm != null) {
                    // read vm.isAdPlaying()
                    vmIsAdPlaying = vm.isAdPlaying();
                } else {
                    vmIsAdPlaying = null;
                }
                updateLiveDataRegistration(8, vmIsAdPlaying);
                if (vmIsAdPlaying != null) {
                    adPlayingValue = vmIsAdPlaying.getValue();
                } else {
                    adPlayingValue = null;
                }
                adPlayingUnboxed = ViewDataBinding.safeUnbox(adPlayingValue);
                notAdPlaying = !adPlayingUnboxed;
                if ((dirtyFlags & 0xc1100L) != 0L) {
                    if (notAdPlaying) {
                        dirtyFlags |= 0x2000000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000000L;
                    }
                }
            } else {
                vmIsAdPlaying = null;
                adPlayingValue = null;
                adPlayingUnboxed = false;
                notAdPlaying = false;
            }
            if ((dirtyFlags & 0xc1b10L) != 0L) {
                if (vm != null) {
                    // read vm.getDedicatedControlsVisibility()
                    vmDedicatedControlsVisibility = vm.getDedicatedControlsVisibility();
                } else {
                    vmDedicatedControlsVisibility = null;
                }
                updateLiveDataRegistration(9, vmDedicatedControlsVisibility);
                if (vmDedicatedControlsVisibility != null) {
                    controlsVisibilityValue = vmDedicatedControlsVisibility.getValue();
                } else {
                    controlsVisibilityValue = null;
                }
                controlsVisibilityUnboxed = ViewDataBinding.safeUnbox(controlsVisibilityValue);
                if ((dirtyFlags & 0xc1b10L) != 0L) {
                    dirtyFlags |= controlsVisibilityUnboxed ? 2251799813685248L : 1125899906842624L;
                }
            } else {
                vmDedicatedControlsVisibility = null;
                controlsVisibilityValue = null;
                controlsVisibilityUnboxed = false;
            }
            // 0xd8b03 covers every rule that starts with dedicated mode: title, video list, close,
            // close-ad and post-roll. Each rule gets its own pair of true/false branch bits in the
            // statements below.
            if ((dirtyFlags & 0xd8b03L) != 0L) {
                if (vm != null) {
                    // read vm.getDedicatedMode()
                    vmDedicatedMode = vm.getDedicatedMode();
                } else {
                    vmDedicatedMode = null;
                }
                updateLiveDataRegistration(11, vmDedicatedMode);
                if (vmDedicatedMode != null) {
                    dedicatedModeValue = vmDedicatedMode.getValue();
                } else {
                    dedicatedModeValue = null;
                }
                dedicatedModeUnboxed = ViewDataBinding.safeUnbox(dedicatedModeValue);
                if ((dirtyFlags & 0x40000000L) != 0L) {
                    dirtyFlags |= dedicatedModeUnboxed ? 2097152L : 1048576L;
                }
                if ((dirtyFlags & 0xc8902L) != 0L) {
                    if (dedicatedModeUnboxed) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0xc0900L) != 0L) {
                    dirtyFlags |= dedicatedModeUnboxed ? 2199023255552L : 1099511627776L;
                }
                // dirtyFlags_1 0x8 (dedicated true, close rule) asks for adPlaying. 0x4 ends the
                // close rule as hidden.
                if ((dirtyFlags & 0xc0b00L) != 0L) {
                    if (dedicatedModeUnboxed) {
                        dirtyFlags_1 |= 0x8L;
                    } else {
                        dirtyFlags_1 |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0xd0801L) != 0L) {
                    if (dedicatedModeUnboxed) {
                        dirtyFlags_1 |= 0x20L;
                    } else {
                        dirtyFlags_1 |= 0x10L;
                    }
                }
            } else {
                dedicatedModeValue = null;
                vmDedicatedMode = null;
                dedicatedModeUnboxed = false;
            }
            // The muted icon depends only on its own LiveData plus vm and invalidate, as mask
            // 0xc4000 shows.
            if ((dirtyFlags & 0xc4000L) != 0L) {
                LiveData<Drawable> vmMutedIcon;
                if (vm != null) {
                    // read vm.getMutedIcon()
                    vmMutedIcon = vm.getMutedIcon();
                } else {
                    vmMutedIcon = null;
                }
                updateLiveDataRegistration(14, vmMutedIcon);
                if (vmMutedIcon != null) {
                    mutedIconValue = vmMutedIcon.getValue();
                } else {
                    mutedIconValue = null;
                }
            } else {
                mutedIconValue = null;
            }
            if ((dirtyFlags & 0xe0000L) != 0L) {
                LiveData<Drawable> vmPlayIcon;
                if (vm != null) {
                    // read vm.getPlayIcon()
                    vmPlayIcon = vm.getPlayIcon();
                } else {
                    vmPlayIcon = null;
                }
                updateLiveDataRegistration(17, vmPlayIcon);
                if (vmPlayIcon != null) {
                    playIconValue = vmPlayIcon.getValue();
                } else {
                    playIconValue = null;
                }
            } else {
                playIconValue = null;
            }
        } else {
            playIconValue = null;
            mutedIconValue = null;
            vmEmbedMode = null;
            embedModeValue = null;
            pipModeValue = null;
            formattedPositionValue = null;
            vmDedicatedMode = null;
            vmPipMode = null;
            titleValue = null;
            vmIsAdPlaying = null;
            adPlayingValue = null;
            vmDedicatedControlsVisibility = null;
            dedicatedModeValue = null;
            controlsVisibilityValue = null;
            hasTitle = false;
            embedModeUnboxed = false;
            adPlayingUnboxed = false;
            notAdPlaying = false;
            controlsVisibilityUnboxed = false;
            dedicatedModeUnboxed = false;
        }
        // 0x8000000000 means a title exists, so embed mode is needed for the rule embed or
        // (dedicated and controls visible). This block re-reads embed in case the first block
        // skipped it.
        if ((dirtyFlags & 0x8000000000L) != 0L) {
            if (vm != null) {
                vmEmbedMode = vm.getEmbedMode();
            }
            updateLiveDataRegistration(0, vmEmbedMode);
            if (vmEmbedMode != null) {
                embedModeValue = vmEmbedMode.getValue();
            }
            embedModeUnboxed = ViewDataBinding.safeUnbox(embedModeValue);
            if ((dirtyFlags & 0x8000000000L) != 0L) {
                if (embedModeUnboxed) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0xc1149L) != 0L) {
                if (embedModeUnboxed) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        }
        boolean embedOrPipMode;
        // 0x1000000000 (embed off, PiP needed) or 0x40000000 (embed off with a title, dedicated
        // needed) starts the second-level reads.
        if ((dirtyFlags & 0x1040000000L) != 0L) {
            if ((dirtyFlags & 0x1000000000L) != 0L) {
                if (vm != null) {
                    vmPipMode = vm.getPipMode();
                }
                updateLiveDataRegistration(3, vmPipMode);
                if (vmPipMode != null) {
                    pipModeValue = vmPipMode.getValue();
                }
                embedOrPipMode = ViewDataBinding.safeUnbox(pipModeValue);
            } else {
                embedOrPipMode = false;
            }
            if ((dirtyFlags & 0x40000000L) != 0L) {
                if (vm != null) {
                    vmDedicatedMode = vm.getDedicatedMode();
                }
                updateLiveDataRegistration(11, vmDedicatedMode);
                if (vmDedicatedMode != null) {
                    dedicatedModeValue = vmDedicatedMode.getValue();
                }
                dedicatedModeUnboxed = ViewDataBinding.safeUnbox(dedicatedModeValue);
                if ((dirtyFlags & 0x40000000L) != 0L) {
                    dirtyFlags |= dedicatedModeUnboxed ? 2097152L : 1048576L;
                }
                if ((dirtyFlags & 0xc8902L) != 0L) {
                    if (dedicatedModeUnboxed) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0xc0900L) != 0L) {
                    dirtyFlags |= dedicatedModeUnboxed ? 2199023255552L : 1099511627776L;
                }
                if ((dirtyFlags & 0xc0b00L) != 0L) {
                    if (dedicatedModeUnboxed) {
                        dirtyFlags_1 |= 0x8L;
                    } else {
                        dirtyFlags_1 |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0xd0801L) != 0L) {
                    if (dedicatedModeUnboxed) {
                        dirtyFlags_1 |= 0x20L;
                    } else {
                        dirtyFlags_1 |= 0x10L;
                    }
                }
            }
        } else {
            embedOrPipMode = false;
        }
        boolean videoListShown;
        // Runs when dedicated mode was found true for the title (0x200000), the video list
        // (0x800000) or close-ad (0x20000000000), or when dirtyFlags_1 holds 0x10 or 0x8.
        if ((dirtyFlags & 0x20000a00000L) == 0L && (dirtyFlags_1 & 0x18L) == 0L) {
            videoListShown = false;
        } else {
            // Post-roll with dedicated off needs embed mode. The fallback to the earlier
            // embedModeValue covers a null vm.
            if ((dirtyFlags_1 & 0x10L) != 0L) {
                if (vm != null) {
                    vmEmbedMode = vm.getEmbedMode();
                }
                updateLiveDataRegistration(0, vmEmbedMode);
                embedModeUnboxed = ViewDataBinding.safeUnbox(vmEmbedMode != null ? vmEmbedMode.getValue() : embedModeValue);
                if ((dirtyFlags & 0x8000000000L) != 0L) {
                    if (embedModeUnboxed) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0xc1149L) != 0L) {
                    dirtyFlags |= embedModeUnboxed ? 137438953472L : 68719476736L;
                }
            }
            // Only reached when dedicated mode is on. A null vm or a null value leaves
            // videoListShown false.
            if ((dirtyFlags & 0x800000L) != 0L) {
                LiveData<Boolean> vmVideoListActivated;
                if (vm != null) {
                    // read vm.getVideoListActivated()
                    vmVideoListActivated = vm.getVideoListActivated();
                } else {
                    vmVideoListActivated = null;
                }
                updateLiveDataRegistration(1, vmVideoListActivated);
                videoListShown = ViewDataBinding.safeUnbox(vmVideoListActivated != null ? vmVideoListActivated.getValue() : null);
            } else {
                videoListShown = false;
            }
            // adPlaying is re-read for close-ad (0x20000000000) and for close (dirtyFlags_1 0x8).
            if ((dirtyFlags & 0x20000000000L) != 0L || (dirtyFlags_1 & 0x8L) != 0L) {
                if (vm != null) {
                    vmIsAdPlaying = vm.isAdPlaying();
                }
                updateLiveDataRegistration(8, vmIsAdPlaying);
                if (vmIsAdPlaying != null) {
                    adPlayingValue = vmIsAdPlaying.getValue();
                }
                adPlayingUnboxed = ViewDataBinding.safeUnbox(adPlayingValue);
                if ((dirtyFlags_1 & 0x8L) != 0L) {
                    notAdPlaying = !adPlayingUnboxed;
                    if ((dirtyFlags & 0xc1100L) != 0L) {
                        if (notAdPlaying) {
                            dirtyFlags |= 0x2000000000000000L;
                        } else {
                            dirtyFlags |= 0x1000000000000000L;
                        }
                    }
                }
            }
            // Title with embed off and dedicated on needs controls visibility. The fallback keeps
            // the earlier value when the vm is null.
            if ((dirtyFlags & 0x200000L) != 0L) {
                LiveData<Boolean> controlsVisibility = vm != null ? vm.getDedicatedControlsVisibility() : vmDedicatedControlsVisibility;
                updateLiveDataRegistration(9, controlsVisibility);
                controlsVisibilityUnboxed = ViewDataBinding.safeUnbox(controlsVisibility != null ? controlsVisibility.getValue() : controlsVisibilityValue);
                if ((dirtyFlags & 0xc1b10L) != 0L) {
                    dirtyFlags |= controlsVisibilityUnboxed ? 2251799813685248L : 1125899906842624L;
                }
            }
        }
        // Completes embed-or-PiP. For example, embed false and PiP true give 0x1000000000, PiP is
        // read as true, and both 0x8000000 (muted rule) and 0x800000000000 (position rule) are
        // then set.
        if ((dirtyFlags & 0xc1149L) != 0L) {
            if (embedModeUnboxed) {
                embedOrPipMode = true;
            }
            if ((dirtyFlags & 0xc1149L) != 0L) {
                // 134217728 is 0x8000000 and 67108864 is 0x4000000, the muted rule's embed-or-PiP
                // branch. Only the true bit leads to reading data.
                dirtyFlags |= embedOrPipMode ? 134217728L : 67108864L;
            }
            if ((dirtyFlags & 0xc1109L) != 0L) {
                dirtyFlags |= embedOrPipMode ? 140737488355328L : 70368744177664L;
            }
        } else {
            embedOrPipMode = false;
        }
        boolean hasData;
        // 0x8800008000000 joins three needs: controls flag true (0x8000000000000), embed-or-PiP
        // true for position (0x800000000000) and embed-or-PiP true for muted (0x8000000).
        if ((dirtyFlags & 0x8800008000000L) != 0L) {
            if ((dirtyFlags & 0x8000000L) != 0L) {
                SingleLiveEvent<Video> vmData;
                if (vm != null) {
                    // read vm.getData()
                    vmData = vm.getData();
                } else {
                    vmData = null;
                }
                updateLiveDataRegistration(6, vmData);
                // Data counts as present when the single-live-event holds any non-null Video.
                hasData = (vmData != null ? vmData.getValue() : null) != null;
            } else {
                hasData = false;
            }
            if ((dirtyFlags & 0x8800000000000L) != 0L) {
                if (vm != null) {
                    vmIsAdPlaying = vm.isAdPlaying();
                }
                updateLiveDataRegistration(8, vmIsAdPlaying);
                if (vmIsAdPlaying != null) {
                    adPlayingValue = vmIsAdPlaying.getValue();
                }
                adPlayingUnboxed = ViewDataBinding.safeUnbox(adPlayingValue);
                notAdPlaying = !adPlayingUnboxed;
                if ((dirtyFlags & 0xc1100L) != 0L) {
                    if (notAdPlaying) {
                        dirtyFlags |= 0x2000000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000000L;
                    }
                }
            }
        } else {
            hasData = false;
        }
        if ((dirtyFlags & 0xc1149L) != 0L) {
            if (!embedOrPipMode) {
                hasData = false;
            }
            if ((dirtyFlags & 0xc1149L) != 0L) {
                dirtyFlags |= hasData ? 9007199254740992L : 4503599627370496L;
            }
        } else {
            hasData = false;
        }
        boolean positionShown;
        if ((dirtyFlags & 0xc1109L) != 0L) {
            if (embedOrPipMode) {
                positionShown = notAdPlaying;
            } else {
                positionShown = false;
            }
            if ((dirtyFlags & 0xc1109L) != 0L) {
                dirtyFlags |= positionShown ? 576460752303423488L : 288230376151711744L;
            }
        } else {
            positionShown = false;
        }
        boolean controlsShown;
        // controlsShown is controls flag and not ad playing. Its false bit 4398046511104
        // (0x40000000000) asks for embeddedPlayButton, the other side of the play/pause or-rule.
        if ((dirtyFlags & 0xc1b10L) != 0L) {
            if (controlsVisibilityUnboxed) {
                controlsShown = notAdPlaying;
            } else {
                controlsShown = false;
            }
            if ((dirtyFlags & 0xc1b10L) != 0L) {
                dirtyFlags |= controlsShown ? 8796093022208L : 4398046511104L;
            }
            if ((dirtyFlags & 0xc1300L) != 0L) {
                dirtyFlags |= controlsShown ? 36028797018963968L : 18014398509481984L;
            }
        } else {
            controlsShown = false;
        }
        boolean embeddedPlayButtonUnboxed;
        Boolean showRestartValue;
        boolean showRestartUnboxed;
        boolean notShowRestart;
        LiveData<Boolean> vmShowRestart;
        // 0x8a0040000000000 is positionShown true, controlsShown true, hasData true and
        // controlsShown false combined. These are the four branch bits this block serves.
        if ((dirtyFlags & 0x8a0040000000000L) != 0L) {
            if ((dirtyFlags & 0x40000000000L) != 0L) {
                LiveData<Boolean> vmEmbeddedPlayButton;
                if (vm != null) {
                    // read vm.getEmbeddedPlayButton()
                    vmEmbeddedPlayButton = vm.getEmbeddedPlayButton();
                } else {
                    vmEmbeddedPlayButton = null;
                }
                updateLiveDataRegistration(4, vmEmbeddedPlayButton);
                embeddedPlayButtonUnboxed = ViewDataBinding.safeUnbox(vmEmbeddedPlayButton != null
                        ? vmEmbeddedPlayButton.getValue() : null);
                if ((dirtyFlags & 0x40000000000L) != 0L) {
                    dirtyFlags |= embeddedPlayButtonUnboxed ? 34359738368L : 17179869184L;
                }
            } else {
                embeddedPlayButtonUnboxed = false;
            }
            if ((dirtyFlags & 0x20000000000000L) != 0L) {
                if (vm != null) {
                    vmIsAdPlaying = vm.isAdPlaying();
                }
                updateLiveDataRegistration(8, vmIsAdPlaying);
                if (vmIsAdPlaying != null) {
                    adPlayingValue = vmIsAdPlaying.getValue();
                }
                adPlayingUnboxed = ViewDataBinding.safeUnbox(adPlayingValue);
                notAdPlaying = !adPlayingUnboxed;
                if ((dirtyFlags & 0xc1100L) != 0L) {
                    if (notAdPlaying) {
                        dirtyFlags |= 0x2000000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x880000000000000L) != 0L) {
                if (vm != null) {
                    // read vm.getShowRestart()
                    vmShowRestart = vm.getShowRestart();
                } else {
                    vmShowRestart = null;
                }
                updateLiveDataRegistration(12, vmShowRestart);
                if (vmShowRestart != null) {
                    showRestartValue = vmShowRestart.getValue();
                } else {
                    showRestartValue = null;
                }
                showRestartUnboxed = ViewDataBinding.safeUnbox(showRestartValue);
                notShowRestart = !showRestartUnboxed;
            } else {
                vmShowRestart = null;
                notShowRestart = false;
                showRestartUnboxed = false;
                showRestartValue = null;
            }
        } else {
            vmShowRestart = null;
            notShowRestart = false;
            embeddedPlayButtonUnboxed = false;
            showRestartUnboxed = false;
            showRestartValue = null;
        }
        boolean mutedShown;
        if ((dirtyFlags & 0xc1149L) != 0L) {
            if (hasData) {
                mutedShown = notAdPlaying;
            } else {
                mutedShown = false;
            }
            if ((dirtyFlags & 0xc1149L) != 0L) {
                dirtyFlags_1 |= mutedShown ? 2L : 1L;
            }
        } else {
            mutedShown = false;
        }
        // The controls layout is visible only when controlsShown holds and no restart prompt is
        // shown.
        boolean controlsVisible = (dirtyFlags & 0xc1300L) != 0L && controlsShown ? notShowRestart : false;
        boolean positionVisible;
        if ((dirtyFlags & 0xc1109L) != 0L && positionShown) {
            positionVisible = notShowRestart;
        } else {
            positionVisible = false;
        }
        boolean playPauseShown;
        if ((dirtyFlags & 0x800000000L) != 0L) {
            if (vm != null) {
                vmDedicatedMode = vm.getDedicatedMode();
            }
            updateLiveDataRegistration(11, vmDedicatedMode);
            dedicatedModeUnboxed = ViewDataBinding.safeUnbox(vmDedicatedMode != null ? vmDedicatedMode.getValue() : dedicatedModeValue);
            if ((dirtyFlags & 0x40000000L) != 0L) {
                dirtyFlags |= dedicatedModeUnboxed ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0xc8902L) != 0L) {
                dirtyFlags |= dedicatedModeUnboxed ? 8388608L : 4194304L;
            }
            if ((dirtyFlags & 0xc0900L) != 0L) {
                dirtyFlags |= dedicatedModeUnboxed ? 2199023255552L : 1099511627776L;
            }
            if ((dirtyFlags & 0xc0b00L) != 0L) {
                dirtyFlags_1 |= dedicatedModeUnboxed ? 8L : 4L;
            }
            if ((dirtyFlags & 0xd0801L) != 0L) {
                dirtyFlags_1 |= dedicatedModeUnboxed ? 32L : 16L;
            }
            playPauseShown = !dedicatedModeUnboxed;
        } else {
            playPauseShown = false;
        }
        if ((dirtyFlags_1 & 0x2L) != 0L) {
            if (vm != null) {
                vmShowRestart = vm.getShowRestart();
            }
            updateLiveDataRegistration(12, vmShowRestart);
            if (vmShowRestart != null) {
                showRestartValue = vmShowRestart.getValue();
            }
            showRestartUnboxed = ViewDataBinding.safeUnbox(showRestartValue);
            notShowRestart = !showRestartUnboxed;
        }
        boolean titleShown;
        if ((dirtyFlags & 0x40000000L) != 0L && dedicatedModeUnboxed) {
            titleShown = controlsVisibilityUnboxed;
        } else {
            titleShown = false;
        }
        if ((dirtyFlags & 0xc8902L) != 0L) {
            if (!dedicatedModeUnboxed) {
                videoListShown = false;
            }
            if ((dirtyFlags & 0xc8902L) != 0L) {
                dirtyFlags |= videoListShown ? 536870912L : 268435456L;
            }
        } else {
            videoListShown = false;
        }
        if ((dirtyFlags & 0x40000000000L) == 0L || !embeddedPlayButtonUnboxed) {
            playPauseShown = false;
        }
        boolean mutedVisible = (dirtyFlags & 0xc1149L) != 0L && mutedShown ? notShowRestart : false;
        boolean dedicatedOrEmbedMode;
        if ((dirtyFlags & 0xd0801L) != 0L) {
            if (dedicatedModeUnboxed) {
                dedicatedOrEmbedMode = true;
            } else {
                dedicatedOrEmbedMode = embedModeUnboxed;
            }
            if ((dirtyFlags & 0xd0801L) != 0L) {
                dirtyFlags |= dedicatedOrEmbedMode ? Long.MIN_VALUE : 4611686018427387904L;
            }
        } else {
            dedicatedOrEmbedMode = false;
        }
        if ((dirtyFlags & 0x8000000000L) != 0L) {
            if (embedModeUnboxed) {
                titleShown = true;
            }
        } else {
            titleShown = false;
        }
        // playPauseShown becomes controlsShown or (embedded play button and not dedicated).
        if ((dirtyFlags & 0xc1b10L) != 0L) {
            if (controlsShown) {
                playPauseShown = true;
            }
            if ((dirtyFlags & 0xc1b10L) != 0L) {
                dirtyFlags |= playPauseShown ? 8589934592L : 4294967296L;
            }
        } else {
            playPauseShown = false;
        }
        if ((dirtyFlags & 0xc1b05L) != 0L) {
            if (!hasTitle) {
                titleShown = false;
            }
            if ((dirtyFlags & 0xc1b05L) != 0L) {
                dirtyFlags |= titleShown ? 33554432L : 16777216L;
            }
        } else {
            titleShown = false;
        }
        if ((dirtyFlags & 0x2000000L) != 0L) {
            if (vm != null) {
                vmIsAdPlaying = vm.isAdPlaying();
            }
            updateLiveDataRegistration(8, vmIsAdPlaying);
            if (vmIsAdPlaying != null) {
                adPlayingValue = vmIsAdPlaying.getValue();
            }
            adPlayingUnboxed = ViewDataBinding.safeUnbox(adPlayingValue);
            notAdPlaying = !adPlayingUnboxed;
            if ((dirtyFlags & 0xc1100L) != 0L) {
                if (notAdPlaying) {
                    dirtyFlags |= 0x2000000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x100000000L) != 0L) {
            if (vm != null) {
                vmShowRestart = vm.getShowRestart();
            }
            updateLiveDataRegistration(12, vmShowRestart);
            if (vmShowRestart != null) {
                showRestartValue = vmShowRestart.getValue();
            }
            showRestartUnboxed = ViewDataBinding.safeUnbox(showRestartValue);
        }
        boolean notFullscreen;
        if ((dirtyFlags & 0x20000000L) != 0L) {
            LiveData<Boolean> vmIsFullscreen;
            if (vm != null) {
                // read vm.isFullscreen()
                vmIsFullscreen = vm.isFullscreen();
            } else {
                vmIsFullscreen = null;
            }
            updateLiveDataRegistration(15, vmIsFullscreen);
            // A missing fullscreen flag counts as not fullscreen, so it does not hide the video
            // list.
            notFullscreen = !ViewDataBinding.safeUnbox(vmIsFullscreen != null ? vmIsFullscreen.getValue() : null);
        } else {
            notFullscreen = false;
        }
        boolean hasPostRollVideo;
        if ((dirtyFlags & 0x8000000000000000L) != 0L) {
            SingleLiveEvent<Video> vmPostRollVideo;
            if (vm != null) {
                // read vm.getPostRollVideo()
                vmPostRollVideo = vm.getPostRollVideo();
            } else {
                vmPostRollVideo = null;
            }
            updateLiveDataRegistration(16, vmPostRollVideo);
            // Post-roll is present when the event holds any non-null Video.
            hasPostRollVideo = (vmPostRollVideo != null ? vmPostRollVideo.getValue() : null) != null;
        } else {
            hasPostRollVideo = false;
        }
        boolean titleWithoutAd;
        if ((dirtyFlags & 0xc1b05L) != 0L) {
            if (titleShown) {
                titleWithoutAd = notAdPlaying;
            } else {
                titleWithoutAd = false;
            }
            if ((dirtyFlags & 0xc1b05L) != 0L) {
                dirtyFlags |= titleWithoutAd ? 562949953421312L : 281474976710656L;
            }
        } else {
            titleWithoutAd = false;
        }
        if ((dirtyFlags & 0xc8902L) != 0L) {
            if (!videoListShown) {
                notFullscreen = false;
            }
            if ((dirtyFlags & 0xc8902L) != 0L) {
                dirtyFlags |= notFullscreen ? 144115188075855872L : 72057594037927936L;
            }
        } else {
            notFullscreen = false;
        }
        // from here on showRestartUnboxed holds the play/pause visibility
        if ((dirtyFlags & 0xc1b10L) != 0L) {
            if (playPauseShown) {
                showRestartUnboxed = true;
            }
        } else {
            showRestartUnboxed = false;
        }
        // from here on adPlayingUnboxed holds the close-ad visibility
        if ((dirtyFlags & 0xc0900L) == 0L || !dedicatedModeUnboxed) {
            adPlayingUnboxed = false;
        }
        // Post-roll preview is visible only with dedicated-or-embed mode and a post-roll Video.
        if ((dirtyFlags & 0xd0801L) == 0L || !dedicatedOrEmbedMode) {
            hasPostRollVideo = false;
        }
        boolean closeShown;
        // closeShown is dedicated mode and not ad playing.
        if ((dirtyFlags & 0xc0b00L) != 0L) {
            if (dedicatedModeUnboxed) {
                closeShown = notAdPlaying;
            } else {
                closeShown = false;
            }
            if ((dirtyFlags & 0xc0b00L) != 0L) {
                dirtyFlags |= closeShown ? 35184372088832L : 17592186044416L;
            }
        } else {
            closeShown = false;
        }
        if ((dirtyFlags & 0x200000000000000L) != 0L) {
            LiveData<Boolean> adPlaying = vm != null ? vm.isAdPlaying() : vmIsAdPlaying;
            updateLiveDataRegistration(8, adPlaying);
            notAdPlaying = !ViewDataBinding.safeUnbox(adPlaying != null ? adPlaying.getValue() : adPlayingValue);
            if ((dirtyFlags & 0xc1100L) != 0L) {
                if (notAdPlaying) {
                    dirtyFlags |= 0x2000000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000000L;
                }
            }
        }
        // The close mask is saved once because it guards both this value and the close view update
        // further down.
        long closeDirty = dirtyFlags & 0xc0b00L;
        // from here on controlsVisibilityUnboxed holds the close visibility
        if (closeDirty == 0L || !closeShown) {
            controlsVisibilityUnboxed = false;
        }
        if ((dirtyFlags & 0x2000000000000L) != 0L) {
            if (vm != null) {
                vmShowRestart = vm.getShowRestart();
            }
            updateLiveDataRegistration(12, vmShowRestart);
            if (vmShowRestart != null) {
                showRestartValue = vmShowRestart.getValue();
            }
            notShowRestart = !ViewDataBinding.safeUnbox(showRestartValue);
        }
        boolean titleDirty = (dirtyFlags & 0xc1b05L) != 0L;
        boolean titleVisible;
        if (titleDirty && titleWithoutAd) {
            titleVisible = notShowRestart;
        } else {
            titleVisible = false;
        }
        boolean videoListDirty = (dirtyFlags & 0xc8902L) != 0L;
        // The video list is visible only when dedicated, activated, not fullscreen and no ad
        // plays.
        boolean videoListVisible = videoListDirty && notFullscreen ? notAdPlaying : false;
        if ((dirtyFlags & 0x2000000000000000L) != 0L) {
            LiveData<Boolean> showRestart = vm != null ? vm.getShowRestart() : vmShowRestart;
            updateLiveDataRegistration(12, showRestart);
            notShowRestart = !ViewDataBinding.safeUnbox(showRestart != null ? showRestart.getValue() : showRestartValue);
        }
        long clickOverlayDirty = dirtyFlags & 0xc1100L;
        // The click overlay is visible when no ad plays and no restart prompt is shown.
        boolean clickOverlayVisible = clickOverlayDirty != 0L && notAdPlaying ? notShowRestart : false;
        // Runs only after invalidateAll, not on setVm. Five views get a rounded background from
        // the black_transparent colour and the widget corner radius: close, closeAd, closePip,
        // mutedButton and position.
        if ((dirtyFlags & 0x80000L) != 0L) {
            this.clickOverlay.setOnClickListener(mCallback10);
            this.close.setOnClickListener(mCallback13);
            ViewKt.backgroundRounded(this.close, ViewDataBinding.getColorFromResource(this.close, R.color.black_transparent), this.close.getResources().getDimension(R.dimen.player_widget_corner_radius));
            this.closeAd.setOnClickListener(mCallback14);
            ViewKt.backgroundRounded(this.closeAd, ViewDataBinding.getColorFromResource(this.closeAd, R.color.black_transparent), this.closeAd.getResources().getDimension(R.dimen.player_widget_corner_radius));
            this.closePip.setOnClickListener(mCallback12);
            ViewKt.backgroundRounded(this.closePip, ViewDataBinding.getColorFromResource(this.closePip, R.color.black_transparent), this.closePip.getResources().getDimension(R.dimen.player_widget_corner_radius));
            this.mutedButton.setOnClickListener(mCallback11);
            ViewKt.backgroundRounded(this.mutedButton, ViewDataBinding.getColorFromResource(this.mutedButton, R.color.black_transparent), this.mutedButton.getResources().getDimension(R.dimen.player_widget_corner_radius));
            this.playPause.setOnClickListener(mCallback15);
            ViewKt.backgroundRounded(this.position, ViewDataBinding.getColorFromResource(this.position, R.color.black_transparent), this.position.getResources().getDimension(R.dimen.player_widget_corner_radius));
        }
        // Every view below is changed only when its mask shows one of its own inputs changed, so
        // unrelated LiveData changes leave it untouched.
        if (clickOverlayDirty != 0L) {
            ViewKt.toggleGone(this.clickOverlay, clickOverlayVisible);
        }
        if (closeDirty != 0L) {
            ViewKt.toggleGone(this.close, controlsVisibilityUnboxed);
        }
        if ((dirtyFlags & 0xc0900L) != 0L) {
            ViewKt.toggleGone(this.closeAd, adPlayingUnboxed);
        }
        if ((dirtyFlags & 0xc0008L) != 0L) {
            // Close-PiP visibility follows the PiP flag directly.
            ViewKt.toggleGone(this.closePip, pipModeValue);
        }
        if ((dirtyFlags & 0xc4000L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mutedButton, mutedIconValue);
        }
        if ((dirtyFlags & 0xc1149L) != 0L) {
            ViewKt.toggleGone(this.mutedButton, mutedVisible);
        }
        if ((dirtyFlags & 0xe0000L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.playPause, playIconValue);
        }
        if ((dirtyFlags & 0xc1b10L) != 0L) {
            ViewKt.toggleGone(this.playPause, showRestartUnboxed);
        }
        if ((dirtyFlags & 0xc1300L) != 0L) {
            ViewKt.toggleGone(this.playerControls.getRoot(), controlsVisible);
        }
        // Vm and invalidate are the only inputs, so playerControls and postRollPreview receive the
        // vm once per swap or full invalidation.
        if ((dirtyFlags & 0xc0000L) != 0L) {
            this.playerControls.setVm(vm);
            this.postRollPreview.setVm(vm);
        }
        if ((dirtyFlags & 0xc0020L) != 0L) {
            TextViewBindingAdapter.setText(this.position, formattedPositionValue);
        }
        if ((dirtyFlags & 0xc1109L) != 0L) {
            ViewKt.toggleGone(this.position, positionVisible);
        }
        if ((dirtyFlags & 0xd0801L) != 0L) {
            // Mask 0xd0801 covers post-roll, dedicated and embed. Any of the three refreshes the
            // preview's root visibility.
            ViewKt.toggleGone(this.postRollPreview.getRoot(), hasPostRollVideo);
        }
        if ((dirtyFlags & 0xc0004L) != 0L) {
            TextViewBindingAdapter.setText(this.title, titleValue);
        }
        if (titleDirty) {
            ViewKt.toggleGone(this.title, titleVisible);
        }
        if (videoListDirty) {
            ViewKt.toggleGone(this.videoList.getRoot(), videoListVisible);
        }
        // The included bindings run after the parent has set their root visibility and vm, so they
        // bind against the current vm.
        executeBindingsOn(postRollPreview);
        executeBindingsOn(playerControls);
        executeBindingsOn(videoList);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm
        com.gardenor.core.player.vm.PlayerVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // Source ids: 1 click overlay, 2 mute, 3 close-PiP, 4 close, 5 close-ad, 6 play/pause. Ids
        // 4 and 5 both call onCloseFull. The vm is read again for each click, and a click with no
        // vm does nothing.
        switch(sourceId) {
            case 1: {
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onPlayerClick();
                }
                break;
            }
            case 2: {
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onMute();
                }
                break;
            }
            case 3: {
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onClosePip();
                }
                break;
            }
            case 4: {
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onCloseFull();
                }
                break;
            }
            case 5: {
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onCloseFull();
                }
                break;
            }
            case 6: {
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onPlayPause();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start with every bit set, but the constructor's invalidateAll replaces them
     * before any pass runs. mDirtyFlags_1 is only ever cleared, because its bits are set on the
     * local copy during a pass.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
