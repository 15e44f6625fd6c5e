/*
 * Audience view for article screens that reuses the home audience view, swapping in its own
 * layout, reporting itself as animated, counting every channel of the current audience and
 * ignoring clicks.
 */
package com.gardenor.puresocle.views.article;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.home.HomeAudienceView;
import com.gardenor.puresoclesdk.model.object.Audience;

public class ArticleAudienceView extends HomeAudienceView {

    public ArticleAudienceView(Context context) {
        super(context);
    }

    public ArticleAudienceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticleAudienceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ArticleAudienceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean isAnimated() {
        // Always true, whatever audience is shown.
        return true;
    }

    @Override
    public void setAudience(Audience audience) {
        super.setAudience(audience);
    }

    @Override
    public int getLayoutId() {
        return R.layout.article_audience;
    }

    @Override
    protected int getNumberOfChannels() {
        // Counts all channels of the audience stored by setAudience, so it relies on setAudience
        // having stored an audience first.
        return mAudience.getChannels().size();
    }

    /**
     * Swallows every click, so tapping this view opens nothing.
     */
    @Override
    public void onClick(View v) {
        //NOTHING
    }
}
