/*
 * A frame that inflates the stories_view data-binding layout into itself and binds a StoriesVM
 * built from a Story. setStory must be called before getStoryId or share, which read the stored
 * story and the bound view model.
 */
package com.gardenor.puresocle.views.stories;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.databinding.StoriesViewBinding;
import com.gardenor.puresocle.ui.viewmodel.stories.StoriesVM;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.Story;
import com.gardenor.util.collection.IterUtil;

public class StoriesView extends FrameLayout {

    private StoriesViewBinding mBinding;
    private Story story;

    public StoriesView(Context context) {
        this(context, null);
    }

    public StoriesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoriesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StoriesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor ends here, so the binding exists before setStory can run.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mBinding = DataBindingUtil.inflate(inflater, R.layout.stories_view, this, true);
    }

    public void setStory(Story story) {
        this.story = story;
        // When the first media has an image, its image string becomes the image view's transition
        // name, so a shared-element transition can match this view to one with the same name.
        // Stories without media or an image keep the view's current name.
        if (!IterUtil.isEmpty(story.getMedias()) && !TextUtils.isEmpty(((Media) story.getMedias().get(0)).getImage())) {
            ViewCompat.setTransitionName(findViewById(R.id.image), ((Media) story.getMedias().get(0)).getImage());
        }
        mBinding.setViewModel(StoriesVM.build(getContext(), story));
    }

    public long getStoryId() {
        return story.getId();
    }

    public void share() {
        mBinding.getViewModel().onShareClick(null);
    }
}
