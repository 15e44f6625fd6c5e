/*
 * Shows the app's home news feed as a sectioned grid, fetching pages through a cached observable
 * and handing each result to the inherited grid fragment, while placing native ads and sliding a
 * closable "pulse" native ad in from the right. onAttach must run before onCreate, because
 * onCreate reads the host callback to size each request and to decide on the options menu. An
 * application state listener added in onCreate reloads the first page when the app returns after
 * more than five minutes in background, if onPause set the paused flag; onDestroy removes it.
 * Whether the latest page carried a sponsored block shifts every native ad index by one.
 */
package com.gardenor.puresocle.fragments.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.google.admob.models.EasyAdMobArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.pulse.EasyPulseAdState;
import com.gardenor.core.ads.pulse.EasyPulseManager;
import com.gardenor.core.application.managers.EasyApplicationStateManager;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.activities.home.HomeBaseActivity;
import com.gardenor.puresocle.activities.home.interfaces.HomeBaseActivityInterface;
import com.gardenor.puresocle.ads.AdManager;
import com.gardenor.puresocle.crm.CRMManager;
import com.gardenor.puresocle.crm.CRMToasterDelegate;
import com.gardenor.puresocle.data.header.HeaderCappingManager;
import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresocle.delegate.adapter.NewsAdapterDelegate;
import com.gardenor.puresocle.delegate.adapter.base.AdapterDelegate;
import com.gardenor.puresocle.fragments.article.ImageFragment;
import com.gardenor.puresocle.fragments.listings.section.SectionsVerticalNewsGridRecyclerFragment;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.models.tagging.GA.GAScreen;
import com.gardenor.puresocle.models.tagging.GA.Perflogs.GAPerfLogs;
import com.gardenor.puresocle.models.tagging.GA.Perflogs.PerfLogsBroadCasterDelegate;
import com.gardenor.puresocle.models.tagging.GA.Perflogs.TimingsTagger;
import com.gardenor.puresocle.performance.PerformanceTrace;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.utils.DateUtils;
import com.gardenor.puresocle.utils.LeakUtil;
import com.gardenor.puresocle.utils.LinearGradientSpan;
import com.gardenor.puresocle.utils.ResourceUtils;
import com.gardenor.puresocle.views.headers.HomeHeader;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class HomeFragment extends SectionsVerticalNewsGridRecyclerFragment {
    private HomeBaseActivityInterface mCallback;
    private HomeHeader mHeaderView;
    /**
     * Set by onPause and cleared only by refreshNewsFromBackground, so a return from background
     * reloads at most once per pause.
     */
    private boolean paused = false;
    private boolean refreshHeader = false;
    /**
     * True when the most recently loaded page had a sponso object; getRealInsertPosition reads it
     * to push every native ad slot down by one.
     */
    private boolean haveSponso = false;
    /**
     * One-shot guard: after the first sponsored title is tagged, tagSponso sends nothing more for
     * the life of this fragment instance.
     */
    private boolean tagSponso = true;
    /**
     * Snapshot of the hide preference taken at each request; onResume compares it with the current
     * preference to know whether the feed is stale.
     */
    private boolean hideNewsFaitsDivers = false;
    private HeaderCappingManager mHeaderCappingManager;
    private FirebaseCrashlytics mCrashlytics;
    /**
     * Lazily filled by getActionBarSize; 0 means not yet resolved.
     */
    int mActionBarSize = 0;
    /**
     * Maximum items per request, e.g. 5 sections with 4 news each gives 5 * 4 + 30 = 50, sent as
     * nbMax.
     */
    private int numbersOfItemsForHP;

    private PerfLogsBroadCasterDelegate mPerfLogsBroadCasterDelegate;
    /**
     * Kept so onDestroy can release the loaded pulse ad.
     */
    private EasyPulseAdState.Ad<NativeAd> mPulseAd;
    private final CRMToasterDelegate mCrmToasterDelegate = new CRMToasterDelegate();

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    /**
     * The delegate is stored in the fragment arguments; onCreate extracts it and lets it replace
     * the inherited delegate.
     */
    public static HomeFragment getInstance(NewsAdapterDelegate delegate) {
        HomeFragment fragment = new HomeFragment();
        new BundleManager().attachAdapterDelegate(delegate).into(fragment);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            mCallback = (HomeBaseActivityInterface) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement HomeBaseActivityInterface");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because addFixedBottomLayout looks up a child of getView(), which is only
        // non-null once the view exists.
        addFixedBottomLayout();
        // On phones the banner container loses its padding; tablets keep the layout's padding.
        if (getBannerContainer() != null && !getResources().getBoolean(R.bool.isTablet)) {
            getBannerContainer().setPadding(0, 0, 0, 0);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything up to super.onCreate uses mCallback, so this depends on onAttach having cast
        // the host activity first.
        mCrashlytics = FirebaseCrashlytics.getInstance();
        TimingsTagger.get().start("home_started");
        mHeaderCappingManager = new HeaderCappingManager(getContext());
        // Set before super.onCreate so the item limit is already in place for anything the
        // superclass does during creation.
        numbersOfItemsForHP = mCallback.getNumberOfSections() * mCallback.getNumberOfNewsUnderSection() + 30;
        super.onCreate(savedInstanceState);
        // A delegate passed through getInstance(NewsAdapterDelegate) wins; without one the
        // delegate set by the superclass is kept.
        AdapterDelegate delegate = new BundleManager().from(this).extractAdapterDelegate();
        if(delegate != null){
            mAdapterDelegate = delegate;
        }
        if (mAdapterDelegate != null){
            mAdapterDelegate.populateNoFullLineViewType();
        }
        // Paired with removeStateListener in onDestroy; the listener drives the background refresh
        // and toaster cleanup.
        EasyApplicationStateManager.get(getContext()).addStateListener(mOnChangeStateActivity);
        // The menu is offered only when the host reports a notifications menu; onDetach turns it
        // off again.
        setHasOptionsMenu(mCallback != null && mCallback.applicationHaveNotificationsMenu());
        mPerfLogsBroadCasterDelegate = new PerfLogsBroadCasterDelegate();
        mPerfLogsBroadCasterDelegate.register(getContext());
        CRMManager.get().setCrmShowHasShowHome(getContext());

        // Requests the pulse ad for the home unit; onLoaded stores the ad so onDestroy can free it
        // and then shows it, onClosed slides it away.
        AdManager.getInstance(requireContext()).getPulseAd(this, getString(R.string.dfp_ad_unit_hp), "homepage", new EasyPulseManager.Listener<NativeAd>() {
            @Override
            public void onLoaded(EasyPulseAdState.Ad<NativeAd> ad) {
                HomeFragment.this.mPulseAd = ad;
                onPulseLoaded(ad);
            }

            @Override
            public void onClosed() {
                onPulseClosed();
            }
        });
    }

    /**
     * Binds the ad's headline, body, media and call to action into the pulse view, parks the view
     * one window width off to the right and animates it back to 0.
     */
    private void onPulseLoaded(EasyPulseAdState.Ad<NativeAd> ad) {
        NativeAd nativeAd = ad.getAd();

        // Returns when detached, since requireActivity and requireView below would throw without a
        // host.
        if(getActivity() == null){
            return;
        }

        // The current window width is the off-screen offset, e.g. a 1080 px wide window starts the
        // view at translationX 1080.
        WindowMetrics windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity());
        Rect bounds = windowMetrics.getBounds();

        int width = bounds.width();

        View pulseView = requireView().findViewById(R.id.pulse);
        NativeAdView adView = pulseView.findViewById(R.id.ad_view);

        MediaView mediaView = adView.findViewById(R.id.media);
        adView.setMediaView(mediaView);

        TextView title = adView.findViewById(R.id.title);
        title.setText(nativeAd.getHeadline());
        adView.setHeadlineView(title);

        TextView body = adView.findViewById(R.id.body);
        body.setText(nativeAd.getBody());
        adView.setBodyView(body);

        TextView cta = adView.findViewById(R.id.cta);
        String ctaValue = nativeAd.getCallToAction();
        // A null or empty call to action gets plain empty text, so no spans are set on a
        // zero-length string.
        if(TextUtils.isEmpty(ctaValue)){
            cta.setText("");
        } else {
            SpannableString spannableString = new SpannableString(ctaValue);
            // Both the underline and the gradient cover the whole text, from 0 to its length.
            spannableString.setSpan(new UnderlineSpan(), 0, ctaValue.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new LinearGradientSpan(ctaValue, ResourceUtils.getColorArray(getResources(), R.array.pulse_cta_gradient), ResourceUtils.getFloatArray(getResources(), R.array.pulse_cta_gradient_positions)), 0, ctaValue.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            cta.setText(spannableString, TextView.BufferType.SPANNABLE);
        }
        adView.setCallToActionView(cta);

        // Called after every asset view is registered, as the Google Mobile Ads native view
        // expects, so clicks and impressions are tracked on them.
        adView.setNativeAd(nativeAd);

        // The close button tells AdManager first and then runs the same slide-out used when the ad
        // itself closes.
        pulseView.findViewById(R.id.bt_close).setOnClickListener(view -> {
            AdManager.getInstance(requireContext()).onPulseClosed(this, ad);
            onPulseClosed();
        });

        pulseView.setTranslationX(width);
        pulseView.animate().translationX(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                pulseView.setVisibility(View.VISIBLE);
            }
        }).start();
    }

    /**
     * Reverses the entrance: slides the pulse view one window width to the right and sets it GONE
     * when the animation ends; it does nothing when detached.
     */
    private void onPulseClosed() {
        if(getActivity() == null){
            return;
        }

        View pulseView = requireView().findViewById(R.id.pulse);
        WindowMetrics windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity());
        Rect bounds = windowMetrics.getBounds();
        int width = bounds.width();

        pulseView.animate().translationX(width).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                pulseView.setVisibility(View.GONE);
            }
        }).start();
    }


    @Override
    public void onResume() {
        super.onResume();
        // On tablets the horizontal native ad is refreshed on every resume unless a load is
        // already in progress.
        if (!mRecyclerViewContainer.isLoading() && getResources().getBoolean(R.bool.isTablet)) {
            refreshHorizontalNativeAd();
        }
        mCrashlytics.log(this.getClass().getSimpleName());
        mCrashlytics.setCustomKey("Page", this.getClass().getSimpleName());

        // The hide preference changed since the last request, so the first page is reloaded with a
        // forced refresh.
        if (hideNewsFaitsDivers != UserPreferences.getHideFaitsDivers(getContext())) {
            loadFirstPage(true);
        }
        TagManager.ga().screen("HomePage_Main").tag();
        TagManager.fa().screenBuilder("HomePage_Main", null).tag();
        BatchUtil.INSTANCE.tagScreen("HomePage_Main");
        mCrmToasterDelegate.showSessionToasterIfNeeded(getActivity());
    }


    @Override
    public void onPause() {
        super.onPause();
        // Marks the pause so that a later foreground event may trigger refreshNewsFromBackground.
        paused = true;
        mCrmToasterDelegate.dimissHomeToasters(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mOnChangeStateActivity != null) {
            EasyApplicationStateManager.get(getContext()).removeStateListener(mOnChangeStateActivity);
        }

        // The host is cast to HomeBaseActivity to remove the offset listener added in
        // addFixedBottomLayout.
        LeakUtil.destroy((ViewGroup) getView());
        ((HomeBaseActivity) getActivity()).getEasyAppBarLayout().removeOnOffsetChangedListener(offsetListener);

        if(mPulseAd != null){
            mPulseAd.onDestroy();
        }
    }

    @Override
    public ArrayList<PureSection> getSections(FeedHome<NewsBase> feed) {
        return mCallback.getSections(feed);
    }


    @Override
    public void requestPage(boolean clearData) {
        super.requestPage(clearData);
        GAPerfLogs.broadcastDataLoadingStarted(getContext());
        hideNewsFaitsDivers = UserPreferences.getHideFaitsDivers(getContext());
        // Pre-increment: mCurrentPage already holds the requested page when the subscriber tests
        // mCurrentPage > 1.
        sendRequest(++mCurrentPage, clearData, new BaseSubscriber<FeedHome<NewsBase>>() {
            @Override
            public void onNext(FeedHome<NewsBase> newsBaseFeedHome) {
                // Results arriving after the fragment left its activity are ignored.
                if (isAdded()) {
                    // An empty page stops pagination: setHasNextPage(false) and onEmptyPageLoaded
                    // replace the normal page handling.
                    if (!IterUtil.isEmpty(newsBaseFeedHome.getNews())) {
                        onPageLoaded(getSections(newsBaseFeedHome), newsBaseFeedHome.getNews());
                        // haveSponso is recomputed on every non-empty page; the sponsored screen
                        // is tagged only when the sponso title is non-empty.
                        if (newsBaseFeedHome.getSponso() != null) {
                            haveSponso = true;
                            if (!TextUtils.isEmpty(newsBaseFeedHome.getSponso().getTitle())) {
                                tagSponso(newsBaseFeedHome.getSponso().getTitle());
                            }
                        } else {
                            haveSponso = false;
                        }
                        // For a deep link the flag extra is removed before opening the first news
                        // item, so later reloads of the feed do not open it again.
                        if (getContext() instanceof Activity && ((Activity) getContext()).getIntent().getExtras() != null && ((Activity) getContext()).getIntent().getExtras().getBoolean("OpenFirstArticleWhenReady", false)) {
                            ((Activity) getContext()).getIntent().removeExtra("OpenFirstArticleWhenReady");
                            ArticleActivity.openMe((Activity) getContext(), newsBaseFeedHome.getNews().get(0).id, "Deeplink");
                        }
                    } else {
                        setHasNextPage(false);
                        onEmptyPageLoaded();
                    }

                    // Later pages only log the load-more event; the first page shows the engage
                    // toaster, ends the data loading timing and stops the home performance trace.
                    if (mCurrentPage > 1) {
                        TagManager.ga().event(Category.UX, "Loadmore").label("HomePage_Main").tag();
                        mCrashlytics.log("HomeFragment : LoadMore");
                    } else {
                        mCrmToasterDelegate.showEngageHomeToasterIfNeeded(getActivity(), newsBaseFeedHome);
                        GAPerfLogs.broadcastDataLoadingEnded(getContext());
                        PerformanceTrace.HOME.stopTrace((it) -> Unit.INSTANCE);
                    }

                }
            }

            @Override
            public void error(Throwable e) {
                // Errors are shown only while the fragment still has a context to display them in.
                if (getContext() != null) {
                    showError(e);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Requests a page of the home feed.
     *
     * @param offset          page to request
     * @param clearData       whether the cached data must be refreshed
     * @param newsBaseFeedSub subscriber added to the observable
     */
    public void sendRequest(int offset, boolean clearData, BaseSubscriber<FeedHome<NewsBase>> newsBaseFeedSub) {
        // When the fragment is not added nothing is sent and the subscriber is never called.
        if (isAdded()) {
            PureSocleApiRequestParams params = new PureSocleApiRequestParams();
            params.platform = getResources().getBoolean(R.bool.isTablet) ? "tabandroid" : "android";
            params.page = offset;
            params.nbMax = numbersOfItemsForHP;
            // clearData maps straight to forceRefresh, so the cache is bypassed whenever the
            // caller asked for fresh data.
            params.forceRefresh = clearData;

            ObservableCache.get().getHome(params).subscribe(newsBaseFeedSub);
        }
    }

    @Override
    public void onClick(View v) {
        // Items carry their NewsBase as the view tag; the article screen gets a copy of the whole
        // list plus the clicked item's index for side navigation.
        if (v.getTag() instanceof NewsBase) {
            if (mNews != null) {
                ImageFragment.previousSource = GAScreen.PHOTO_FROM_ENUM.HomePage_main.name();
                ArticleActivity.openMe((Activity) v.getContext(), ((NewsBase) v.getTag()).getId(),
                        new ArrayList<Parcelable>(mNews)
                        , mNews.indexOf(v.getTag()),
                        getString(R.string.side_articles_list_title),
                        getSource());
            }


        }
    }

    @Override
    protected String getSource() {
        return "Home";
    }

    /**
     * Reloads the first page when the fragment was paused while the app was in background.
     */
    private void refreshNewsFromBackground() {
        // Requires a pause since the last reload and a live, non-finishing activity; clearing
        // paused first stops repeat reloads.
        if (paused && isAdded() && !getActivity().isFinishing()) {
            paused = false;
            refreshHeader = true;
            loadFirstPage(true);
        }
    }

    @Override
    public void requestInsert(int position) {
        // Position 0 never receives an insert; onNoInsertToAdd is reported for it instead.
        if (position != 0) {
            super.requestInsert(position);
        } else {
            onNoInsertToAdd(position);
        }

        mCrashlytics.log("HomeFragment : requestInsert");
    }

    @Override
    public boolean hasInsertedAds() {
        // Inserted ads are used only when easy_is_tablet is false.
        return !getResources().getBoolean(R.bool.easy_is_tablet);
    }

    /**
     * Shifts an ad slot past the sponsored block, e.g. 3 becomes 4 when haveSponso is true and
     * stays 3 otherwise.
     */
    public int getRealInsertPosition(int position) {
        if (haveSponso) position+=1;
        return position;
    }

    @Override
    public int[] getInsertPositionModes() {
        if(getResources().getBoolean(R.bool.easy_is_tablet)){
            return new int[]{};
        }
        // Ten modes of 1, one for each of the ten indexes returned by getNativeAdIndexes.
        return new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    }

    @Override
    protected int[] getNativeAdIndexes() {
        // null means no native ads, both when resources are unavailable and on tablets.
        if(getResources() == null){
            return null;
        }

        if(getResources().getBoolean(R.bool.easy_is_tablet)){
            return null;
        }

        // Every third position from 3 to 30, or 4 to 31 when the page carries a sponsored block.
        return new int[]{
                getRealInsertPosition(3),
                getRealInsertPosition(6),
                getRealInsertPosition(9),
                getRealInsertPosition(12),
                getRealInsertPosition(15),
                getRealInsertPosition(18),
                getRealInsertPosition(21),
                getRealInsertPosition(24),
                getRealInsertPosition(27),
                getRealInsertPosition(30),
        };
    }

    @Override
    public EasyAdMobArgs getAdMobBannerArgs() {
        // No AdMob banner; the header banner comes from getDfpBannerArgs.
        return null;
    }

    @Override
    public EasyDfpBannerArgs getDfpBannerArgs() {
        // Header banner on the home ad unit, with a prebid adapter and custom targeting that marks
        // the header position.
        EasyDfpBannerArgs easyDfpBannerArgs = new EasyDfpBannerArgs(requireContext(), getString(R.string.dfp_ad_unit_hp), new AdManagerAdRequest.Builder())
                .prebidAdapter(AdHelper.getPrebidAdapter(getString(R.string.prebid_request_id_home_header)));
        easyDfpBannerArgs.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_header));
        return easyDfpBannerArgs;
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Parcelable> easyRecyclerContainerView) {
        return new Adapter(easyRecyclerContainerView);
    }


    @Override
    public void onDetach() {
        setHasOptionsMenu(false);
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected int getAdMobNativeAdId() {
        // 0 selects no AdMob native unit; getDfpNativeAdId supplies the native unit.
        return 0;
    }

    @Override
    protected int getDfpNativeAdId() {
        return R.string.dfp_ad_unit_hp_native;
    }

    public void tagSponso(String tag) {
        if (tagSponso) {
            TagManager.ga().screen("Edito_" + tag).tag();
            BatchUtil.INSTANCE.tagScreen("Edito_" + tag);
            tagSponso = false;
        }
    }

    /**
     * Resolves the theme's actionBarSize once and caches it; if the theme yields 0 it is resolved
     * again on each call.
     */
    private int getActionBarSize() {
        if (mActionBarSize == 0) {
            int[] abSzAttr = new int[]{android.R.attr.actionBarSize};
            TypedArray a = getContext().getTheme().obtainStyledAttributes(abSzAttr);
            mActionBarSize = (int) a.getDimension(0, 0);
            a.recycle();
        }
        return mActionBarSize;
    }

    /**
     * AppBarLayout reports 0 when fully expanded and negative values while collapsing, so the
     * bottom margin shrinks with it, e.g. 168 + (-100) = 68 px.
     */
    AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            FrameLayout bottomLayout = getView().findViewById(R.id.bottomFixedLayout);
            int actionBarSize = getActionBarSize();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
            params.setMargins(0, 0, 0, actionBarSize + i);
            bottomLayout.setLayoutParams(params);
        }
    };

    EasyApplicationStateManager.EasyApplicationStateListener mOnChangeStateActivity = new EasyApplicationStateManager.EasyApplicationStateListener() {
        @Override
        public void onBecameForeground(Activity activity, long timeInBackground) {
            // Posted so the work runs after the current foreground callback finishes, on the
            // looper of the calling thread.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    CRMManager.get().setShowToasterSession(getContext(), false);
                    // Only a background stay longer than five minutes reloads the feed, and only
                    // if refreshNewsFromBackground's own conditions hold.
                    if (DateUtils.getMillisecondsBetween(EasyApplicationStateManager.get(getContext()).getLastBackgroundTimestamp()) > TimeUnit.MINUTES.toMillis(5)) {
                        refreshNewsFromBackground();
                    }
                }
            });

        }

        @Override
        public void onBecameBackground() {
            // Leaving for background clears the toaster session in the delegate.
            mCrmToasterDelegate.cleanToasterSession();
        }
    };

    public void addFixedBottomLayout() {
        FrameLayout bottomLayout = getView().findViewById(R.id.bottomFixedLayout);
        // Only phones follow the app bar offset; the listener is removed again in onDestroy.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            ((HomeBaseActivity) getActivity()).getEasyAppBarLayout().addOnOffsetChangedListener(offsetListener);
        }
        mCallback.addFixBottomLayoutIfNeeded(bottomLayout);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restored state with no news loaded means the list must be rebuilt, so the view types are
        // repopulated and the first page is force-reloaded.
        if(savedInstanceState != null && IterUtil.isEmpty(mNews)){
            if(mAdapterDelegate != null){
                mAdapterDelegate.populateNoFullLineViewType();
            }
            setForceReload(true);
            requestPage(true);
        }
    }
}
