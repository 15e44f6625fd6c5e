/*
 * Displays an audience on the home page as a tappable block listing up to a fixed number of its
 * channels, each row a data-bound cell with a ChannelVM. setAudience decides visibility and
 * rebuilds the rows only when a different audience arrives, and a tap opens the audience as an
 * article. Subclasses can swap the layout, the channel cap and the animation flag through the
 * overridable getters. When this non-animated view renders, it clears a shared static flag on
 * ChannelVM after a delay.
 */
package com.gardenor.puresocle.views.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.databinding.CellBindingChannelBinding;
import com.gardenor.puresocle.ui.viewmodel.hearing.ChannelVM;
import com.gardenor.puresoclesdk.model.object.Audience;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.context.ContextUtil;

public class HomeAudienceView extends LinearLayout implements View.OnClickListener {
  /**
   * Default cap on channel rows, returned by getNumberOfChannels.
   */
  private static final int NUMBER_OF_CHANNELS = 5;
  /**
   * Base delay in milliseconds before the shared animation flag is cleared; 500 ms is added where
   * the reset is posted.
   */
  public final static int AnimationTime = 2000;
  protected Audience mAudience;
  private LinearLayout mHearingsView;
  /**
   * Created on the constructing thread, which for views is the UI thread, and used to post the
   * delayed flag reset.
   */
  private Handler mHandler = new Handler();

  // region Constructor *********************************************************************************
  public HomeAudienceView(Context context) {
    this(context, null);
  }

  public HomeAudienceView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HomeAudienceView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public HomeAudienceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }
  // endregion

  protected void init() {
    // getLayoutId is called from the constructor, so an override runs before the subclass's own
    // fields are initialised and must not rely on them. The layout must contain a LinearLayout
    // with id content.
    inflate(getContext(), getLayoutId(), this);

    mHearingsView = (LinearLayout) findViewById(R.id.content);
    setOnClickListener(this);
  }

  // region getters / setters **************************************************************************
  public Audience getAudience() {
    return mAudience;
  }

  /**
   * Null or channel-less audiences hide the view. An audience equal to the current one keeps the
   * existing rows, so repeated calls with the same data inflate nothing.
   */
  public void setAudience(Audience audience) {
    if (audience == null || IterUtil.isEmpty(audience.getChannels())) {
      setVisibility(View.GONE);
    } else {
      setVisibility(View.VISIBLE);
      if (!audience.equals(mAudience)) {
        mAudience = audience;
        addAudiences();
      }
    }
  }
  // endregion

  private void addAudiences() {
    // Old rows are cleared first so that a new audience replaces the rows rather than appending to
    // them.
    mHearingsView.removeAllViews();
    LayoutInflater inflater = LayoutInflater.from(getContext());

    // Shows at most getNumberOfChannels() channels, 5 by default, and never more than the
    // audience has.
    int count = Math.min(getNumberOfChannels(), mAudience.getChannels().size());
    for (int i = 0; i < count ; i++) {
      CellBindingChannelBinding binding = DataBindingUtil.inflate(inflater, R.layout.cell_binding_channel, null, false);
      // Each row's view model gets its index and whether this view animates.
      binding.setViewModel(ChannelVM.build(getContext(), mAudience.getChannels().get(i), i, isAnimated()));
      this.mHearingsView.addView(binding.getRoot());
    }

    // Example: with isAnimated false and the flag set, the flag is reset 2000 + 500 = 2500 ms
    // later.
    if (!isAnimated() && ChannelVM.animatedSession) {
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          ChannelVM.animatedSession = false;
        }
      }, AnimationTime + 500); // Add 500 to be sure

    }
  }

  @Override
  public void onClick(View v) {
    AppCompatActivity activity = ContextUtil.scanForActivity(getContext());
    // Taps before an audience is set, or when no activity can be found from the context, are
    // ignored.
    if (mAudience == null || activity == null)
      return;

    TagManager.ga().event(Category.UX, "Open").label("HomePage_audience").tag();
    ArticleActivity.openMe(activity, mAudience.getId(), "Audience_home");
  }

  public int getLayoutId() {
    return R.layout.home_audience;
  }

  protected int getNumberOfChannels() {
    return NUMBER_OF_CHANNELS;
  }

  public boolean isAnimated() {
    return false;
  }
}
