/*
 * Audience entry inside a list of audiences: it adds a header that titles the entry with its
 * formatted date and shows a "more" label, and it makes that header open the article screen.
 * setAudiences must hand over the whole list before a header tap, because the click builds the
 * article pager from that list and from the index of the current audience within it.
 */
package com.gardenor.puresocle.views.audience;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.utils.DateUtils;
import com.gardenor.puresocle.views.home.HomeAudienceView;
import com.gardenor.puresoclesdk.model.object.Audience;
import com.gardenor.util.context.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class ListAudienceView extends HomeAudienceView {
    private TextView mHeaderTitle;
    private TextView mMoreTitle;
    /**
     * Full list the current audience belongs to; it is held by reference and is copied only when a
     * click opens the article screen.
     */
    private List<Audience> mAudiences;

    public ListAudienceView(Context context) {
        super(context);
    }

    public ListAudienceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListAudienceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ListAudienceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init() {
        super.init();
        mHeaderTitle = findViewById(R.id.header_listing_title);
        mHeaderTitle.setTextSize(16);

        mMoreTitle = findViewById(R.id.header_listing_more);
        mMoreTitle.setText(R.string.title_more);
        mMoreTitle.setVisibility(VISIBLE);
    }

    @Override
    public void setAudience(Audience audience) {
        super.setAudience(audience);
        // Needs a non-null audience, since its date is read directly; the date is rendered as day,
        // full month name and four-digit year, then inserted into the audience_list_title format.
        String headerTitle = String.format(getResources().getString(R.string.audience_list_title), DateUtils.msToFormattedDate(audience.getDate(), "dd MMMM yyyy"));
        mHeaderTitle.setText(headerTitle);
        View container = findViewById(R.id.title_container);
        container.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_audience;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_container) {
            AppCompatActivity activity = ContextUtil.scanForActivity(getContext());
            if (mAudience != null && activity != null) {
                // indexOf gives -1 when the current audience is absent from the list, and the
                // ArrayList copy constructor throws if setAudiences was never called.
                ArticleActivity.openMe(activity, mAudience.getId(), new ArrayList<Parcelable>(mAudiences), mAudiences.indexOf(mAudience), "Audience_tab");
            }
        }
    }

    public void setAudiences(List<Audience> audiences) {
        mAudiences = audiences;
    }
}
