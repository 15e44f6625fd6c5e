/*
 * Shows one news article inside ArticleActivity. It fetches the article by the id in its
 * arguments, then fills the title, tag, author, date, audience and sponsor views. The body blocks
 * go to a BodyView, which reports back through onBlocksLoaded. When a next-article id was passed,
 * a second fetch fills the floating rebound view; its bottom margin follows the app bar offset,
 * and it expands while the user scrolls up. Work tied to the page being on screen (analytics
 * screen tags, the header banner, the block native ad, app indexing and the launcher shortcut) is
 * driven by setUserVisibleHint, and is deferred through waitingForNewsToGetReached when the page
 * turns visible before the article arrives. Scrolling also pins and shrinks the body's slideshow
 * player and loads the block ad once the reader is far enough down.
 */
package com.gardenor.puresocle.fragments.article;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.appindex.Action;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galrerel.compass.tracker.CompassTracking;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.firebase.FABuilder;
import com.gardenor.analytics.ga.Category;
import com.gardenor.analytics.ga.GABuilder;
import com.gardenor.core.ads.google.dfp.adapters.EasyDfpBannerAdapter;
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.interfaces.EasyBannerListener;
import com.gardenor.core.ads.views.EasyBannerContainer;
import com.gardenor.core.appindexing.EasyAppIndexingManager;
import com.gardenor.core.share.managers.EasySharerManager;
import com.gardenor.core.share.models.EasyShareEvent;
import com.gardenor.core.share.views.EasySharerDialog;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.activities.picture.SlideShowActivity;
import com.gardenor.puresocle.data.article.CacheArticlesRead;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.delegate.ScrollViewTaggerPositionDelegate;
import com.gardenor.puresocle.fragments.article.interfaces.ArticleGetterInterface;
import com.gardenor.puresocle.fragments.article.interfaces.BlocksInterface;
import com.gardenor.puresocle.fragments.base.BaseFragment;
import com.gardenor.puresocle.fragments.listings.news.NewsListVerticalLayoutFragment;
import com.gardenor.puresocle.glide.RoundedBitmapImageViewTarget;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.models.tagging.GA.GAScreen;
import com.gardenor.puresocle.performance.PerformanceTrace;
import com.gardenor.puresocle.utils.AppUtil;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.utils.DateUtils;
import com.gardenor.puresocle.utils.ErrorUtil;
import com.gardenor.puresocle.utils.LeakUtil;
import com.gardenor.puresocle.utils.ThemeManager;
import com.gardenor.puresocle.views.article.ArticleAudienceView;
import com.gardenor.puresocle.views.diaporama.InlineSlideshowView;
import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresocle.views.viewholder.entity.EntityViewHolder;
import com.gardenor.puresocle.widget.composable.FloatingReboundContent;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.NewsBlock;
import com.gardenor.puresoclesdk.model.object.Tag;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.util.application.ShortcutsUtil;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.colors.ColorUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements BlocksInterface so the BodyView can report rendered blocks, OnShareListener to tag
 * share events, and ArticleGetterInterface so other views can read the loaded news and slideshow
 * medias.
 */
public class ArticleFragment extends BaseFragment implements BlocksInterface, EasySharerManager.OnShareListener, ArticleGetterInterface {

    private static final String TAG = ArticleFragment.class.getSimpleName();
    /**
     * Header banner listener shared by every instance; being static it references no fragment. On
     * load or error it appends the ad response info, prefixed with the class name, to
     * BodyView.LoadingException's ad info.
     */
    private static EasyBannerListener bannerListener = new EasyBannerListener() {
        @Override
        public void onBannerLoaded(View view) {
            AdManagerAdView adManagerAdView = (AdManagerAdView) view;
            BodyView.LoadingException.addAdInfo("ArticleFragment : "+adManagerAdView.getResponseInfo().toString());
            adManagerAdView.getResponseInfo().toString();
        }

        @Override
        public void onBannerError(View view, Throwable e) {
            BodyView.LoadingException.addAdInfo("ArticleFragment : "+((AdManagerAdView) view).getResponseInfo());
        }

        @Override
        public void onBannerEvent(View view, String eventName, String eventData) {
            // App events sent by the creative are routed to the app's deeplink handler with the
            // banner view's context.
            AppUtil.openAppEventDeeplink(view.getContext(), eventName, eventData);
        }

        @Override
        public void onBannerClicked(View view) {

        }

        @Override
        public void onNoBannerToLoad(View view) {

        }
    };

    /**
     * Loaded article; null until NewsSubscriber.onNext runs, so menu, tagging and ad paths check
     * it before use.
     */
    private News mNews;
    /**
     * Next article fetched by ReboundsSubscriber, kept so its impression can be tagged when the
     * page later becomes visible.
     */
    private News mNextNews;
    private ViewGroup mAdditionalLayoutContainer;

    private ViewGroup mArticleContainer;

    private View mErrorView;
    private View mEntity;
    private TextView mTitleView;
    private ViewGroup mBlocksContainer;
    private ViewGroup mSocialContainer;
    private FirebaseCrashlytics mCrashlytics;
    private ScrollViewTaggerPositionDelegate mScrollViewTaggerDelegate;
    private NestedScrollView mScrollView;
    private BodyView bodyLayout;
    private View mAuthorCell;
    private LinearLayout mAuthorText;
    private ImageView mAuthorImageView;
    private TextView mAuthorLastNameView;
    private TextView mAuthorFirstNameView;
    private ImageView mSponsoLogo;
    private FrameLayout bannerContainer;
    /**
     * Set when the page turned visible before the article arrived; onNext then replays the
     * visible-page work and clears it.
     */
    private boolean waitingForNewsToGetReached = false;
    /**
     * Becomes true once the page has been shown with its article; only then does onDestroyView
     * send the scroll-depth tags.
     */
    private boolean tagScrollEvent = false;
    private String mSource;
    /**
     * Secondary id from the arguments; 0 means no next article.
     */
    private long mNextNewsId;
    /**
     * Last value passed to setUserVisibleHint; gates tagging, app indexing, rebound impressions
     * and ad loading.
     */
    private boolean mVisible;
    private EasyBannerContainer mBlockBannerContainer;

    private TextView mDateTagTextView;
    private TextView mTagTextView;

    private ArticleAudienceView mAudienceView;

    private final String VIEW_TAG_LINKED_ARTICLES = "linked_articles";
    /**
     * Set by the first visible-page load; until then loadNativeAndInreadWhenArticlesLinksVisible
     * skips the block native ad.
     */
    private boolean canLoadInlinePub = false;
    private String lastAutoSwitch = "";
    private boolean needBar = false;
    CompassTracking tracker = CompassTracking.Companion.getInstance();
    /**
     * Floating compose view for the next article, filled by ReboundsSubscriber and repositioned by
     * mAppBarPositionListener.
     */
    private ComposeView mReboundView;
    /**
     * Cached action bar height in pixels; 0 means not read yet.
     */
    int mActionBarSize = 0;


    /**
     * Sets the rebound view's bottom margin to the action bar size plus verticalOffset.
     * AppBarLayout reports 0 when expanded and negative offsets while collapsing, so with a 168px
     * action bar and an offset of -60 the margin becomes 108px.
     */
    AppBarLayout.OnOffsetChangedListener mAppBarPositionListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
            // Offset the reboundView
            final int actionBarSize = getActionBarSize();
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mReboundView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, actionBarSize + verticalOffset);
            mReboundView.setLayoutParams(layoutParams);
        }
    };
    /**
     * Set once the rebound view has content; tagReboundsImpression does nothing before that.
     */
    boolean reboundsInitiated;
    /**
     * Guards the block native ad so loadAdverstisingIfVisible loads it at most once per fragment
     * instance.
     */
    private boolean hasBannerContainerloaded = false;
    // True while the user scrolls up, expands the rebounds
    MutableLiveData<Boolean> expandRebounds = new MutableLiveData<>();

    /**
     * Reads android.R.attr.actionBarSize from the theme on first use and caches it. If the theme
     * resolves it to 0, the lookup repeats on each call. Needs an attached context.
     */
    private int getActionBarSize() {
        if (mActionBarSize == 0) {
            final TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(
                    new int[] { android.R.attr.actionBarSize });
            mActionBarSize = (int) styledAttributes.getDimension(0, 0);
            // The TypedArray must be recycled once the dimension has been read.
            styledAttributes.recycle();
        }
        return mActionBarSize;
    }

    /**
     * Stores the article id, source, next-article id (0 for none) and the list category position
     * in the arguments. ReboundsSubscriber later passes the position to the rebound content.
     */
    public static Fragment getInstance(long newsId, String source, long nextNewsId, int listCategoryPosition) {
        Fragment fragment = new ArticleFragment();
        new BundleManager()
                .attachId(newsId)
                .attachSource(source)
                .attachSecondaryId(nextNewsId)
                .attachInt(listCategoryPosition)
                .into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crashlytics instance used for error reports and for the article keys set by
        // logCrashlytics.
        mCrashlytics = FirebaseCrashlytics.getInstance();
        // Enables the share menu built in onCreateOptionsMenu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View layout = view.findViewById(R.id.container);

        mScrollView = view.findViewById(R.id.scrollView);
        // The delegate watches this scroll view so onDestroyView can send the article's
        // scroll-depth tags.
        mScrollViewTaggerDelegate = new ScrollViewTaggerPositionDelegate(mScrollView);


        mAdditionalLayoutContainer = layout.findViewById(R.id.additional_layout_container);
        mEntity = layout.findViewById(R.id.entity);
        mAuthorCell = layout.findViewById(R.id.author_cell);
        mAuthorText = layout.findViewById(R.id.author_name_text);
        mAuthorImageView = layout.findViewById(R.id.author_image);
        mAuthorFirstNameView = layout.findViewById(R.id.author_first_name);
        mAuthorLastNameView = layout.findViewById(R.id.author_last_name);
        mSocialContainer = layout.findViewById(R.id.social_container);
        mBlocksContainer = layout.findViewById(R.id.blocks_container);
        mTitleView = layout.findViewById(R.id.title);
        mSponsoLogo = layout.findViewById(R.id.sponso_logo);
        bannerContainer = view.findViewById(R.id.banner_container);
        // Source and next id come from the arguments written by getInstance.
        mSource = new BundleManager().from(this).extractSource();
        mNextNewsId = new BundleManager().from(this).extractSecondaryId();
        mBlockBannerContainer = layout.findViewById(R.id.block_banner);

        mDateTagTextView = layout.findViewById(R.id.dateTag);
        mTagTextView = layout.findViewById(R.id.tag);

        mAudienceView = layout.findViewById(R.id.audience);

        // Starts the article and next-article fetches. The views above must be bound first because
        // the subscribers write into them.
        request();
        // Only the first article's source is kept, when it has one. Later fragments leave a
        // non-empty value untouched.
        if (ImageFragment.previousSource.isEmpty() && mSource != null) {
            ImageFragment.previousSource = mSource;
        }
        // The scroll listener installed here pins the player, loads the block ad lazily and drives
        // rebound expansion. It is installed only when the legacy player is not forced.
        if (!getResources().getBoolean(R.bool.force_legacy_player)) {
            checkScrollingPlayer();
        }

        mReboundView = view.findViewById(R.id.floating_action_rebounds);

        ((ArticleActivity)getActivity()).getEasyAppBarLayout().addOnOffsetChangedListener(mAppBarPositionListener);
    }

    /**
     * Loads the block native ad if the scroll position already passes the threshold, then asks the
     * body to load its own ads.
     */
    private void loadNativeAndInreadWhenArticlesLinksVisible() {
        if (canLoadInlinePub) loadAdverstisingIfVisible();
        if (bodyLayout != null) {
            bodyLayout.loadAds();
        }
    }

    /**
     * Loads the block native ad once the reader has scrolled far enough. Returns true only on the
     * call that triggers the load.
     */
    private boolean loadAdverstisingIfVisible() {
        if (!hasBannerContainerloaded && mAdditionalLayoutContainer != null) {
            Rect scrollBounds = new Rect();
            mScrollView.getDrawingRect(scrollBounds);

            // The threshold is a third of the additional container's top, using integer division.
            // With that top at 3000 the limit is 1000, so with a blocks container top of 200,
            // scrollY must exceed 800.
            if (mScrollView.getScrollY() + mBlocksContainer.getTop() > (2 * mAdditionalLayoutContainer.getTop()) / 6) {
                loadNativeAd();
                hasBannerContainerloaded = true;
                return true;
            }
        }

        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // No share menu is built while the error layout is shown.
        if (mErrorView == null) {
            inflater.inflate(R.menu.share, menu);

            // Equivalent to !applyConfigOnlyHome || mNews != null. When the flag is set, the
            // toolbar is themed only after the article has loaded.
            if (!getResources().getBoolean(R.bool.apply_config_only_home) || (getResources().getBoolean(
                    R.bool.apply_config_only_home) && mNews != null))
                ThemeManager.apply(getActivity(), ((ArticleActivity) getActivity()).getEasyToolbar(),
                        ConfigManager.getInstance().getTagTheme(mNews));
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Shares the title and URL through the share dialog. The share item stays hidden until
        // mNews is loaded, see onPrepareOptionsMenu.
        if (item.getItemId() == R.id.share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, ((NewsBase) mNews).title);
            shareIntent.putExtra(Intent.EXTRA_TEXT, mNews.url);
            shareIntent.setType("text/plain");
            EasySharerDialog.Builder.with(getChildFragmentManager(), shareIntent).show();
            return true;
        } else if (item.getItemId() == R.id.police_size) {
            ((ArticleActivity) getActivity()).displayPoliceSizeChooser();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        final MenuItem shareItem = menu.findItem(R.id.share);
        // Visible only with a loaded article and no error layout; onNext and onError invalidate
        // the menu to refresh this.
        if (shareItem != null) shareItem.setVisible(mNews != null && mErrorView == null);
    }

    @Override
    protected View getProgressView() {
        // Progress and main views are looked up on each call and are null once the fragment view
        // is gone.
        return getView() != null ? getView().findViewById(R.id.progress_bar) : null;
    }

    @Override
    protected View getMainView() {
        return getView() != null ? getView().findViewById(R.id.scrollView) : null;
    }

    private void request() {
        // Shows progress until NewsSubscriber hides it on success or error. The error layout's
        // retry button also calls this.
        showProgress();

        /* Get the related news */
        long newsId = new BundleManager().from(this).extractId();

        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.id = newsId;

        // A fresh subscriber per call, stored in the field that onDestroy unsubscribes.
        mNewsSubscriber = new NewsSubscriber();
        ObservableCache.get().getNews(params).subscribe(mNewsSubscriber);

        /* If a secondary id exists, perform a request to show the next news info in next's rebounds */
        long nextNewsId = new BundleManager().from(this).extractSecondaryId();
        // 0 means no next article was passed. The rebound result is delivered on the main thread
        // because ReboundsSubscriber touches views.
        if (nextNewsId != 0) {
            PureSocleApiRequestParams nextParams = new PureSocleApiRequestParams();
            nextParams.id = nextNewsId;
            mReboundsSubscriber = new ReboundsSubscriber();
            ObservableCache.get().getNews(nextParams)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mReboundsSubscriber);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the body views built in onNext.
        if (bodyLayout != null) bodyLayout.destroyView();
        if (mScrollViewTaggerDelegate != null) {
            // Scroll-depth tags are sent only if the page was shown with its article.
            if(tagScrollEvent) {
                mScrollViewTaggerDelegate.tagGa360(mNews);
                mScrollViewTaggerDelegate.tagGa4(mNews);
            }
            mScrollViewTaggerDelegate.onDestroy();
        }
        // Detaches the offset listener added in onViewCreated, so it stops updating the rebound
        // view of a destroyed layout.
        if(getActivity() != null && ((ArticleActivity)getActivity()).getEasyAppBarLayout() != null) ((ArticleActivity)getActivity()).getEasyAppBarLayout().removeOnOffsetChangedListener(mAppBarPositionListener);

        LeakUtil.destroy((ViewGroup)getView());
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bodyLayout != null) bodyLayout.destroyView();
        if (bannerContainer != null) {
            // Destroys each Ad Manager view in the header banner container before removing them
            // all.
            for (int i = 0; i < bannerContainer.getChildCount(); i++) {
                if (bannerContainer.getChildAt(i) instanceof AdManagerAdView) {
                    AdManagerAdView adView = (AdManagerAdView) bannerContainer.getChildAt(i);
                    adView.destroy();
                }
            }
            bannerContainer.removeAllViews();
        }
        // Releases the block native ad container.
        if (mBlockBannerContainer != null) mBlockBannerContainer.onDestroy();
        // Removes the scroll listener installed by checkScrollingPlayer.
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);

        // Stops the article request so NewsSubscriber callbacks do not run after destroy.
        if (mNewsSubscriber != null) {
            mNewsSubscriber.unsubscribe();
        }
        // Stops the page tracking fed by tag().
        tracker.stopTracking();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same receiver is registered for both actions; the single unregisterReceiver call in
        // onStop removes both registrations.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter("font_size_change"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter("page_changed"));
        // Re-applies the title color on each start, for the case where the article was already
        // loaded.
        applyTheme();
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onShare(EasyShareEvent event) {

        // A share is tagged in both analytics systems, with an empty From in GA360 and
        // Article_inRead in GA4.
        attachCustomDimGa360(
                TagManager.ga().event(Category.UX, "Share")
                        .label("Share"),
                mNews,
                "")
                .tag();
        attachCustomDimGa4(
                TagManager
                        .fa()
                        .event("Share"), mNews, "Article_inRead")
                .tag();

    }

    @Override
    public News getNews() {
        return mNews;
    }

    @Override
    public ArrayList<Media> getMedias(int viewPagerId) {
        // Returns the medias of the inline slideshow adapter behind the given ViewPager id. A
        // detached fragment, a missing view or another adapter type all yield null.
        if (isAdded()) {
            try {
                return ((InlineSlideshowView.SlideShowPagerAdapter)((ViewPager) getView().findViewById(viewPagerId)).getAdapter()).getMedias();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Handles the next-article fetch. Errors are ignored, so in that case the rebound view is
     * never filled.
     */
    private class ReboundsSubscriber extends Subscriber<News> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(News news) {
            try{
                mNextNews = news;
                // The composition is disposed when the view tree's lifecycle is destroyed, which
                // ties it to the fragment view.
                mReboundView.setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE
                );

                // Passes the next article, the list category position from the arguments, and the
                // expandRebounds LiveData that the scroll listener updates.
                FloatingReboundContent.INSTANCE.setContent(
                        mReboundView,
                        mNextNews,
                        new BundleManager().from(ArticleFragment.this).extractInt(),
                        expandRebounds);
                // Adds 78dp of bottom padding once rebounds are shown, for example 234px at
                // density 3.
                mAdditionalLayoutContainer.setPadding(0,0,0, (int) (78 * Resources.getSystem().getDisplayMetrics().density));

                reboundsInitiated = true;
                // If the page is already visible, the impression is tagged now; otherwise
                // setUserVisibleHint tags it later from mNextNews.
                if (mVisible) {
                    tagReboundsImpression(mNextNews);
                }
            }catch (Exception e){
                // Any failure while building the rebound view is reported and otherwise ignored.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Tags a Next_News screen in both analytics systems with the next article's dimensions and
     * From set to Article.
     */
    private void tagReboundsImpression(News pNextNews) {
        if(reboundsInitiated){
            GABuilder builderGa360;
            FABuilder builderGa4;
            builderGa4 = TagManager.fa().screenBuilder("Next_News", null);
            builderGa360 = TagManager.ga().screen("Next_News");
            attachCustomDimGa4(builderGa4, pNextNews, "Article").tag();
            attachCustomDimGa360(builderGa360, pNextNews, "Article").tag();
        }
    }

    /**
     * Shared buffer for getLocationOnScreen. Each call overwrites it, so the y value is copied out
     * right after.
     */
    int[] location = new int[2];

    /**
     * Sticky player state: the player shrinks and stays visible while scrolling, until closed.
     */
    boolean hasinit = false;
    /**
     * Last applied player scale. It starts at 0, so the first sticky pass always lays the player
     * out.
     */
    float oldScale = 0;
    /**
     * Cleared by the close button, which stops the player from following the scroll.
     */
    boolean doSticky = true;

    /**
     * Each scroll step repositions the player, checks the lazy block-ad threshold and publishes
     * whether the user is scrolling up.
     */
    private void checkScrollingPlayer() {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                adjustPlayer();
                loadAdverstisingIfVisible();
                // True when scrollY decreased, for example from 500 to 480.
                expandRebounds.setValue((scrollY - oldScrollY) < 0);
            }
        });
    }

    /**
     * Does nothing until the body has a slideshow preview with a player view and the fragment has
     * a view.
     */
    private void adjustPlayer() {
        if (bodyLayout != null && bodyLayout.diaporamaPreviewView != null) {
            View diaporamaPlayer = bodyLayout.diaporamaPreviewView.getPlayerView();
            View diaporamaTitle = bodyLayout.diaporamaPreviewView.getTitleView();

            if (diaporamaPlayer != null && getView() != null) {

                /**
                 * Initialisation of the listener on the close button
                 */
                if (!hasinit) {
                    // Installed once, guarded by hasinit. Closing restores the player to its
                    // parent's full size at y 0, collapses the title to nothing and turns sticky
                    // mode off. It also removes the scroll listener, which ends scroll-driven
                    // block-ad loading and rebound expansion.
                    diaporamaTitle.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int width = ((View) diaporamaPlayer.getParent()).getWidth();
                            int height = ((View) diaporamaPlayer.getParent()).getHeight();

                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) diaporamaPlayer.getLayoutParams();
                            params.width = width;
                            params.height = height;
                            diaporamaPlayer.setLayoutParams(params);
                            ((View) diaporamaPlayer.getParent()).setY(0);


                            params = (FrameLayout.LayoutParams) diaporamaTitle.getLayoutParams();
                            params.width = 0;
                            params.height = 0;
                            params.leftMargin = 0;
                            diaporamaTitle.setLayoutParams(params);
                            doSticky = false;
                            mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);

                        }
                    });

                    hasinit = true;
                }

                // Pins the player container at the fragment's top and shrinks the player as the
                // preview scrolls past.
                if (doSticky) {

                    View viewToMove = getView();

                    viewToMove.getLocationOnScreen(location);
                    final int yViewToMoveOnScreen = location[1];

                    bodyLayout.diaporamaPreviewView.getLocationOnScreen(location);
                    final int yRelevantViewOnScreen = location[1];

                    // How far the preview has scrolled above the fragment's top; negative while
                    // the preview is still below it.
                    final float diff = -yRelevantViewOnScreen + yViewToMoveOnScreen;
                    final float max = 300f;
                    final float min = 0f;
                    final float maxDistance = 600;

                    // The scale is 1 minus the distance clamped to 0..300, divided by 600, so it
                    // ranges from 1 down to 0.5: 150px past gives 1 - 150/600 = 0.75. The
                    // container's y is not clamped at 300, so it keeps following the scroll after
                    // the scale stops shrinking.
                    final float diffMin = Math.max(Math.min(diff, max), min);
                    final float newScale = 1 - (diffMin / maxDistance);

                    ((View) diaporamaPlayer.getParent()).setY(Math.max(diff, min));


                    // Layout params change only when the scale changes, which avoids a relayout on
                    // every scroll event.
                    if (newScale != oldScale) {
                        oldScale = newScale;

                        // At scale 0.75 in a 1000x560 parent, the player becomes 750x420 and the
                        // title takes the remaining 250px beside it, with a left margin of 750.
                        int width = ((View) diaporamaPlayer.getParent()).getWidth();
                        int height = ((View) diaporamaPlayer.getParent()).getHeight();

                        int playerWidth = (int) (width * newScale);
                        int playerHeight = (int) (height * newScale);

                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) diaporamaPlayer.getLayoutParams();
                        params.width = playerWidth;
                        params.height = playerHeight;
                        diaporamaPlayer.setLayoutParams(params);


                        params = (FrameLayout.LayoutParams) diaporamaTitle.getLayoutParams();
                        params.width = width - playerWidth;
                        params.height = playerHeight;
                        params.leftMargin = playerWidth;
                        diaporamaTitle.setLayoutParams(params);

                    }
                }


            }
        }


    }

    /**
     * Only font_size_change acts here; page_changed broadcasts also reach this receiver but change
     * nothing.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("font_size_change")) {
                if (bodyLayout != null) {
                    bodyLayout.updateFontSize(context);
                }
            }

        }
    };

    /**
     * Shows the formatted publish date only when the article has a body. The date is read from the
     * field mNews, which onNext has already set to this same news. Only the text of the new DATE
     * block is used.
     */
    private void addDate(News mNews) {
        if (!IterUtil.isEmpty(mNews.getBody())) {
            NewsBlock newsBlock = new NewsBlock();
            newsBlock.setType(NewsBlock.Type.DATE);
            newsBlock.setText(DateUtils.msToFormattedDate(this.mNews.getDate(), "dd MMMM yyyy '-' HH'h'mm"));
            mDateTagTextView.setVisibility(View.VISIBLE);
            mDateTagTextView.setText(newsBlock.getText());
        }
    }

    private void showTagIfNeeded(News news) {
        String name = ConfigManager.getInstance().getRelevantTagName(news);
        // The tag label needs both the display flag resource and a non-empty relevant tag name;
        // otherwise it is hidden.
        if (getContext().getResources().getBoolean(R.bool.display_news_cell_date_tag) && !TextUtils.isEmpty(name)) {
            mTagTextView.setText(name);
            mTagTextView.setVisibility(View.VISIBLE);
        } else {
            mTagTextView.setVisibility(View.GONE);
        }
    }

    private void showAuthorSectionIfNeeded(News news) {
        // Hidden first, so an article without an author last name shows no author cell.
        mAuthorCell.setVisibility(View.GONE);
        if (news.getAuthor() != null && !TextUtils.isEmpty(news.getAuthor().getLastname())) {
            mAuthorCell.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(news.getAuthor().getPicture())) {

                // Loads the author picture as a rounded bitmap. Without a picture, any earlier
                // load into the image view is cleared.
                Glide.with(getContext()).asBitmap().load(new ResizableImage(news.getAuthor().getPicture(), 1)).into(new RoundedBitmapImageViewTarget(mAuthorImageView));

            } else {
                Glide.with(mAuthorImageView).clear(mAuthorImageView);
            }
            // Names are set only when present; a missing first name leaves the view's current
            // text.
            if (news.getAuthor().getFirstname() != null) {
                mAuthorFirstNameView.setText(news.getAuthor().getFirstname());
            }
            if (news.getAuthor().getLastname() != null) {
                mAuthorLastNameView.setText(news.getAuthor().getLastname());
            }
        }
    }

    private void showAudienceSectionIfNeeded(News news) {
        // The audience view is only ever made visible here, never hidden.
        if (news.getAudience() != null) {
            mAudienceView.setVisibility(View.VISIBLE);
            mAudienceView.setAudience(news.getAudience());
        }

    }

    private void showSponsoLogo() {
        if (mNews.isSponsor) mSponsoLogo.setVisibility(View.VISIBLE);
        else mSponsoLogo.setVisibility(View.GONE);
    }

    /**
     * Opens the slideshow at most once when the activity was launched with arg_launch_diaporama.
     */
    private void openDiaporamaFromDeepLinkIfNeeded(List<NewsBlock> blocks) {
        if (isAdded() && getActivity() != null) {
            if (getActivity().getIntent().getBooleanExtra("arg_launch_diaporama", false)) {
                // The flag is reset on the activity intent, so other article fragments or later
                // passes do not reopen the slideshow.
                getActivity().getIntent().putExtra("arg_launch_diaporama", false);
                for (NewsBlock block : blocks) {
                    // Uses the first MEDIAS block whose first media is not a video embed. The
                    // slideshow starts at index 0 and is tagged as coming from a notification.
                    if (block.getType() == NewsBlock.Type.MEDIAS && !IterUtil.isEmpty(block.getMedias()) && !block.getMedias().get(0).isVideoEmbed()) {
                        SlideShowActivity.openMe(getActivity(), block.getMedias(), 0, "Article", mNews, GAScreen.PHOTO_FROM_ENUM.Notification.name());
                        break;
                    }
                }
            }
        }
    }

    private void setTitle(String title) {
        mTitleView.setText(title);
    }

    //BlocksInterface
    @Override
    public void onBlocksLoaded() {
        // Called when the body has rendered its blocks; shows the entity cell and re-applies the
        // theme.
        loadLinkedElements();
    }

    /**
     * Builds a deep link URL for a {@link News}.
     */
    private Uri getDeeplink() {
        return new Uri.Builder().scheme("android-app").authority(getContext().getPackageName())
                .appendPath(getString(R.string.deeplink_scheme))
                .appendPath("article")
                .appendPath(Long.toString(mNews.getId()))
                .build();
    }

    /**
     * Get a Firebase App Indexing Action that corresponds to this fragment.
     */
    private Action getAppIndexingAction() {
        // Returns null when there is no article or URL, and callers then skip app indexing.
        if (mNews != null && !TextUtils.isEmpty(mNews.url)) {
            return EasyAppIndexingManager.get(getContext())
                    .buildActionView(
                            mNews.getTitle(),
                            getDeeplink(),
                            Uri.parse(mNews.url));
        } else {
            return null;
        }
    }


    /////////////////////////////////
    //        NewsSubscriber       //
    /////////////////////////////////

    private class NewsSubscriber extends Subscriber<News> {

        /**
         * Receives the article fetch: onNext fills the page, and onError replaces the body with a
         * retry layout.
         */
        @Override
        public void onCompleted() {
            // Nothing to be done here
        }

        @Override
        public void onError(Throwable e) {
            // Nothing is touched once the fragment is detached.
            if (!isAdded()) {
                return;
            }

            // Removes any earlier error layout, so retries never stack several.
            mBlocksContainer.removeView(mErrorView);

            // The retry button re-runs request, which also re-requests the next article when one
            // was passed.
            mErrorView = ErrorUtil.setupErrorLayout(getContext(), R.layout.view_error_vertical, ErrorUtil.getErrorType(e),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Force refresh
                            ArticleFragment.this.request();
                        }
                    });
            mBlocksContainer.addView(mErrorView);
            // With mErrorView now set, rebuilding the menu drops the share item.
            getActivity().invalidateOptionsMenu();
            hideProgress();

            mCrashlytics.recordException(e);
        }

        @Override
        public void onNext(News news) {
            // A successful retry removes the error layout and rebuilds the menu.
            if (mErrorView != null) {
                mBlocksContainer.removeView(mErrorView);
                mErrorView = null;
                getActivity().invalidateOptionsMenu();
            }

            // Progress is hidden even if the fragment is no longer added.
            hideProgress();

            if (isAdded()) {
                mNews = news;

                // The theme needs mNews, so it is applied right after storing it.
                applyTheme();

                // Indexing, screen tagging, read tracking and crash logging run here only when the
                // page is already visible; otherwise setUserVisibleHint does them.
                if (mVisible) {
                    Action mAction = getAppIndexingAction();
                    if (mAction != null) {
                        EasyAppIndexingManager
                                .get(getContext())
                                .start(mAction);
                    }
                    ArticleFragment.this.tag();
                    CacheArticlesRead.getInstance().addArticle(mNews.getId());
                    logCrashlytics();
                }

                setTitle(news.getTitle());
                showTagIfNeeded(news);
                showAuthorSectionIfNeeded(news);
                addDate(news);
                showAudienceSectionIfNeeded(news);

                // An article with body blocks gets a BodyView, which later calls onBlocksLoaded.
                // Without a body, linked elements load at once.
                if (!IterUtil.isEmpty(news.getBody())) {
                    openDiaporamaFromDeepLinkIfNeeded(news.getBody());
                    if (isAdded()) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        BundleManager bundleManager = new BundleManager().from(getActivity().getIntent());
                        // The BodyView receives the store token from the activity intent, the
                        // current visibility and the blocks container it is added to.
                        bodyLayout = new BodyView((AppCompatActivity) getActivity(), mNews, ArticleFragment.this, bundleManager.extractStoreToken(), mVisible, mBlocksContainer);
                        mBlocksContainer.addView(bodyLayout, layoutParams);
                    }
                } else {
                    loadLinkedElements();
                }
                showSponsoLogo();
                // Broadcasts related content for this article. It sends the people-related
                // articles with the entity name when present, otherwise the first tag's id and
                // name; the id is sent in every case.
                Intent intent = new Intent("article_related_news");
                intent.putExtra("id", news.getId());
                if (!IterUtil.isEmpty(news.getPeopleRelatedArticles())) {
                    intent.putParcelableArrayListExtra("list", news.getPeopleRelatedArticles());
                    intent.putExtra("name", news.getEntity() != null ? news.getEntity().getName() : null);
                } else if(!IterUtil.isEmpty(news.getTags())){
                    intent.putExtra("edito_id", news.getTags().get(0).getId());
                    intent.putExtra("name", news.getTags().get(0).getName());
                }
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

                // Replays the visible-page work that setUserVisibleHint deferred because the
                // article had not loaded yet.
                if (waitingForNewsToGetReached) {
                    updateTags();
                    loadBanner();
                    canLoadInlinePub = true;
                    loadNativeAndInreadWhenArticlesLinksVisible();
                    waitingForNewsToGetReached = false;
                    tagScrollEvent = true;
                    addDynamicAppShortcut();
                }
                // Rebuilds the menu so the share item and toolbar theme reflect the loaded
                // article.
                getActivity().supportInvalidateOptionsMenu();

                // Ends the NEWS performance trace once the article is filled in.
                PerformanceTrace.NEWS.stopTrace(trace -> Unit.INSTANCE);
            }


        }
    }

    /**
     * Replaced on each request() call; onDestroy unsubscribes the latest one.
     */
    private NewsSubscriber mNewsSubscriber = new NewsSubscriber();
    /**
     * Replaced in request() only when a next-article id exists.
     */
    private ReboundsSubscriber mReboundsSubscriber = new ReboundsSubscriber();

    /**
     * Adds a log line and the Id and Page custom keys, so crash reports show which article was
     * open.
     */
    private void logCrashlytics() {
        if (mNews != null) {
            mCrashlytics.log(getClass().getSimpleName() + " : " + mNews.getId() + " / " + mNews.getTitle());
            mCrashlytics.setCustomKey("Id", mNews.getId());
            mCrashlytics.setCustomKey("Page", getClass().getSimpleName());
        }
    }

    /**
     * Adds a launcher shortcut to this article with the URI <deeplink_scheme>://article/<id>.
     * Needs mNews to be loaded.
     */
    public void addDynamicAppShortcut() {
        // Without a context the whole try statement is skipped; failures are only printed.
        if(getContext()!= null)
        try {
            ShortcutsUtil.addDynamicShortcuts(getContext(),
                    new Uri.Builder().scheme(getString(R.string.deeplink_scheme))
                            .authority("article")
                            .path(String.valueOf(mNews.getId()))
                            .build(),
                    R.drawable.historique_article,
                    mNews.getTitle());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads body ads on resume only for the visible page.
        if (mVisible) {
            if (bodyLayout != null) {
                bodyLayout.loadAds();
            }
        }
    }

    /**
     * Central visibility switch. A visible page resumes its ads and runs the loading and tagging
     * work; a hidden page pauses its ads and closes the block ad.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Computed before mVisible is updated, so repeated calls with the same value skip the
        // indexing block below.
        boolean changed = mVisible != isVisibleToUser;
        mVisible = isVisibleToUser;

        if (mVisible) {
            if (bodyLayout != null) {
                bodyLayout.resume();
            }

            // Resumes the header banner ad views that were paused when the page was hidden.
            if (bannerContainer != null)
                for (int i = 0; i < bannerContainer.getChildCount(); i++) {
                    if (bannerContainer.getChildAt(i) instanceof AdManagerAdView) {
                        AdManagerAdView adView = (AdManagerAdView) bannerContainer.getChildAt(i);
                        adView.resume();
                    }
                }

            // Visible-page work needs the article; without it, the flag makes onNext run that work
            // later.
            if (mNews != null) {
                updateTags();

                loadBanner();
                canLoadInlinePub = true;
                loadNativeAndInreadWhenArticlesLinksVisible();
                tagScrollEvent = true;
                addDynamicAppShortcut();
            } else {
                waitingForNewsToGetReached = true;
            }
        } else {
            if (bodyLayout != null) {
                bodyLayout.pause();
            }
            if (bannerContainer != null)
                for (int i = 0; i < bannerContainer.getChildCount(); i++) {
                    if (bannerContainer.getChildAt(i) instanceof AdManagerAdView) {
                        AdManagerAdView adView = (AdManagerAdView) bannerContainer.getChildAt(i);
                        adView.pause();
                    }
                }
            // Closes the block native ad; a failing close is ignored.
            cleanBannerAndNative();
        }

        // App indexing starts when the page becomes visible and ends when it is hidden. It runs
        // only on a real change and only when the article has a URL.
        if (changed && isAdded()) {
            Action mAction = getAppIndexingAction();
            if (mAction != null) {
                if (mVisible) {
                    EasyAppIndexingManager
                            .get(getContext())
                            .start(mAction);
                } else {
                    EasyAppIndexingManager
                            .get(getContext())
                            .end(mAction);
                }
            }
            if (mNews != null && mVisible) {
                logCrashlytics();
            }
        }

        // Runs on every visible call, even without a change: it tags the rebound impression and
        // the article screen and marks the article as read.
        if (isAdded() && isVisibleToUser) {
            if (mNextNews != null) {
                tagReboundsImpression(mNextNews);
            }

            if (mNews != null) {
                tag();
                CacheArticlesRead.getInstance().addArticle(mNews.getId());
            }
        }
    }

    private void cleanBannerAndNative() {
        try {
            if (mBlockBannerContainer != null) mBlockBannerContainer.close();
        } catch (Exception ex) {

        }
    }

    /**
     * Adds article dimensions to a GA360 builder and returns it for chaining. Without a news,
     * dimensions 6, 7 and 9 are empty and only From, dimension 8, is filled.
     */
    public static GABuilder attachCustomDimGa360(GABuilder builder, News news, String from) {

        if (news == null) {
            builder
                    .customDimens(6, "")
                    .customDimens(7, "")
                    .customDimens(9, "")
                    .customDimens(8, from);

        } else {
            builder
                    .customDimens(6, "" + news.getId())
                    .customDimens(7, news.getTitle())
                    .customDimens(8, from)
                    .customDimens(9, news.getEntity() != null && news.getEntity().getName() != null ? news.getEntity().getName() : "");
        }
        // All tag flags start at No; the loop below only turns matching ones to Yes.
        builder
                .customDimens(10, "No")
                .customDimens(11, "No")
                .customDimens(12, "No")
                .customDimens(13, "No")
                .customDimens(14, "No")
                .customDimens(15, "No")
                .customDimens(34, "No");
        // Flags the custom dimension matching each tag id of the news
        if (news != null && !IterUtil.isEmpty(news.getTags())) {
            for (Tag tag : news.getTags()) {
                // Several tags can each set a different flag, and ids not listed change nothing.
                // With tags 164 and 913, dimensions 10 and 15 become Yes and the others stay No.
                switch (tag.getId()) {

                    case 90:
                    case 522:
                        builder.customDimens(13, "Yes");
                        break;

                    case 164:
                        builder.customDimens(10, "Yes");
                        break;

                    case 272:
                    case 2011:
                        builder.customDimens(12, "Yes");
                        break;

                    case 280:
                    case 589:
                        builder.customDimens(15, "Yes");
                        break;

                    case 388:
                    case 510:
                        builder.customDimens(14, "Yes");
                        break;

                    case 916:
                    case 55:
                    case 2023:
                        builder.customDimens(11, "Yes");
                        break;


                    case 910:
                    case 2022:
                        builder.customDimens(10, "Yes");
                        break;

                    case 911:
                        builder.customDimens(12, "Yes");
                        break;


                    case 912:
                        builder.customDimens(13, "Yes");
                        break;

                    case 913:
                        builder.customDimens(15, "Yes");
                        break;

                    case 914:
                        builder.customDimens(14, "Yes");
                        break;

                    case 915:
                        builder.customDimens(34, "Yes");
                        break;
                }
            }
        }
        return builder;
    }

    /**
     * GA4 counterpart of attachCustomDimGa360 using named params; From is set in both branches.
     */
    public static FABuilder attachCustomDimGa4(FABuilder builder, News news, String from) {

        if (news == null) {
            builder
                    .param("Entity_ID", "")
                    .param("Entity_Title", "")
                    .param("Star_Associated", "")
                    .param("From", from);
        } else {
            builder
                    .param("Entity_ID", "" + news.getId())
                    .param("Entity_Title", news.getTitle())
                    .param("From", from)
                    .param("Star_Associated", news.getEntity() != null && news.getEntity().getName() != null ? news.getEntity().getName() : "");
        }
        // Sets the "Tag" param matching each tag id of the news
        if (news != null && !IterUtil.isEmpty(news.getTags())) {
            for (Tag tag : news.getTags()) {
                // Each matching tag calls param with the same Tag key, so tags 90 then 272 set it
                // to Cinema and then Fashion. When no id matches, no Tag param is added.
                switch (tag.getId()) {

                    case 90:
                    case 522:
                        builder.param("Tag", "Cinema");
                        break;

                    case 164:
                        builder.param("Tag", "Kingship");
                        break;

                    case 272:
                    case 2011:
                        builder.param("Tag", "Fashion");
                        break;

                    case 280:
                    case 589:
                        builder.param("Tag", "Music");
                        break;

                    case 388:
                    case 510:
                        builder.param("Tag", "TV");
                        break;

                    case 916:
                    case 55:
                    case 2023:
                        builder.param("Tag", "Beauty");
                        break;


                    case 910:
                    case 2022:
                        builder.param("Tag", "Kingship");
                        break;

                    case 911:
                        builder.param("Tag", "Fashion");
                        break;


                    case 912:
                        builder.param("Tag", "Cinema");
                        break;

                    case 913:
                        builder.param("Tag", "Music");
                        break;

                    case 914:
                        builder.param("Tag", "TV");
                        break;
                }
            }
        }
        return builder;
    }

    /**
     * Sends the article screen to both analytics systems and BatchUtil, starts page tracking for
     * the URL, and fires the Adjust article event.
     */
    private void tag() {
        if (mNews != null && mNews.getBody() != null) {

            // News_Classic is used when any MEDIAS block holds more than one media, such as a
            // block of 3 images; otherwise the screen is News_NoSlideshow.
            boolean hasSlideshow = false;
            for (NewsBlock block : mNews.getBody()) {
                if (block.getType() == NewsBlock.Type.MEDIAS && block.getMedias() != null && block.getMedias().size() > 1) {
                    hasSlideshow = true;
                    break;
                }
            }

            attachCustomDimGa360(TagManager
                            .ga()
                            .screen(hasSlideshow ? "News_Classic" : "News_NoSlideshow"),
                    mNews, mSource)
                    .tag();
            attachCustomDimGa4(
                    TagManager.fa().screenBuilder(hasSlideshow ? "News_Classic" : "News_NoSlideshow", null),
                    mNews, mSource).tag();
            BatchUtil.INSTANCE.tagScreen(hasSlideshow ? "News_Classic" : "News_NoSlideshow");
            // The page tracker is fed only when the article has a URL.
            if (mNews.getUrl() != null) {
                tracker.trackNewPage(mNews.getUrl());
            }
        }
        // The Adjust event fires for any loaded article, even one without a body.
        if (mNews != null) {
            Adjust.trackEvent(new AdjustEvent(getString(R.string.adjust_event_article)));
        }
    }

    /**
     * Loads the header banner into a single Ad Manager view, created hidden on the first call and
     * reused afterwards. Needs the fragment view, since bannerContainer is bound in onViewCreated.
     */
    public void loadBanner() {
        if (getActivity() == null) return;
        AdManagerAdView banner;

        if (bannerContainer.getChildCount() == 0) {
            banner = new AdManagerAdView(getActivity());
            banner.setVisibility(View.GONE);
            bannerContainer.addView(banner);
        } else {
            banner = (AdManagerAdView) bannerContainer.getChildAt(0);
        }

        // EasyDfpBannerArgs Builder
        EasyDfpBannerArgs args = new EasyDfpBannerArgs(requireContext(), getString(R.string.dfp_ad_unit_article), new AdManagerAdRequest.Builder())
                .prebidAdapter(AdHelper.INSTANCE.getPrebidAdapter(requireContext(), R.string.prebid_request_id_article_banner));

        // Banner position: Header
        args.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));

        // Shared targets
        AdHelper adHelper = AdHelper.INSTANCE;
        // The app version and article targets are shared with the block ad in loadNativeAd.
        adHelper.addAppVersionTarget(args);
        adHelper.addTargets(requireContext(), args, mNews);

        // Load the banner
        EasyDfpBannerAdapter banners = EasyDfpBannerAdapter.INSTANCE;
        // Results go to the static bannerListener.
        banners.loadBanner(banner, args, bannerListener);
    }

    /**
     * Loads the block native ad into mBlockBannerContainer, offering the device's banner sizes
     * plus the pave sizes and FLUID. Does nothing without an article or a context.
     */
    public void loadNativeAd() {
        if (mNews == null || getContext() == null) {
            return;
        }

        // Prepare AdSizes
        List<AdSize> adSizes = new ArrayList<>();

        // Tablets and phones start from different banner size lists.
        boolean isTablet = getResources().getBoolean(R.bool.easy_is_tablet);
        if (isTablet) {
            adSizes.addAll(EasyDfpArgs.defaultTabletBannerAdSizes);
        } else {
            adSizes.addAll(EasyDfpArgs.defaultSmartphoneBannerAdSizes);
        }

        adSizes.addAll(EasyDfpArgs.defaultPaveAdSizes);
        adSizes.add(AdSize.FLUID);

        // EasyDfpBannerArgs Builder
        EasyDfpBannerArgs args = new EasyDfpBannerArgs(requireContext(), getString(R.string.dfp_ad_unit_article), new AdManagerAdRequest.Builder(), adSizes.toArray(new AdSize[0]))
                .prebidAdapter(AdHelper.INSTANCE.getPrebidAdapter(requireContext(), R.string.prebid_request_id_article_bottom_rectangle));

        // Banner position: Block
        args.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_block));

        // Shared targets
        AdHelper adHelper = AdHelper.INSTANCE;
        adHelper.addAppVersionTarget(args);
        adHelper.addTargets(requireContext(), args, mNews);

        if (mBlockBannerContainer != null) {
            // Once the ad loads, the sticky player is laid out again, since the new ad can move
            // the preview on screen.
            mBlockBannerContainer.loadBanners(new EasyBannerListener() {
                @Override
                public void onBannerLoaded(View view) {
                    adjustPlayer();
                }

                @Override
                public void onBannerError(View view, Throwable throwable) {

                }

                @Override
                public void onBannerClicked(View view) {
                    // Ad clicks are tagged as a CRM Clic_Pub event with dimension 53 set to
                    // Article.
                    TagManager
                            .ga()
                            .event(Category.CRM, "Clic_Pub")
                            .customDimens(53, "Article")
                            .label("Clic_Pub")
                            .tag();
                }

                @Override
                public void onBannerEvent(View view, String eventName, String eventData) {
                    AppUtil.openAppEventDeeplink(getContext(), eventName, eventData);
                }

                @Override
                public void onNoBannerToLoad(View view) {

                }
            }, args);
        }
    }

    private void updateTags() {

    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Frees Glide's memory cache when the system reports low memory.
        Glide.get(getContext()).clearMemory();
    }

    /**
     * Colors the title and the linked articles header with the primary dark color
     * when the config has tags.
     */
    public void applyTheme() {
        // Runs only with a view, a loaded article and a config that has tags. The color comes from
        // colorPrimaryDark, formatted as hex and then parsed back.
        if (getView() != null && mNews != null && ConfigManager.getInstance().configHasTags()) {
            TagTheme tagTheme = new TagTheme(Integer.toHexString(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark)), "", "");
            int color = 0;
            try {
                color = ColorUtil.parseColor(tagTheme.getBackgroundColor());
            } catch (IllegalArgumentException ex) {
                // Color stays 0, nothing is colored
            }

            if (color != 0) {
                if (mTitleView != null) mTitleView.setTextColor(color);

                // The linked articles header is found by the view tag set in attachLinkedArticles.
                if (getView().findViewWithTag(VIEW_TAG_LINKED_ARTICLES) != null) {
                    ListingHeader lh = (ListingHeader) getView().findViewWithTag(VIEW_TAG_LINKED_ARTICLES);
                    if (lh != null) lh.getTextViewTitle().setTextColor(color);
                }
            }
        }
    }

    private void loadLinkedElements() {
        // Needs an attached fragment and a loaded article. Called from onBlocksLoaded, or directly
        // from onNext when the article has no body.
        if (!isAdded() || mNews == null) {
            return;
        }

        attachEntity();
        applyTheme();
    }

    private void attachEntity() {
        // The entity cell shows only when the article's entity has a non-empty name.
        if (mNews.getEntity() != null && !TextUtils.isEmpty(mNews.getEntity().getName())) {
            EntityViewHolder entityViewHolder = new EntityViewHolder(mEntity);
            entityViewHolder.bind(mNews.getEntity(), "Article");
            mEntity.setVisibility(View.VISIBLE);
        } else {
            mEntity.setVisibility(View.GONE);
        }
    }


    /**
     * Adds a most-viewed header, tagged so applyTheme can color it, followed by the article list.
     */
    private void attachLinkedArticles(ArrayList<NewsBase> articles, Parcelable recyclerViewState) {
        ListingHeader lh = new ListingHeader(getActivity());
        lh.setTitle(R.string.most_viewed_articles);
        lh.setTag(VIEW_TAG_LINKED_ARTICLES);
        mAdditionalLayoutContainer.addView(lh);

        // Add article list
        addOrRefreshArticles(articles, null);
    }

    /**
     * Builds or rebuilds the linked article cells. Previous cells are removed first, so a refresh
     * does not duplicate them.
     */
    private void addOrRefreshArticles(ArrayList<NewsBase> articles, Parcelable recyclerViewState) {
        if (getActivity() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // With attachToRoot true, inflate returns the root, so mArticleContainer holds
        // mAdditionalLayoutContainer and later lookups search inside it.
        if (mArticleContainer == null) {
            // Inflate layout based on current configuration
            mArticleContainer = (ViewGroup) inflater.inflate(R.layout.fragment_people_section_news_list, mAdditionalLayoutContainer, true);
        }

        ViewGroup linearNews = mArticleContainer.findViewById(R.id.linear_news);

        Pair<ViewGroup, ViewGroup> containers = null;
        // Tablets fill left and right columns passed as a pair; phones pass a null pair and use
        // linear_news alone.
        if (getResources().getBoolean(R.bool.easy_is_tablet)) {
            // Clear left and right containers
            ViewGroup linearNewsLeft = mArticleContainer.findViewById(R.id.linear_news_left);
            if (linearNewsLeft != null) linearNewsLeft.removeAllViews();

            ViewGroup linearNewsRight = mArticleContainer.findViewById(R.id.linear_news_right);
            if (linearNewsRight != null) linearNewsRight.removeAllViews();

            containers = new Pair<>(linearNewsLeft, linearNewsRight);
        } else {
            // Clear container
            linearNews.removeAllViews();
        }

        // Inflate views for adding to layout
        NewsListVerticalLayoutFragment.inflateCells(inflater, linearNews, containers, new ArrayList<Parcelable>(articles), recyclerViewState, (View v) -> {
            // A click opens the tapped article inside the full list at its index, then tags a
            // Bounce event and the Others GA4 event.
            if (v.getTag() instanceof NewsBase) {
                ArticleActivity.openMe((Activity) v.getContext(), ((NewsBase) v.getTag()).getId(), new ArrayList<Parcelable>(articles), articles.indexOf(v.getTag()), getString(R.string.most_viewed_articles), "Article");
                TagManager.ga().event(Category.UX, "Bounce").label("Others").tag();
                TagManager.fa().event("Others").tag();
            }
        });
    }

}
