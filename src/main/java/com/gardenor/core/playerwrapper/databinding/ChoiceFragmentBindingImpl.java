/*
 * Binds a ChoiceViewModel to the choice_fragment views through two dirty bits: setVm stores the vm
 * and sets 0x1, invalidateAll sets 0x2, and each then asks for a rebind that ends in
 * executeBindings. That pass takes and clears the bits under the lock. With 0x2 it installs the
 * two click listeners, and with either bit it copies the vm's title and, for a non-null vm, adds
 * its choice rows. Clicks come back through _internalCallbackOnClick, which acts on whatever vm is
 * set at click time.
 */
package com.gardenor.core.playerwrapper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardenor.core.playerwrapper.BR;

/**
 * The two generated OnClickListener instances made in the constructor call back into
 * _internalCallbackOnClick with their own id.
 */
public class ChoiceFragmentBindingImpl extends ChoiceFragmentBinding implements com.gardenor.core.playerwrapper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no extra id map, mapBindings finds the five views only
        // through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public ChoiceFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 views are mapped: the root at 0, title at 1, choices at 2, cancel at 3 and validate at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChoiceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: the title and the choices are read once per vm.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[4]
            );
        // Once each view is held in a field, its binding tag is cleared.
        this.cancel.setTag(null);
        this.choices.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.validate.setTag(null);
        // Links the root to this binding, so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        // 1 is the cancel click, 2 the validate click.
        mCallback16 = new com.gardenor.core.playerwrapper.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.gardenor.core.playerwrapper.generated.callback.OnClickListener(this, 2);
        // The first executeBindings then runs with 0x2 set, which installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. It is part of the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock so that the pass it schedules can take the lock itself.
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
            // A variable that is not a ChoiceViewModel fails this cast with ClassCastException.
            setVm((com.gardenor.core.player.vm.ChoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.gardenor.core.player.vm.ChoiceViewModel Vm) {
        // The field is written before the bit is set, so the next pass reads this vm.
        this.mVm = Vm;
        synchronized(this) {
            // OR keeps a pending 0x2, so a full rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the @Bindable vm property are told of the change.
        notifyPropertyChanged(BR.vm);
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
            // A setVm made during the pass sets the bit again and schedules another pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gardenor.core.player.vm.ChoiceViewModel vm = mVm;
        java.lang.CharSequence vmGetTitle = null;
        java.util.List<com.gardenor.core.player.vm.ChoiceItemViewModel<?>> vmGetChoicesViewModels = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (vm != null) {
                    // read vm.getTitle()
                    vmGetTitle = vm.getTitle();
                    // read vm.getChoicesViewModels()
                    vmGetChoicesViewModels = vm.getChoicesViewModels();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // This happens on 0x2 only, so setVm does not reinstall the listeners.
            this.cancel.setOnClickListener(mCallback16);
            this.validate.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This runs even with no vm: setVm(null) sets 0x1, vmGetTitle stays null, and the
            // title is cleared, while the existing rows stay.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, vmGetTitle);
            // setChoices appends rows, so they are added once, for a vm that is set.
            if (vmGetChoicesViewModels != null) {
                com.gardenor.core.player.ChoiceDialogFragmentKt.setChoices(this.choices, vmGetChoicesViewModels);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // With no vm set, both clicks are ignored.
        com.gardenor.core.player.vm.ChoiceViewModel vm = mVm;
        // mVm is read once, so a vm swapped during the click is not mixed in.
        if (vm == null) {
            return;
        }
        // Any other source id does nothing.
        switch(sourceId) {
            case 1: {
                vm.close();
                break;
            }
            case 2: {
                vm.validate();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
