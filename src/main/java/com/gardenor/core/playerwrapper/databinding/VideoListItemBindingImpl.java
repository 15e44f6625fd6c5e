/*
 * Keeps the video list item's views in step with a VideoCellVM whose title, background colour,
 * sponsored flag, thumbnail and duration are LiveData. Each source has a bit in mDirtyFlags,
 * listed in the mapping at the end of the class. setVm sets the vm bit, a LiveData change callback
 * sets that LiveData's own bit, and invalidateAll sets only bit 0x40; setVm and invalidateAll then
 * request a rebind. executeBindings takes and clears the flags under the lock. It re-reads and
 * re-registers only the LiveData whose mask matches, then pushes those values into the views
 * through the extension functions and TextViewBindingAdapter.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardenor.core.playerwrapper.BR;

public class VideoListItemBindingImpl extends VideoListItemBinding  {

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

    public VideoListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the inflated views into a five-element array, with no included
        // layouts and no id map; the constructor below depends on the slot order of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VideoListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots map as follows: 4 is position, 3 is the sponsored label, 1 is thumbnail, 2
        // is title and 0 is the root ConstraintLayout. The 5 passed here is the LiveData slot
        // count, matching the five cases in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.position.setTag(null);
        this.suggestedVideosPreviewSponso.setTag(null);
        this.thumbnail.setTag(null);
        this.title.setTag(null);
        // setRootTag stores this binding on the root view. invalidateAll then marks everything
        // dirty, so the first executeBindings pass writes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the catch-all bit, and every per-view mask in executeBindings contains
                // it; for example, 0x61 & 0x40 is nonzero, so all five views refresh. Assigning
                // instead of ORing loses nothing, because this bit alone already selects
                // everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a setter or a LiveData change has not yet been applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // vm is the only variable this layout knows; any other id returns false and leaves the
        // state unchanged.
        if (BR.vm == variableId) {
            setVm((com.gardenor.core.player.vm.VideoCellVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.gardenor.core.player.vm.VideoCellVM Vm) {
        // The field is written before the bit is set, so a rebind that sees 0x20 reads the new vm.
        // Because 0x20 is in every per-view mask, a new vm causes all five LiveData to be re-read
        // and re-registered.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 title, 1
        // backgroundColor, 2 isSponsored, 3 thumbnail, 4 duration. Each handler ORs in bit 1 <<
        // slot and returns true to report the change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmIsSponsored((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmThumbnail((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmDuration((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitle(androidx.lifecycle.LiveData<java.lang.String> VmTitle, int fieldId) {
        // Only whole-object changes (BR._all) set the bit, and any other field id is ignored; the
        // other four handlers follow the same pattern with their own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBackgroundColor(androidx.lifecycle.LiveData<java.lang.Integer> VmBackgroundColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsSponsored(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsSponsored, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmThumbnail(androidx.lifecycle.LiveData<java.lang.String> VmThumbnail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDuration(androidx.lifecycle.LiveData<java.lang.String> VmDuration, int fieldId) {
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
        long dirtyFlags = 0;
        // Copying and clearing happen under the same lock the setters use, so a bit set during
        // this pass is kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTitleGetValue = null;
        java.lang.String vmDurationGetValue = null;
        java.lang.Boolean vmIsSponsoredGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmBackgroundColor = null;
        com.gardenor.core.player.vm.VideoCellVM vm = mVm;
        androidx.lifecycle.LiveData<java.lang.String> vmTitle = null;
        java.lang.Integer vmBackgroundColorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsSponsored = null;
        java.lang.String vmThumbnailGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmDuration = null;
        androidx.lifecycle.LiveData<java.lang.String> vmThumbnail = null;

        // 0x7f covers all seven flag bits; when none is set, no LiveData is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the title bit 0x1 plus the vm bit 0x20 plus the catch-all 0x40. The title is
            // therefore re-read when its LiveData fires, when vm changes, or when everything is
            // invalidated. A null vm or LiveData leaves the value null.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read vm.title
                    vmTitle = vm != null ? vm.getTitle() : null;
                    // Registering on slot 0 replaces whatever LiveData was observed there, so
                    // switching vm stops updates coming from the old one.
                    updateLiveDataRegistration(0, vmTitle);


                if (vmTitle != null) {
                    // read vm.title.getValue()
                    vmTitleGetValue = vmTitle.getValue();
                }
            }
            // The next blocks repeat this pattern with bits 0x2, 0x4, 0x8 and 0x10, giving masks
            // 0x62, 0x64, 0x68 and 0x70.
            if ((dirtyFlags & 0x62L) != 0) {
                    // read vm.backgroundColor
                    vmBackgroundColor = vm != null ? vm.getBackgroundColor() : null;
                    updateLiveDataRegistration(1, vmBackgroundColor);


                if (vmBackgroundColor != null) {
                    // read vm.backgroundColor.getValue()
                    vmBackgroundColorGetValue = vmBackgroundColor.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    // read vm.isSponsored
                    vmIsSponsored = vm != null ? vm.isSponsored() : null;
                    updateLiveDataRegistration(2, vmIsSponsored);


                if (vmIsSponsored != null) {
                    // read vm.isSponsored.getValue()
                    vmIsSponsoredGetValue = vmIsSponsored.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    // read vm.thumbnail
                    vmThumbnail = vm != null ? vm.getThumbnail() : null;
                    updateLiveDataRegistration(3, vmThumbnail);


                if (vmThumbnail != null) {
                    // read vm.thumbnail.getValue()
                    vmThumbnailGetValue = vmThumbnail.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    // read vm.duration
                    vmDuration = vm != null ? vm.getDuration() : null;
                    updateLiveDataRegistration(4, vmDuration);


                if (vmDuration != null) {
                    // read vm.duration.getValue()
                    vmDurationGetValue = vmDuration.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {

            // Each view is written only under the same mask that refreshed its value above, so the
            // value is current; with a null vm or LiveData, null is passed to the setter.
            com.gardenor.core.player.extension.ViewKt.backgroundColor(this.mboundView0, vmBackgroundColorGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The view named position receives the duration value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, vmDurationGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.gardenor.core.player.extension.ViewKt.toggleGone(this.suggestedVideosPreviewSponso, vmIsSponsoredGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.gardenor.core.player.extension.ViewKt.image(this.thumbnail, vmThumbnailGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, vmTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.backgroundColor
        flag 2 (0x4L): vm.isSponsored
        flag 3 (0x8L): vm.thumbnail
        flag 4 (0x10L): vm.duration
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
}
