/*
 * Renders one choice row from a ChoiceItemViewModel: the title text, an image whose visibility
 * follows the selected flag through toggleGone, and a bold or regular font plus activated state
 * that also follow that flag. setVm, invalidateAll and changes of the observed selected
 * ObservableBoolean set bits in mDirtyFlags. executeBindings then clears those bits under the lock
 * and applies only the affected updates. A click on the row root calls toggle on the model.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardenor.core.playerwrapper.BR;
import com.gardenor.core.playerwrapper.R;

public class PopupChoiceBindingImpl extends PopupChoiceBinding implements com.gardenor.core.playerwrapper.generated.callback.OnClickListener.Listener {

    /**
     * No includes and no views found by id alone, so mapBindings finds the three bound views by
     * their tags.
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
    private final android.widget.LinearLayout mboundView0;
    /**
     * Private, so only executeBindings changes it, through toggleGone.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public PopupChoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the text and 2 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopupChoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.gardenor.core.playerwrapper.generated.callback.OnClickListener(this, 1);
        // The initial full bind (0x4) attaches the row click listener, which is set nowhere else.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both 0x7 and 0x6, so a full bind refreshes the selection styling and
                // the title as well as the listener.
                mDirtyFlags = 0x4L;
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
        if (BR.vm == variableId) {
            setVm((com.gardenor.core.player.vm.ChoiceItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.gardenor.core.player.vm.ChoiceItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 falls in 0x7 and 0x6, so a new model refreshes the title and the selection
            // together. It does not reattach the click listener, which needs 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the selected ObservableBoolean registered by updateRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelected(androidx.databinding.ObservableBoolean VmSelected, int fieldId) {
        // Observable fields report changes as BR._all. Marking 0x1 rebinds the selection styling
        // but not the title, whose mask 0x6 leaves it out.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gardenor.core.player.vm.ChoiceItemViewModel vm = mVm;
        boolean vmSelectedGet = false;
        androidx.databinding.ObservableBoolean vmSelected = null;
        int vmFontSelectedRobotoInt2Int0 = 0;
        java.lang.CharSequence vmGetTitle = null;
        int vmFontSelectedRobotoBoldInt1Int0 = 0;

        // For example, after only the selected flag flips, dirtyFlags is 0x1: the title read under
        // 0x6 is skipped, while selected is re-read and the row restyled.
        if ((dirtyFlags & 0x7L) != 0) {



                // read vm.selected
                vmSelected = null;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (vm != null) {
                        // read vm.getTitle()
                        vmGetTitle = vm.getTitle();
                    }
                }
            if (vm != null) {
                // read vm.selected
                vmSelected = vm.getSelected();
            }
            // Re-registering on each pass moves the observer to the current model's flag, or drops
            // it when the model is null.
            updateRegistration(0, vmSelected);


            if (vmSelected != null) {
                // read vm.selected.get()
                vmSelectedGet = vmSelected.get();
            }
            // Bits 0x8 and 0x10 exist only in this local copy. Exactly one is added, and it picks
            // which font resource is assigned below.
            if((dirtyFlags & 0x7L) != 0) {
                if(vmSelectedGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                vmFontSelectedRobotoBoldInt1Int0 = R.font.roboto_bold;
        }
        if ((dirtyFlags & 0x8L) != 0) {

                vmFontSelectedRobotoInt2Int0 = R.font.roboto;
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // bold font when selected, regular font otherwise
                vmFontSelectedRobotoInt2Int0 = vmSelectedGet ? vmFontSelectedRobotoBoldInt1Int0 : vmFontSelectedRobotoInt2Int0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.gardenor.core.player.extension.ViewKt.toggleGone(this.mboundView2, vmSelectedGet);
            com.gardenor.core.player.extension.DataBindingKt.setFont(this.text, vmFontSelectedRobotoInt2Int0);
            // setActivated puts the text into the activated drawable state to match the selection.
            if(getBuildSdkInt() >= 11) {

                this.text.setActivated(vmSelectedGet);
            }
        }
        // The title is set only on a full bind or a model change, since getTitle is read directly
        // and not observed.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, vmGetTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.gardenor.core.player.vm.ChoiceItemViewModel vm = mVm;


        // Ignored when no model is set.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.toggle();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.selected
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): regular font (vm.selected is false)
        flag 4 (0x10L): bold font (vm.selected is true)
        flag 5 (0xffffffffffffffffL): null
    flag mapping end*/
}
