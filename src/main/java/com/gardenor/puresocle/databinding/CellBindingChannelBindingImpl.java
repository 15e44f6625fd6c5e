/*
 * Fills the channel cell from a ChannelVM: the constructor finds every view once, and
 * executeBindings copies the model's title, image, spectators, progression values and first-cell
 * flag into them. The only state shared between the setters and the binding pass is the bit mask
 * mDirtyFlags, guarded by synchronizing on this; setViewModel and invalidateAll set bits and
 * schedule a rebind, and executeBindings takes the bits and clears them. Nothing inside a
 * ChannelVM is observed, so once a model is set the views refresh only when setViewModel or
 * invalidateAll is called again.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardenor.puresocle.R;

public class CellBindingChannelBindingImpl extends CellBindingChannelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because the layout has no included layouts and no views found by id
        // alone, so mapBindings locates every view through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final com.gardenor.util.view.font.FontTextView mboundView5;
    @NonNull
    private final com.gardenor.util.view.font.FontTextView mboundView6;
    @NonNull
    private final com.gardenor.util.view.font.FontTextView mboundView7;

    public CellBindingChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns 8 slots indexed by the number in each
        // view's binding tag; slot 1 is the channel image and slot 4 the ticker.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CellBindingChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.robinhood.ticker.TickerView) bindings[4]
            );
        // Each tag is cleared after mapBindings has read it, so app code that calls getTag on
        // these views sees null instead of the binding marker.
        this.imageChannel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.gardenor.util.view.font.FontTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.gardenor.util.view.font.FontTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.gardenor.util.view.font.FontTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.textView.setTag(null);
        // Records this binding on the root view, so a later lookup of the binding for that root
        // returns this instance instead of creating another one.
        setRootTag(root);
        // Replaces the all-ones starting mask with the full-refresh bit, so the first pass fills
        // every view even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed in: 0x2 already covers a pending 0x1,
                // because executeBindings tests both bits with the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind has been requested but has not yet run, for example
            // right after setViewModel sets 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewModel variable; any other id returns false and changes nothing. A value
        // that is not a ChannelVM fails the cast with ClassCastException.
        if (1 == variableId) {
            setViewModel((com.gardenor.puresocle.ui.viewmodel.hearing.ChannelVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gardenor.puresocle.ui.viewmodel.hearing.ChannelVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed; notifyPropertyChanged then informs listeners on
            // this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count is 0 and no observable fields are
        // registered, so no field change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setViewModel that arrives while
            // views are being written sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProgression = null;
        com.gardenor.puresocle.ui.viewmodel.hearing.ChannelVM viewModel = mViewModel;
        android.graphics.drawable.Drawable framelayoutAndroidGraphicsDrawableDrawableCompatGetDrawableFramelayoutContextViewModelIsFirstCellR_drawable_hearing_rounded_selectedFramelayoutAndroidDrawableHearingRoundedFramelayoutAndroidGraphicsDrawableDrawable = null;
        int viewModelAnimatedProgression = 0;
        boolean viewModelIsFirstCell = false;
        java.lang.String viewModelTvChannelTitle = null;
        boolean viewModelIsTickerAnimated = false;
        int mboundView5AndroidColorColorLightMboundView5AndroidColorAudiencePercentageColor = 0;
        java.lang.String viewModelSpectators = null;
        boolean viewModelIsProgressBarAnimated = false;
        int textViewTextColor = 0;
        java.lang.String viewModelTvChannelImage = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local keeps its default: strings null, progress 0, both
                // animation flags false and isFirstCell false, so the cell shows the non-first
                // styling with empty values.
                if (viewModel != null) {
                    // read viewModel.tvChannelTitle
                    viewModelTvChannelTitle = viewModel.getTvChannelTitle();
                    // read viewModel.tvChannelImage
                    viewModelTvChannelImage = viewModel.getTvChannelImage();
                    // read viewModel.isFirstCell
                    viewModelIsFirstCell = viewModel.isFirstCell();
                    // read viewModel.progression
                    viewModelProgression = viewModel.getProgression();
                    // read viewModel.isTickerAnimated
                    viewModelIsTickerAnimated = viewModel.isTickerAnimated();
                    // read viewModel.spectators
                    viewModelSpectators = viewModel.getSpectators();
                    // read viewModel.isProgressBarAnimated
                    viewModelIsProgressBarAnimated = viewModel.isProgressBarAnimated();
                    // read viewModel.animatedProgression
                    viewModelAnimatedProgression = viewModel.getAnimatedProgression();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsFirstCell) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.isFirstCell ? @color/textColorLight : @color/audience_percentage_color
                mboundView5AndroidColorColorLightMboundView5AndroidColorAudiencePercentageColor = ((viewModelIsFirstCell) ? (ViewDataBinding.getColorFromResource(mboundView5, R.color.textColorLight)) : (ViewDataBinding.getColorFromResource(mboundView5, R.color.audience_percentage_color)));
                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), viewModel.isFirstCell ? @drawable/hearing_rounded_selected : @drawable/hearing_rounded)
                framelayoutAndroidGraphicsDrawableDrawableCompatGetDrawableFramelayoutContextViewModelIsFirstCellR_drawable_hearing_rounded_selectedFramelayoutAndroidDrawableHearingRoundedFramelayoutAndroidGraphicsDrawableDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), ((viewModelIsFirstCell) ? (R.drawable.hearing_rounded_selected) : (R.drawable.hearing_rounded)));
                // read viewModel.isFirstCell ? @color/textColorLight : @color/audience_percentage_color
                textViewTextColor = ((viewModelIsFirstCell) ? (ViewDataBinding.getColorFromResource(textView, R.color.textColorLight)) : (ViewDataBinding.getColorFromResource(textView, R.color.audience_percentage_color)));
        }
        // Example: isFirstCell true gives mboundView5 and the ticker the textColorLight color and
        // the FrameLayout the hearing_rounded_selected background; false gives
        // audience_percentage_color and hearing_rounded.
        if ((dirtyFlags & 0x3L) != 0) {

            // There is no per-property check, so a change to either bit rewrites every view in the
            // cell.
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.loadImageCenter(this.imageChannel, viewModelTvChannelImage);
            // The progress bar gets animatedProgression and the ticker gets progression, and each
            // has its own animate flag.
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.setAnimatedProgressBarProgression(this.mboundView2, viewModelAnimatedProgression, viewModelIsProgressBarAnimated);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, framelayoutAndroidGraphicsDrawableDrawableCompatGetDrawableFramelayoutContextViewModelIsFirstCellR_drawable_hearing_rounded_selectedFramelayoutAndroidDrawableHearingRoundedFramelayoutAndroidGraphicsDrawableDrawable);
            this.mboundView5.setTextColor(mboundView5AndroidColorColorLightMboundView5AndroidColorAudiencePercentageColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelTvChannelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelSpectators);
            this.textView.setTextColor(textViewTextColor);
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.setTickerProgression(this.textView, viewModelProgression, viewModelIsTickerAnimated);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
