/*
 * Shows a list of stories full screen in a ViewPager, one page per story, and moves through them
 * by timer, tap or swipe. Each selection goes through mPageChangeListener.onPageSelected, which
 * stops the previous media and broadcasts the new story id. It then plays the story's first media
 * as a video (ExoPlayer), a GIF (Glide) or a still image, and refreshes the entity header and the
 * per-entity timeline segments. A CountDownTimer fills the thumb progress bar and calls nextPage
 * when it ends, and isPaused, mCurrentOffset and mCurrentDuration let a paused timer resume with
 * only the time left. A native ad banner can cover the story after enough page changes, using ad
 * flags shared by page changes, the ad timer and the banner listener.
 */
package com.gardenor.puresocle.activities.stories;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.interfaces.EasyBannerListener;
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter;
import com.gardenor.core.ads.views.EasyBannerContainer;
import com.gardenor.core.share.managers.EasySharerManager;
import com.gardenor.core.share.models.EasyShareEvent;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.activities.people.PeopleActivity;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.data.store.ParcelableDataStore;
import com.gardenor.puresocle.glide.RoundedBitmapImageViewTarget;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.premium.PremiumManager;
import com.gardenor.puresocle.utils.AppUtil;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.utils.DateUtils;
import com.gardenor.puresocle.views.stories.StoriesView;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.Story;
import com.gardenor.slideshow.activities.ImmersiveActivity;
import com.gardenor.util.screen.ImmersiveUtil;
import com.gardenor.util.screen.ScreenUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own gesture and double-tap listener: the pager's touch listener in initPager
 * feeds a detector that calls back into the methods at the end of this class.
 */
public class StoriesActivity extends ImmersiveActivity
        implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, EasySharerManager.OnShareListener {
    /**
     * Action of the local broadcast sent by sendBroadcast on each page selection, with the
     * selected story id and position as extras.
     */
    public static final String BROADCAST_STORIES_PAGE_CHANGED = "BROADCAST_STORIES_PAGE_CHANGED";
    /**
     * Passed to GifDrawable.setLoopCount in playGif; getGifDuration doubles one loop's length to
     * match it.
     */
    protected static final int MAX_GIF_LOOP_COUNT = 2;
    private static final String TAG = "StoriesActivity";
    /**
     * Time a still image stays on screen (7000 ms); also the fallback GIF duration when the frame
     * delays cannot be read.
     */
    protected static final long IMAGE_DURATION = TimeUnit.SECONDS.toMillis(7);
    /**
     * Static, so both flags outlive one activity and are shared by every later opening in the same
     * process; onCreate reads them to start the ad counter early.
     */
    public static boolean HAS_SEEN_AD = false;
    public static boolean WAS_OPENED = false;

    /**
     * How long a native ad stays up (5000 ms); also used as the ad progress bar's maximum, so the
     * bar's progress is in milliseconds.
     */
    private final long AD_IMAGE_DURATION = TimeUnit.SECONDS.toMillis(5);
    /**
     * Stories taken from the intent; the adapter keeps its own copy for getCount, while getData
     * and onPageSelected index this list.
     */
    protected List<Story> mData;
    private ViewPager mViewPager;
    private ImageView mEntityPicto;
    private TextView mEntityName;
    private Button mReadArticles;
    private ProgressBar mThumb;
    private ViewGroup mTimeLineContainer;
    private CountDownTimer mCountDownTimerProgressBarStory;
    private ExoPlayer player;
    private GifDrawable gifDrawable;
    private boolean isPaused;
    StoriesInterPagerAdapter mAdapter;
    private long mId;
    private int mCurrentItemPosition;
    /**
     * Id of the story last selected, or -1 before any selection; getCurrentView finds the page
     * whose tag equals it.
     */
    private long lastStorySelectedId = -1;
    /**
     * Pages currently instantiated by the adapter, keyed by position; onPageSelected only acts on
     * a position found here.
     */
    private SparseArray<View> pageMap = new SparseArray<>();
    /**
     * Set by onRequestPermissionsResult and consumed in onResume, where the current page is
     * shared.
     */
    private boolean launchShareAfterPermissionGranted;
    /**
     * Milliseconds of the current media already played before the latest pause; reset to 0 on each
     * page selection.
     */
    private long mCurrentOffset = 0;
    /**
     * True when the next page change comes from code (tap or timer) rather than a swipe, so
     * onPageSelected tags no swipe event for it.
     */
    private boolean mNextPageAuto = true;
    /**
     * Number of consecutive stories of the current entity; 0 means no group has been computed yet.
     */
    private int mTimeLineSize = 0;
    /**
     * Zero-based index of the current story inside its entity group; handleTimeLine places the
     * thumb by it.
     */
    private int mCountStoryForSameEntity = 0;
    private float mMarginThumb;
    /**
     * Read from resources in handleTimeLine; while it is still 0 the timeline segments have never
     * been built.
     */
    private float mMarginContainer;
    /**
     * Last ViewPager scroll state; finishAndTag picks the closing path from it.
     */
    private int mState;
    private Story mStory;
    private String mSource;
    private ImageView mBlackBackground;
    private ProgressBar mProgressBarNativeAdsStories;

    private ImageView mShareIcon;
    private ImageView mCloseIcon;

    /**
     * Key under which the story list is kept in ParcelableDataStore; onDestroy clears it.
     */
    private String mStoreToken;
    private EasyBannerContainer mNativeBannerContainer;
    /**
     * When true, the end of the ad timer does not hide the ad.
     */
    private boolean hasNativeVideoContent;
    /**
     * The counter must reach this value, with an ad loaded, before a page change shows the ad.
     */
    protected final int NUMBER_STORY_BETWEEN_ADS = 3;
    /**
     * Page changes counted since the last ad; reset when an ad is shown or hidden.
     */
    private int mCounterStoriesShowed;
    private FrameLayout mFrameLayoutNativeAds;
    private CountDownTimer mCountDownTimerAds;
    /**
     * Set by the banner listener; mIsAdRequestFailed is set instead when no banner came or the
     * user is premium.
     */
    private boolean mIsAdLoaded;
    private boolean mIsAdRequestFailed;
    private boolean mIsAdShowing;
    /**
     * Direction of the page change that showed or hid the ad: nextPage closes a showing ad only
     * when it is true, previousPage only when it is false.
     */
    private boolean mNextAfterAd = true;
    /**
     * Full duration of the current media, kept so resume can restart the timer for
     * mCurrentDuration - mCurrentOffset.
     */
    private long mCurrentDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stories);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersiveUtil.setImmersiveMode(this, true);

        // Story list, initial story id, source and store token all come from the intent extras
        // written by openMe.
        BundleManager bundleManager = new BundleManager().from(this);
        mStoreToken = bundleManager.extractStoreToken();
        mData = bundleManager.extractStoryList();
        mId = bundleManager.extractId();
        mSource = bundleManager.extractSource();

        mViewPager = findViewById(R.id.viewpager);
        mEntityPicto = findViewById(R.id.entity_picto);
        mEntityName = findViewById(R.id.entity_name);
        mTimeLineContainer = findViewById(R.id.timeline_container);
        mThumb = findViewById(R.id.thumb);
        mReadArticles = findViewById(R.id.readArticleStories);

        mProgressBarNativeAdsStories = findViewById(R.id.progressBarNativeAdsStories);
        mBlackBackground = findViewById(R.id.blackAdBackgroundStories);
        mShareIcon = findViewById(R.id.shareIconStories);
        mCloseIcon = findViewById(R.id.closeIconStories);
        mFrameLayoutNativeAds = findViewById(R.id.frameLayoutNativeAdsStories);

        mNativeBannerContainer = findViewById(R.id.story_native_banner_container);

        // Must run before the next line, which needs mAdapter to turn mId into a position.
        initPager();

        // getIndex returns 0 when mId is not in the list, so the first story is used in that case.
        mStory = mData.get(mAdapter.getIndex(mId));
        // Dimension 50 is "HP" only when the source equals "Home", otherwise "Notifs"; dimension
        // 49 is the 1-based position.
        TagManager.ga().event(Category.UX, "Story").label("Open_story")
                .customDimens(47, mStory.text)
                .customDimens(48, mStory.getStoryType())
                .customDimens(50, "Home".equals(mSource) ? "HP" : "Notifs")
                .customDimens(49, String.valueOf(mAdapter.getIndex(mId) + 1))
                .tag();

        mCloseIcon.setOnClickListener(v -> finishAndTag());

        // The share button sends a fixed text string through the system chooser, not data from the
        // current story.
        mShareIcon.setOnClickListener(v -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_story));
            startActivity(sendIntent);
        });

        // On a later opening in the same process with no ad seen yet, the counter starts at 2, so
        // one more counted page change reaches the threshold of 3.
        if (!HAS_SEEN_AD && WAS_OPENED)
            mCounterStoriesShowed = 2;
        WAS_OPENED = true;

        // Requested at once so a banner may already be loaded when the counter reaches the
        // threshold.
        requestNativeAd();
    }

    @Override
    protected void onResume() {
        // Only after a pause: resumes media and timer, then closes the screen if the current story
        // was published a day or more ago (datePublished is in seconds, hence * 1000L).
        if (isPaused) {
            resume();
            if (mViewPager != null && mAdapter != null && mAdapter.getData(mViewPager.getCurrentItem()) != null
                    && DateUtils.numbersOfDaysBetween(mAdapter.getData(mViewPager.getCurrentItem()).datePublished * 1000L, System.currentTimeMillis()) >= 1) {
                finishAndTag();
            }
        }
        // Paired with the unregister in onPause, so share broadcasts pause playback only while the
        // activity is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(mShareIntentReceiver,
                new IntentFilter("SHARE_STORY_INTENT"));
        // CountDownTimer.start restarts from the full duration, so a resumed ad gets its whole
        // 5000 ms again.
        if (mIsAdShowing && mCountDownTimerAds != null) {
            mCountDownTimerAds.start();
        }
        // The share is deferred to here because the permission dialog has closed and the page
        // views are attached by the time onResume runs.
        if (launchShareAfterPermissionGranted && mViewPager.getChildCount() > 0) {
            StoriesView currentView = (StoriesView) mAdapter.getCurrentView(mViewPager);

            currentView.share();
            launchShareAfterPermissionGranted = false;
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pauses media, then cancels both timers so neither fires in the background.
        pause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mShareIntentReceiver);
        if (mCountDownTimerProgressBarStory != null) {
            mCountDownTimerProgressBarStory.cancel();
        }
        if (mCountDownTimerAds != null) {
            mCountDownTimerAds.cancel();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTimerProgressBarStory != null) {
            mCountDownTimerProgressBarStory.cancel();
        }
        if (mCountDownTimerAds != null) {
            mCountDownTimerAds.cancel();
        }
        // The player is released here as well, since a video page may still hold one when the
        // activity ends.
        if (player != null) {
            player.release();
            player = null;
        }
        // Frees the story list that was stored under this activity's token, unless it is
        // recreated for a configuration change.
        if (!isChangingConfigurations()) {
            ParcelableDataStore.getInstance().clearData(mStoreToken);
        }
        // Lets the banner container free its ad views.
        if (mNativeBannerContainer != null)
            mNativeBannerContainer.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path ends here, so the slide-down exit animation applies to all of them.
        overridePendingTransition(R.anim.easy_hold, R.anim.slide_out_down);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request code 1001 is the storage permission asked before sharing; a grant only sets the
        // flag, and onResume performs the share.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchShareAfterPermissionGranted = true;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Works out the current entity group size and the story's index in it, reusing the previous
     * values where it can. Entity id 0 counts as a group of one. On the first call both neighbours
     * are scanned; later calls compare with mCurrentItemPosition, so this must run before
     * onPageSelected updates that field. Example: entity ids [5,5,7,7,7] first opened at position
     * 3: start goes down to 2, end goes up to 5, so size 3 and index 1.
     */
    private void getTimeLineSizeFromPosition(int position) {
        long entityId = mData.get(position).entity.getId();
        if (entityId == 0) {
            mTimeLineSize = 1;
            mCountStoryForSameEntity = 0;
            return;
        }

        // First computation: scans backwards and forwards from the position over stories with the
        // same entity id.
        if (mTimeLineSize == 0) {
            int start = position;
            while (start > 0 && mData.get(start - 1).entity.getId() == entityId) {
                start--;
            }
            int end = position;
            while (end < mData.size() && mData.get(end).entity.getId() == entityId) {
                end++;
            }
            mTimeLineSize = end - start;
            mCountStoryForSameEntity = position - start;
            return;
        }

        // Direction comes from the previously selected position; the neighbour checks are
        // bounds-guarded at both ends of the list.
        boolean isForward = (mCurrentItemPosition <= position);
        boolean existSameEntityOnPrev = (position > 0 && mData.get(position - 1).entity.getId() == entityId);
        boolean existSameEntityOnNext = (position < mData.size() - 1
                && mData.get(position + 1).entity.getId() == entityId);

        // First story from same Entity
        if ((isForward && !existSameEntityOnPrev)) {
            mCountStoryForSameEntity = 0;
            if (position - 1 > mData.size() && (entityId != mData.get(position + 1).entity.getId())) {
                mTimeLineSize = 1;
                return;
            }

            // Entering a group from its start: count forward while the entity id matches. Example:
            // ids [5,5,7,7,7], moving from 1 to 2 gives index 5, so size 3 and index 0.
            int index = position;

            while (index < mData.size() && mData.get(index).entity.getId() == entityId) {
                index++;
            }
            mTimeLineSize = index - position;
        } else if (!isForward && !existSameEntityOnNext) {
            // Entering a group backwards from its end: count back, then index is the last slot.
            // Example: ids [5,5,7,7,7], moving from 2 to 1: index falls to -1, size is 2, index 1.
            int index = position;
            while (index >= 0 && mData.get(index).entity.getId() == entityId) {
                index--;
            }
            mTimeLineSize = position - index;
            mCountStoryForSameEntity = mTimeLineSize - 1;
        } else if (isForward) {
            mCountStoryForSameEntity++;
        } else {
            mCountStoryForSameEntity--;
        }
    }

    /**
     * The segments are rebuilt on a group's first or last story, and before any rebuild has run.
     * Otherwise, only the thumb moves.
     */
    private void handleTimeLine() {
        if (mCountStoryForSameEntity == 0 || mCountStoryForSameEntity == mTimeLineSize - 1 || mMarginContainer == 0) {
            mMarginThumb = getResources().getDimension(R.dimen.stories_thumb_margin);
            mMarginContainer = getResources().getDimension(R.dimen.stories_thumb_left_right);

            // Screen width minus both container margins, split evenly, minus a margin on each side
            // of a segment. Example: 1080 px screen, 16 px container margin, 3 segments, 4 px
            // thumb margin: (1080 - 32) / 3 - 8 = 341 px.
            int thumbWidth = (int) (((float) ScreenUtil.getScreenWidth(getBaseContext()) - mMarginContainer * 2) / mTimeLineSize - mMarginThumb * 2);
            int thumbHeight = (int) getResources().getDimension(R.dimen.stories_thumb_height);
            mThumb.getLayoutParams().width = thumbWidth;

            if (mCountStoryForSameEntity > 0) {
                // Each segment takes its width plus two margins, so slot i starts at container
                // margin + i * width + margin * (2i + 1); for slot 1 in the example that is 16 +
                // 341 + 12 = 369 px.
                mThumb.setTranslationX(mMarginContainer + mCountStoryForSameEntity * thumbWidth + mMarginThumb * (mCountStoryForSameEntity * 2 + 1));
            } else {
                mThumb.setTranslationX(mMarginContainer + mMarginThumb);
            }

            // The thumb is added back before the segments, so the translucent segments draw above
            // it.
            mTimeLineContainer.removeAllViews();
            mTimeLineContainer.addView(mThumb);

            for (int i = 0; i < mTimeLineSize; i++) {
                View v = new View(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thumbWidth, thumbHeight);
                params.gravity = Gravity.BOTTOM;
                v.setLayoutParams(params);
                v.setBackgroundColor(ContextCompat.getColor(this, R.color.stories_thumb_white_transp));
                // Same slot formula as the thumb, so the thumb lines up exactly with segment i.
                v.setTranslationX(mMarginContainer + i * thumbWidth + mMarginThumb * (i * 2 + 1));
                mTimeLineContainer.addView(v);
            }
        } else {
            // Within a group only the thumb moves, using its laid-out width instead of recomputing
            // it.
            mThumb.setTranslationX(mMarginContainer + mCountStoryForSameEntity * mThumb.getWidth() + mMarginThumb * (mCountStoryForSameEntity * 2 + 1));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initPager() {
        GestureDetectorCompat mGestureDetector = new GestureDetectorCompat(this, this);
        mGestureDetector.setOnDoubleTapListener(this);
        mViewPager.setPageTransformer(false, new ParallaxPagerTransformer(R.id.content_parallax));
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        // An ACTION_UP while paused ends a long-press pause and is kept from the detector;
        // returning false lets the ViewPager still handle swipes.
        mViewPager.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && isPaused) {
                resume();
            } else {
                mGestureDetector.onTouchEvent(event);
            }
            return false;
        });
        mAdapter = new StoriesInterPagerAdapter(mData);
        mViewPager.setAdapter(mAdapter);
        // false skips the scroll animation for the initial page.
        mViewPager.setCurrentItem(mAdapter.getIndex(mId), false);
        // Posted so onPageSelected runs once after the pager has laid out and instantiated its
        // pages, when pageMap holds the current one; it also covers the case where the initial
        // index is 0 and no selection event fires.
        mViewPager.post(() -> mPageChangeListener.onPageSelected(mViewPager.getCurrentItem()));
    }

    /**
     * Moves each page's text block at half the swipe speed and shrinks the shared entity picture
     * to nothing at mid-swipe, then grows it back.
     */
    private class ParallaxPagerTransformer implements ViewPager.PageTransformer {
        private static final float SPEED = 0.5f;
        private int id;

        ParallaxPagerTransformer(int id) {
            this.id = id;
        }

        @Override
        public void transformPage(View view, float position) {
            View parallaxView = view.findViewById(id).findViewById(R.id.block_text);
            // Only pages at least partly on screen (position strictly between -1 and 1) are
            // transformed.
            if (parallaxView != null && position > -1 && position < 1) {
                float alphaPos = Math.abs(position);

                //Translate
                parallaxView.setTranslationX(parallaxView.getWidth() * position * SPEED);

                // Scale falls linearly from 1 at rest to 0 at half a page, then rises back to 1.
                // Example: |position| 0.25 gives 0.5, 0.5 gives 0, 0.75 gives 0.5.
                if (alphaPos >= 0 && alphaPos <= 0.5f) {
                    float scale = 2f * (alphaPos) * -1 + 1f;
                    mEntityPicto.setScaleX(scale);
                    mEntityPicto.setScaleY(scale);
                } else if (alphaPos > 0.5f && alphaPos <= 1) {
                    float scale = 2f * (alphaPos - 0.5f);
                    mEntityPicto.setScaleX(scale);
                    mEntityPicto.setScaleY(scale);

                }

                //Scale
                float scaleFactor = (view.getWidth() / (float) view.getWidth());

                if (position == 0) {
                    view.setScaleX(1);
                    view.setScaleY(1);
                } else if (!Float.isNaN(scaleFactor)) {
                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);
                }
            }
        }
    }

    /**
     * Builds one StoriesView per story and records each live page in pageMap so the page listener
     * can find it by position.
     */
    private class StoriesInterPagerAdapter extends PagerAdapter {
        private ArrayList<Story> mData;

        StoriesInterPagerAdapter(List<Story> data) {
            setData(data);
        }

        /**
         * Linear scan by story id, skipping null entries; returns 0 when no story matches.
         */
        int getIndex(long id) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i) != null && mData.get(i).getId() == id)
                    return i;
            }
            return 0;
        }

        /**
         * Copies the list, so later changes to the caller's list do not change getCount.
         */
        public void setData(List<Story> data) {
            mData = new ArrayList<>(data);
            notifyDataSetChanged();
        }

        /**
         * Build a {@link View} with a given data
         */
        public ViewGroup getView(int position) {
            return getStoriesView(mData.get(position));
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return object == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ViewGroup view = getView(position);
            if (view instanceof StoriesView) {
                // Tags the page with its story id, read back by sendBroadcast and getCurrentView,
                // and with its position.
                view.setTag(R.id.stories_pager_id_item, ((StoriesView) view).getStoryId());
                view.setTag(R.id.position, position);
            }
            container.addView(view);
            pageMap.put(position, view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            pageMap.delete(position);
        }

        /**
         * POSITION_NONE makes any notifyDataSetChanged destroy and rebuild every page.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        ViewGroup getStoriesView(Story story) {
            StoriesView v = new StoriesView(getContext());
            v.setStory(story);
            return v;
        }

        /**
         * @return the {@link Context}
         */
        protected Context getContext() {
            return StoriesActivity.this;
        }

        /**
         * @return the class of the displayed data
         */
        protected Class<Story> getDataClass() {
            return Story.class;
        }

        /**
         * Reads the activity's list rather than this adapter's copy; both hold the same stories as
         * long as neither list is changed.
         */
        public Story getData(int position) {
            return StoriesActivity.this.mData.get(position);

        }

        /**
         * Returns the attached page whose story-id tag equals lastStorySelectedId, or null when no
         * child matches.
         */
        View getCurrentView(ViewPager viewPager) {
            if (viewPager.getChildCount() > 0) {
                for (int i = 0; i < viewPager.getChildCount(); i++) {
                    if (viewPager.getChildAt(i) instanceof StoriesView && viewPager.getChildAt(i).getTag(R.id.stories_pager_id_item).equals(lastStorySelectedId))
                        return viewPager.getChildAt(i);
                }
            }
            return null;
        }
    }

    /**
     * Each path ends in startAutoNextPage; for a GIF that happens only once the load succeeds and
     * the page is still current.
     */
    private void playMedia(int position, StoriesView v, Media media) {
        if (media.isVideo()) {
            playVideo(v, media);
        } else if (media.isGif()) {
            playGif(v, media, position);
        } else {
            playImage();
        }
    }

    private void tag(Story story) {
        // Entity name dimension falls back to "" when the story has no entity.
        TagManager.ga().screen("Story")
                .customDimens(9, story.entity != null ? story.entity.getName() : "")
                .customDimens(47, story.text)
                .customDimens(48, story.getStoryType())
                .tag();
        BatchUtil.INSTANCE.tagScreen("Story");
    }

    private void showEntityInfo(Story story) {
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(new ResizableImage(story.entity.getImage(), 1))
                .into(new RoundedBitmapImageViewTarget(mEntityPicto));
        // While an ad shows, the header keeps the sponsor title set by showNativeAds.
        if (!mIsAdShowing)
            mEntityName.setText(story.entity.getName());

        // Tapping the entity name or picture opens PeopleActivity, passing the picture for the
        // transition.
        View.OnClickListener onClickListener = v -> {
            PeopleActivity.openMe(StoriesActivity.this, mEntityPicto,
                    story.entity.getId(), story.entity.getType(), "Story");
            TagManager.ga().event(Category.UX, "Story")
                    .label("Open_entity")
                    .customDimens(9, story.entity.getName())
                    .tag();
        };

        mEntityName.setOnClickListener(onClickListener);
        mEntityPicto.setOnClickListener(onClickListener);
    }

    private void playVideo(StoriesView v, Media media) {
        // A new player is built for every video page; releaseVideo frees the previous one when the
        // next page is selected.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();

        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(this, videoTrackSelectionFactory);

        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(
                        getApplicationContext(),
                        Util.getUserAgent(getApplicationContext(), getString(R.string.app_name)));

        DefaultExtractorsFactory extractorsFactory =
                new DefaultExtractorsFactory();

        String video_url = media.getUrl();
        DefaultMediaSourceFactory defaultMediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory);
        ExoPlayer.Builder exoPlayerBuilder = new ExoPlayer.Builder(this, defaultMediaSourceFactory);
        player = exoPlayerBuilder.build();
        PlayerView playerView = v.findViewById(R.id.video);
        if (playerView != null) {
            playerView.setPlayer(player);
            playerView.setVisibility(View.VISIBLE);
        }
        final View image = v.findViewById(R.id.image);
        // Clears any Glide load into the still-image view, posted to that view's message queue.
        image.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(image).clear(image);
            }
        });

        MediaSource mediaSource = defaultMediaSourceFactory.createMediaSource(MediaItem.fromUri(video_url));
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        // durationSet makes the timer start once, on the first STATE_READY, using the player's
        // duration; later READY states after buffering do not restart it.
        player.addListener(new Player.Listener() {
            boolean durationSet;

            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == ExoPlayer.STATE_READY && !durationSet) {
                    durationSet = true;
                    startAutoNextPage(player.getDuration());
                }
            }
        });
    }

    private void playGif(StoriesView v, Media media, final int position) {

        String gifUrl = media.getImage();
        final ImageView image = v.findViewById(R.id.image);
        final ProgressBar progressBar = v.findViewById(R.id.progressbar);
        // Tints the loading spinner white; it is hidden once the GIF drawable arrives.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE,
                PorterDuff.Mode.MULTIPLY);

        progressBar.setVisibility(View.VISIBLE);

        Glide.with(v.getContext())
                .load(new ResizableImage(gifUrl, 2))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Ignores a result that arrives after the user has moved to another page;
                        // returning false still lets Glide set the drawable.
                        if (position != mViewPager.getCurrentItem())
                            return false;

                        if (resource instanceof GifDrawable) {
                            progressBar.setVisibility(View.GONE);
                            gifDrawable = (GifDrawable) resource;
                            long duration = getGifDuration(gifDrawable);
                            // One second is added to the two-loop duration before the page
                            // advances. Example: a 2000 ms value from getGifDuration gives a 3000
                            // ms timer.
                            startAutoNextPage(duration + 1000);
                            gifDrawable.setLoopCount(MAX_GIF_LOOP_COUNT);
                        }

                        return false;
                    }
                })
                .into(image);
    }

    /**
     * Reads the GifDecoder out of Glide's internal GifDrawable state by reflection to sum the
     * frame delays. Example: 10 frames of 100 ms each give 1000, returned as 2000 for two loops.
     * If a class or field cannot be found it falls back to IMAGE_DURATION.
     */
    private long getGifDuration(GifDrawable gifDrawable) {
        try {
            Class<?> gifStateClass = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
            Field frameLoaderField = gifStateClass.getDeclaredField("frameLoader");
            frameLoaderField.setAccessible(true);
            Object gifFrameLoader = frameLoaderField.get(gifDrawable.getConstantState());

            Class<?> gifFrameLoaderClass = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
            Field gifDecoderField = gifFrameLoaderClass.getDeclaredField("gifDecoder");
            gifDecoderField.setAccessible(true);
            GifDecoder gifDecoder = (GifDecoder) gifDecoderField.get(gifFrameLoader);
            int duration = 0;
            for (int i = 0; i < gifDrawable.getFrameCount(); i++) {
                duration += gifDecoder.getDelay(i);
            }

            return duration * 2;

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        //fallback
        return IMAGE_DURATION;
    }

    private void playImage() {
        startAutoNextPage(IMAGE_DURATION);
    }

    /**
     * Stores the full duration first so resume can work out the time left.
     */
    private void startAutoNextPage(final long duration) {
        mCurrentDuration = duration;
        startCountDownProgressBarStory(duration);
    }

    /**
     * Ticks every 50 ms. While playing, the thumb shows offset plus time elapsed in this run. On
     * the first tick after a pause, the elapsed time is added to mCurrentOffset and the timer
     * cancels itself. Example: 7000 ms with 3000 ms left when paused gives an offset of 4000, and
     * resume then starts a 3000 ms timer.
     */
    private void startCountDownProgressBarStory(final long duration) {
        mCountDownTimerProgressBarStory = new CountDownTimer(duration, 50L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused) {
                    long progress = mCurrentOffset + duration - millisUntilFinished;
                    mThumb.setProgress((int) progress);
                } else {
                    mCurrentOffset += (duration - millisUntilFinished);
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Advances only when no ad is covering the story and playback is not paused.
                if (!mIsAdShowing && !isPaused)
                    nextPage(false);
            }
        };
        mCountDownTimerProgressBarStory.start();
    }

    private void releaseGif() {
        // Dropping the reference keeps pause and resume from touching the previous page's GIF.
        gifDrawable = null;
    }

    /**
     * Releases the current player and hides the given page's PlayerView; a still image or GIF page
     * then shows its image view.
     */
    private void releaseVideo(StoriesView v) {
        if (player != null) {
            player.release();
            PlayerView playerView = v.findViewById(R.id.video);

            if (playerView != null)
                playerView.setVisibility(View.GONE);
        }
    }

    private void nextPage(boolean fromClick) {
        // While an ad entered going forward is showing, a forward tap or timer end only closes the
        // ad.
        if (mIsAdShowing && mNextAfterAd) {
            hideNativeAds();
            return;
        }
        // On the last page, moving forward closes the screen.
        if (mViewPager.getCurrentItem() + 1 == mAdapter.getCount()) {
            finishAndTag();
        } else {
            // Marks the change as programmatic so onPageSelected does not tag it as a swipe.
            mNextPageAuto = true;
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            if (fromClick) {
                TagManager.ga().event(Category.UX, "Story")
                        .label("Clic_right_story")
                        .tag();
            }
        }
    }

    private void previousPage(boolean fromClick) {
        // Mirrors nextPage: a backward tap closes an ad only when the ad was entered going
        // backwards.
        if (mIsAdShowing && !mNextAfterAd) {
            hideNativeAds();
            return;
        }
        // On the first page, going back restarts the current story's timer from its full duration.
        if (mViewPager.getCurrentItem() == 0) {
            if (mCountDownTimerProgressBarStory != null) {
                mCountDownTimerProgressBarStory.cancel();
                mCountDownTimerProgressBarStory.start();
            }
        } else {
            mNextPageAuto = true;
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
            if (fromClick) {
                TagManager.ga().event(Category.UX, "Story")
                        .label("Clic_left_story")
                        .tag();
            }
        }
    }

    private void pause() {
        pause(false);
    }

    /**
     * Only sets the flag and stops media here; the story timer stops itself on its next tick,
     * saving the elapsed time in mCurrentOffset.
     */
    private void pause(boolean fromLongPress) {
        if (player != null)
            player.setPlayWhenReady(false);
        if (gifDrawable != null)
            gifDrawable.stop();
        isPaused = true;
        if (fromLongPress) {
            TagManager.ga().event(Category.UX, "Story")
                    .label("Pause_story")
                    .customDimens(47, mAdapter.getData(mViewPager.getCurrentItem()).text)
                    .customDimens(48, mAdapter.getData(mViewPager.getCurrentItem()).getStoryType())
                    .tag();
        }
    }

    public void resume() {
        isPaused = false;
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        if (gifDrawable != null)
            gifDrawable.start();
        // Restarts for what is left of the current media, then tags the screen again.
        if (mCountDownTimerProgressBarStory != null) {
            // Restarts for what is left of the current media's duration. Only
            // restarts if a story timer has ever been created.
            startCountDownProgressBarStory(mCurrentDuration - mCurrentOffset);
        }
        tag(mData.get(mViewPager.getCurrentItem()));
    }

    private void finishAndTag() {
        Story story = mAdapter.getData(mViewPager.getCurrentItem());
        TagManager.ga().event(Category.UX, "Story").label("Close_story")
                .customDimens(9, story.entity != null ? story.entity.getName() : "")
                .customDimens(47, story.text)
                .customDimens(48, story.getStoryType())
                .tag();

        // The shared-element return transition is used only while the pager is idle; mid-scroll it
        // closes with a plain finish.
        if (mState == ViewPager.SCROLL_STATE_IDLE) {
            supportFinishAfterTransition();
        } else {
            finish();
        }
    }

    private void showNativeAds() {
        // Resets the counter even when no ad is loaded, so counting starts over either way.
        mCounterStoriesShowed = 0;
        if (mIsAdLoaded) {
            mIsAdShowing = true;
            mBlackBackground.setVisibility(View.VISIBLE);
            mReadArticles.setVisibility(View.GONE);
            mTimeLineContainer.setVisibility(View.INVISIBLE);
            mEntityPicto.setVisibility(View.INVISIBLE);
            mShareIcon.setVisibility(View.GONE);
            mCloseIcon.setVisibility(View.GONE);
            mEntityName.setText(getString(R.string.sponso_title));
            // Bar maximum and timer both use milliseconds, so the bar is full when the ad timer
            // ends.
            mProgressBarNativeAdsStories.setMax((int) AD_IMAGE_DURATION);
            startCountDownAds(AD_IMAGE_DURATION);
            mProgressBarNativeAdsStories.setVisibility(View.VISIBLE);
            mFrameLayoutNativeAds.setVisibility(View.VISIBLE);
            HAS_SEEN_AD = true;
            TagManager.ga().screen("Ad_Story").tag();
            BatchUtil.INSTANCE.tagScreen("Ad_Story");
        }
    }

    private void hideNativeAds() {
        mIsAdShowing = false;
        mBlackBackground.setVisibility(View.GONE);
        mTimeLineContainer.setVisibility(View.VISIBLE);
        mEntityPicto.setVisibility(View.VISIBLE);
        mShareIcon.setVisibility(View.VISIBLE);
        mCloseIcon.setVisibility(View.VISIBLE);
        mProgressBarNativeAdsStories.setVisibility(View.GONE);
        mBlackBackground.setVisibility(View.GONE);
        // Stops the ad timer and restarts the story timer from its full duration. A new ad is then
        // requested so one can be ready for the next slot.
        mCountDownTimerAds.cancel();
        mCountDownTimerProgressBarStory.cancel();
        mCountDownTimerProgressBarStory.start();

        mCounterStoriesShowed = 0;
        mEntityName.setText(mStory.entity.getName());
        mFrameLayoutNativeAds.setVisibility(View.GONE);
        mNativeBannerContainer.close();
        requestNativeAd();
    }

    /**
     * Called on every page selection; returns true when an ad was shown or hidden. Example: with
     * the counter at 3 and an ad loaded, the ad is shown and records the swipe direction.
     * Otherwise a failed request is retried instead of counting the page. A showing ad is hidden
     * by the page change.
     */
    private boolean handleAdsWhenChangingPage(boolean nextPageAuto) {
        if (mCounterStoriesShowed >= NUMBER_STORY_BETWEEN_ADS && mIsAdLoaded) {
            showNativeAds();
            mNextAfterAd = nextPageAuto;
            return true;
        } else {
            if (mIsAdRequestFailed)
                requestNativeAd();
            else
                mCounterStoriesShowed++;
            if (mIsAdShowing) {
                mNextAfterAd = nextPageAuto;
                hideNativeAds();
                return true;
            }
        }
        return false;
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(final int state) {
            // Kept so finishAndTag knows whether a swipe is in progress.
            mState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // Ignores selections fired while the activity is closing.
            if (isFinishing())
                return;

            // Direction relative to the previous selection; it drives the ad logic and is stored
            // in mNextAfterAd.
            boolean nextPageAuto = position > mCurrentItemPosition;
            handleAdsWhenChangingPage(nextPageAuto);

            // Pages not yet instantiated are skipped; initPager posts a selection so the first
            // page is handled after layout.
            if (pageMap.get(position) instanceof StoriesView) {
                StoriesView view = (StoriesView) pageMap.get(position);

                // Clears the pause offset and the previous media before the new story's media
                // starts.
                mCurrentOffset = 0;
                releaseVideo(view);
                releaseGif();

                // Also sets lastStorySelectedId, which getCurrentView and the transition callback
                // use.
                sendBroadcast(position, view);

                mStory = mData.get(position);
                // Only the first media of a story is played.
                Media media = mStory.getMedias().get(0);
                Entity entity = mStory.entity;


                // The old story timer is cancelled before playMedia starts a new one.
                if (mCountDownTimerProgressBarStory != null) {
                    mCountDownTimerProgressBarStory.cancel();
                }

                playMedia(position, view, media);
                showEntityInfo(mStory);
                // Runs before mCurrentItemPosition is updated below, since the group logic
                // compares against the previous position.
                getTimeLineSizeFromPosition(position);
                handleTimeLine();
                // Records the story id as seen in user preferences.
                UserPreferences.addStoryId(getBaseContext(), mStory.getId());

                tag(mStory);
                // The read-article button shows only when the story links an article with a
                // non-zero id.
                if (mStory.articleStories != null && mStory.articleStories.id != 0) {
                    mReadArticles.setVisibility(View.VISIBLE);
                    mReadArticles.setOnClickListener(v -> {
                        ArticleActivity.openMe(StoriesActivity.this, mStory.articleStories.id, "Story");
                        TagManager.ga().event(Category.UX, "Story").label("Open_Article_Story")
                                .customDimens(9, String.valueOf(entity.getId()))
                                .customDimens(47, ((NewsBase) mStory).title)
                                .customDimens(48, mStory.getStoryType())
                                .tag();
                    });
                } else {
                    mReadArticles.setVisibility(View.GONE);
                }


                // Only swipes reach this point (taps and timers set mNextPageAuto); the direction
                // comes from the previous position.
                if (!mNextPageAuto) {
                    if (mCurrentItemPosition < position) {
                        TagManager.ga().event(Category.UX, "Story")
                                .label("Swipe_right_story")
                                .tag();
                    } else {
                        TagManager.ga().event(Category.UX, "Story").label("Swipe_left_story")
                                .tag();
                    }
                }

                mNextPageAuto = false;

                mCurrentItemPosition = position;
            }
        }
    };

    /**
     * Uses a shared-element transition from thumbView when one is given, otherwise basic options;
     * the list is copied into an ArrayList for the bundle.
     */
    public static void openMe(Activity activity, List<Story> datas, long index, String source, ImageView thumbView) {
        Intent intent = new Intent(activity, StoriesActivity.class);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeBasic();
        if (thumbView != null)
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, thumbView, ViewCompat.getTransitionName(thumbView));
        new BundleManager().attachId(index).attachStoryList(new ArrayList<>(datas)).attachSource(source).into(intent);
        activity.startActivity(intent, options.toBundle());
        activity.overridePendingTransition(R.anim.zoom_in, R.anim.fade_out);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The threshold is a quarter of the screen height. Example: a 1920 px screen closes on a
        // vertical fling of more than 480 px.
        int screenThird = ScreenUtil.getScreenHeight(getBaseContext()) / 4;
        if (Math.abs(e1.getY() - e2.getY()) > screenThird) {
            finishAndTag();
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Pauses media and tags the pause.
        pause(true);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Uses the confirmed single tap, which fires only when no second tap follows; the left
        // half goes back, the right half goes forward.
        if (e.getX() < mViewPager.getWidth() * 0.5) {
            previousPage(true);
        } else {
            nextPage(true);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }

    public void requestNativeAd() {
        // Without a container, or for premium users, no request is made and the request is marked
        // failed. handleAdsWhenChangingPage then keeps retrying on each page change instead of
        // counting stories.
        if (mNativeBannerContainer != null && !PremiumManager.isPremium(this)) {
            // Asks for a 300x250 or 300x600 banner with story position targeting and the app
            // version target.
            EasyDfpBannerArgs dfpBannerArgs = new EasyDfpBannerArgs(this, getString(R.string.dfp_ad_unit_story_native), new AdManagerAdRequest.Builder(), false, new AdSize[]{new AdSize(300, 250), new AdSize(300, 600)})
                    .withCriteo()
                    .prebidAdapter(new EasyPrebidAdapter(getString(R.string.prebid_request_id_story_rectangle)));

            dfpBannerArgs.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_story));
            AdHelper.INSTANCE.addAppVersionTarget(dfpBannerArgs);

            mNativeBannerContainer.loadBanners(new EasyBannerListener() {
                @Override
                public void onBannerLoaded(View view) {
                    mIsAdLoaded = true;
                    mIsAdRequestFailed = false;
                    // For ad manager views, a video ad hides itself when its video ends.
                    if (view instanceof AdManagerAdView)
                        ((AdManagerAdView) view).getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                            @Override
                            public void onVideoEnd() {
                                hideNativeAds();
                            }
                        });
                }

                @Override
                public void onNoBannerToLoad(View view) {
                    mIsAdLoaded = false;
                    mIsAdRequestFailed = true;
                }

                @Override
                public void onBannerError(View view, Throwable error) {
                    mIsAdLoaded = false;
                    mIsAdRequestFailed = true;
                }

                @Override
                public void onBannerClicked(View view) {
                    TagManager.ga().event(Category.CRM, "Clic_Pub").customDimens(53, "Story").label("Clic_Pub").tag();
                }

                @Override
                public void onBannerEvent(View view, String eventName, String eventValue) {
                    AppUtil.openAppEventDeeplink(StoriesActivity.this, eventName, eventValue);
                }
            }, dfpBannerArgs);
        } else {
            mIsAdLoaded = false;
            mIsAdRequestFailed = true;
        }
    }

    private void startCountDownAds(final long duration) {
        // Ad progress in milliseconds, ticking every 50 ms; at the end the ad is hidden unless
        // hasNativeVideoContent is set.
        mCountDownTimerAds = new CountDownTimer(duration, 50L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long progress = duration - millisUntilFinished;
                mProgressBarNativeAdsStories.setProgress((int) progress);
            }

            @Override
            public void onFinish() {
                if (!hasNativeVideoContent)
                    hideNativeAds();
            }
        };
        mCountDownTimerAds.start();
    }

    /**
     * Broadcasts the newly selected story id and position
     */
    private void sendBroadcast(int position, StoriesView view) {
        // Reads the story id tag that instantiateItem set on the page.
        lastStorySelectedId = (long) view.getTag(R.id.stories_pager_id_item);
        Intent intent = new Intent(BROADCAST_STORIES_PAGE_CHANGED);
        intent.putExtra("2131428509", lastStorySelectedId);
        intent.putExtra("position", position);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Pauses playback when a share broadcast arrives; registered only between onResume and
     * onPause.
     */
    private final BroadcastReceiver mShareIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pause();
        }
    };


    @Override
    public void onShare(EasyShareEvent event) {
        // Tags a share only when the event carries infos.
        if (event.getInfos() != null) {
            Story story = mAdapter.getData(mViewPager.getCurrentItem());
            TagManager.ga().event(Category.UX, "Story").label("Share_story")
                    .customDimens(9, story.entity != null ? story.entity.getName() : "")
                    .customDimens(47, story.text)
                    .customDimens(48, story.getStoryType())
                    .tag();
        }
    }

    /**
     * Maps the first shared-element name to the image view of the current page, when
     * getCurrentView finds one.
     */
    private final SharedElementCallback mEnterTransitionCallback = new SharedElementCallback() {
        @SuppressLint("NewApi")
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            View itemView = null;
            if (mViewPager.getChildCount() > 0)
                itemView = mAdapter.getCurrentView(mViewPager);
            if (itemView != null) {
                View transView = itemView.findViewById(R.id.image);
                sharedElements.put(names.get(0), transView);
            }
        }
    };
}
