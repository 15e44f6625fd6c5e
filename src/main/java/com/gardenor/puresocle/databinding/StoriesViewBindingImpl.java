/*
 * Binds a StoriesVM to the story page: the picture, the social line with its icon, text and
 * colour, the story text, the share button and the bottom margin of the text block. setViewModel
 * marks bit 0x1 dirty and requests a rebind. executeBindings takes and clears the dirty bits under
 * the lock, reads the model's values, derives whether the story has articles and picks the margin
 * from that. The share click goes through one reusable OnClickListenerImpl that holds the current
 * view model, while the progress bar and video player are only located, never bound.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardenor.puresocle.R;

public class StoriesViewBindingImpl extends StoriesViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // progressbar and video carry no binding expressions, so mapBindings finds them by id and
        // puts them in slots 6 and 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressbar, 6);
        sViewsWithIds.put(R.id.video, 7);
    }
    // listeners
    @Nullable
    private OnClickListenerImpl shareClickListener;

    public StoriesViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: contentParallax, the root, at 0, then image 1, blockText 2, entity 3,
        // shareStory 4, text 5, progressbar 6 and video 7, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StoriesViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.gardenor.util.view.font.FontTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.gardenor.util.view.font.FontTextView) bindings[5]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[7]
            );
        // Only the six views with expressions have their tags cleared; the two found by id are
        // left untouched.
        this.blockText.setTag(null);
        this.contentParallax.setTag(null);
        this.entity.setTag(null);
        this.image.setTag(null);
        this.shareStory.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, which falls inside the 0x3 mask used by executeBindings, so the first pass
        // binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending 0x1, which is harmless because
                // executeBindings rebinds the same views for either bit.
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
            if (1 == variableId) {
                // Variable id 1 is the only one accepted; a value that isn't a StoriesVM fails the
                // cast, and any other id returns false without changing anything.
                setViewModel((com.gardenor.puresocle.ui.viewmodel.stories.StoriesVM) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gardenor.puresocle.ui.viewmodel.stories.StoriesVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding of variable 1, then schedules the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the view model aren't picked up
        // until setViewModel or invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step, so bits set during this pass start a fresh
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSocialText = null;
        com.gardenor.puresoclesdk.model.object.ArticleStories storyArticleStories = null;
        boolean hasArticles = false;
        android.graphics.drawable.Drawable viewModelSocialPicto = null;
        com.gardenor.puresoclesdk.model.object.Story story = null;
        float bottomMarginStoriesViewBlockTextAndroidDimensionStoriesWithArticlesMarginStoriesViewBlockTextAndroidDimensionStoriesWithoutArticlesMargin = 0;
        boolean storyArticleStoriesIdLongNull = false;
        com.gardenor.puresocle.ui.viewmodel.stories.StoriesVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnShareClickAndroidViewViewAndroidAnnotationsNullableNullableObjectViewModelViewModelArgument = null;
        java.lang.CharSequence viewModelText = null;
        int viewModelSocialTextColor = 0;
        android.content.res.Resources blockTextAndroidResources = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null view model every value stays null or zero, the share listener stays
                // null, and the margin falls to the without-articles dimension; otherwise the
                // lazily created OnClickListenerImpl is reused and re-pointed at the current
                // model.
                if (viewModel != null) {
                    // read viewModel.socialPicto
                    viewModelSocialPicto = viewModel.getSocialPicto();
                    // read viewModel::onShareClick
                    viewModelOnShareClickAndroidViewViewAndroidAnnotationsNullableNullableObjectViewModelViewModelArgument = (((shareClickListener == null) ? (shareClickListener = new OnClickListenerImpl()) : shareClickListener)).setValue(viewModel);
                    // read viewModel.socialText
                    viewModelSocialText = viewModel.getSocialText();
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                    // read viewModel.story
                    story = viewModel.getStory();
                    // read viewModel.socialTextColor
                    viewModelSocialTextColor = viewModel.getSocialTextColor();
                }

                // story stays null when the view model is null or returns none, which leaves
                // articleStories null too.
                if (story != null) {
                    // read viewModel.story.articleStories
                    storyArticleStories = story.articleStories;
                }

                // read viewModel.story.articleStories != null
                storyArticleStoriesIdLongNull = (storyArticleStories) != (null);

                // read viewModel.story.articleStories != null ? viewModel.story.articleStories.id != 0 : false
                hasArticles = storyArticleStoriesIdLongNull ? storyArticleStories.id != 0 : false;

                blockTextAndroidResources = blockText.getResources();
                // hasArticles is true only when articleStories exists and its id isn't 0: a story
                // with no article stories, or one whose id is 0, gets the without-articles margin,
                // while an id of 42 gets the with-articles margin. getDimension returns the value
                // in pixels.
                bottomMarginStoriesViewBlockTextAndroidDimensionStoriesWithArticlesMarginStoriesViewBlockTextAndroidDimensionStoriesWithoutArticlesMargin = hasArticles ? blockTextAndroidResources.getDimension(R.dimen.stories_with_articles_margin) : blockTextAndroidResources.getDimension(R.dimen.stories_without_articles_margin);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The pixel value chosen above is applied through StoriesVM's static setBottomMargin.
            com.gardenor.puresocle.ui.viewmodel.stories.StoriesVM.setBottomMargin(this.blockText, bottomMarginStoriesViewBlockTextAndroidDimensionStoriesWithArticlesMarginStoriesViewBlockTextAndroidDimensionStoriesWithoutArticlesMargin);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.entity, viewModelSocialPicto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.entity, viewModelSocialText);
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.setFont(this.entity, viewModelSocialTextColor);
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.loadStory(this.image, story);
            // A null listener here clears any earlier share click handler.
            this.shareStory.setOnClickListener(viewModelOnShareClickAndroidViewViewAndroidAnnotationsNullableNullableObjectViewModelViewModelArgument);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model the share click goes to, replaced on every pass that has a non-null
         * model.
         */
        private com.gardenor.puresocle.ui.viewmodel.stories.StoriesVM value;
        public OnClickListenerImpl setValue(com.gardenor.puresocle.ui.viewmodel.stories.StoriesVM value) {
            this.value = value;
            // Returns null for a null model, so the view gets no listener rather than one that
            // would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Relies on value being non-null, which holds while this instance is attached because
            // setValue returns it only for a non-null model.
            this.value.onShareClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
