/*
 * Shows the launch screen while the inherited splash flow decides whether to show a launch
 * interstitial, then sends the user to the home screen, a deep link or a widget article. onCreate
 * works out an open type from the intent extras, a VIEW deep link and the referrer, and reports
 * it. It also starts a config refresh and trims the cache. The interstitial callbacks record an
 * app-start trace attribute and analytics, and getInterstitialAdapter supplies an ad only when
 * hasLaunchInterstitial allows one. The app-start trace exists only if onCreatedFromColdStart runs
 * before onCreate.
 */
package com.gardenor.puresocle.activities.splash;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.batch.android.Batch;
import com.batch.android.BatchPushPayload;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.metrics.Trace;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.ads.google.dfp.adapters.EasyDfpInterstitialAdapter;
import com.gardenor.core.ads.google.dfp.models.EasyDfpInterstitialArgs;
import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter;
import com.gardenor.core.splash.activities.EasySplashActivity;
import com.gardenor.performance.ColdStartInfoReceiver;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.crm.CRMManager;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.data.deeplink.DeepLinkResolver;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.helpers.OpenHelper;
import com.gardenor.puresocle.helpers.ReachabilityHelper;
import com.gardenor.puresocle.models.tagging.GA.Perflogs.GAPerfLogs;
import com.gardenor.puresocle.performance.PerformanceTrace;
import com.gardenor.puresocle.utils.AppUtil;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.InAppReviewManager;
import com.gardenor.puresocle.utils.ThemeManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;
import com.gardenor.puresoclesdk.model.object.config.Config;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.application.ReferrerUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.io.FilesKt;

@SuppressWarnings({"unused", "WeakerAccess", "Convert2Lambda"})
public class SplashActivity extends EasySplashActivity implements ColdStartInfoReceiver {

    private final static String HOME_ACTION_NAME = "LAUNCH_HOME";
    // Size limit in bytes, checked against the summed length of the files directly inside the
    // cache directory.
    private final int MAX_CACHE_SIZE = 250_000;

    // Stays null unless onCreate saw a cold start, so every callback checks it before writing an
    // attribute.
    private Trace appStartTrace = null;
    private ProgressBar mProgressBar;
    // Assigned only when savedInstanceState is null, so it is null in an activity recreated from
    // saved state.
    @OpenHelper.OpenType
    private String mOpenType;
    private boolean isColdStart = false;

    @Override
    public void onCreatedFromColdStart() {
        // Takes effect only if called before onCreate, which is where the flag is read.
        isColdStart = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(isColdStart) {
            appStartTrace = PerformanceTrace.APP_START.startTrace(trace -> Unit.INSTANCE);
        }
        // Phones are locked to portrait and tablets keep any orientation; this is requested before
        // super.onCreate so the splash is first laid out in that orientation.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mProgressBar = findViewById(R.id.progress);
        // Batch in-app messages are held back while the splash is up; onDestroy turns this off
        // again.
        Batch.Messaging.setDoNotDisturbEnabled(true);
        InAppReviewManager.Companion.getInstance(this);
        // Runs asynchronously; the splash does not wait for the new config before going on.
        updateConfig();
        clearCacheIfNeeded();
        ThemeManager.colorProgressBar(mProgressBar, ContextCompat.getColor(this, R.color.colorProgressBarSplashScreen));
        // Restricted to the first creation so a recreated activity does not report its opening a
        // second time.
        if (savedInstanceState == null) {
            this.mOpenType = getIntent().getStringExtra("extra_open_type");
            if (this.mOpenType == null) {
                if (!TextUtils.isEmpty(getDeeplink())) {
                    mOpenType = "open_from_browser";
                    try {
                        Uri referrer = ReferrerUtil.getReferrer(this);
                        if (referrer != null) {
                            if ("http".equals(referrer.getScheme()) || "https".equals(referrer.getScheme())) {
                                if (referrer.getHost() != null && referrer.getHost().contains("google")) {
                                    mOpenType = "open_from_app_indexing";
                                }
                            } else if ("android-app".equals(referrer.getScheme())) {
                                mOpenType = "open_from_app_indexing";
                            }
                        }
                    } catch (Exception e) {
                        // A failed referrer lookup is logged to Crashlytics and leaves the open
                        // type as open_from_browser.
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log(e.getMessage());
                    }
                } else {
                    mOpenType = "open_classic";
                    // A widget extra with a negative id, including the -1 default, leaves the open
                    // type as open_classic.
                    if (getIntent().hasExtra("WIDGET_ITEM")) {
                        long articleId = getIntent().getLongExtra("WIDGET_ITEM", -1L);
                        if (articleId >= 0)
                            mOpenType = "open_from_widget";
                    }
                }
            }
            OpenHelper.triggerOpening(this, this.mOpenType);
        }
        GAPerfLogs.tagPerfLogsAppLoaded(this);
        hideStatusBar();
        // Moves the progress bar out from under the system bars by copying their insets into its
        // margins. Returning CONSUMED stops these insets from being passed further down the view
        // tree.
        ViewCompat.setOnApplyWindowInsetsListener(mProgressBar, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).bottomMargin = insets.bottom;
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).topMargin = insets.top;
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).leftMargin = insets.left;
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).rightMargin = insets.right;
            // The margins were changed in place, so setting the same params again is what asks for
            // a new layout.
            v.setLayoutParams(v.getLayoutParams());
            return WindowInsetsCompat.CONSUMED;
        });
    }

    // Adds up the lengths of the direct children of the cache directory only. If they total more
    // than 250_000 bytes, it deletes the whole directory recursively. For example, three files of
    // 100_000 bytes give 300_000, so the cache is removed. If listFiles returns null, the size
    // stays 0 and nothing is deleted.
    public void clearCacheIfNeeded() {
        long size = 0;
        File[] files = getCacheDir().listFiles();
        if(files != null) {
            for (File file: files) {
                size += file.length();
            }
        }
        if(size > MAX_CACHE_SIZE) {
            FilesKt.deleteRecursively(getCacheDir());
        }
    }

    @Override
    public void onDestroy() {
        // Turns off the do-not-disturb mode that onCreate turned on.
        Batch.Messaging.setDoNotDisturbEnabled(false);
        super.onDestroy();
    }

    public void hideStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    // Marks the trace "Yes", then tags the Interstitial screen in GA, Firebase and Batch. A null
    // open type is reported as open_classic.
    @Override
    public void onInterstitialLoaded() {
        if(appStartTrace != null) {
            appStartTrace.putAttribute("Interstitial_Displayed", "Yes");
        }
        tagInterstitialPerfLogs();
        // Reads mOpenType, which is null after recreation and then reported as "open_classic".
        String open_type = mOpenType;
        if(open_type == null) {
            open_type = "open_classic";
        }
        // GA custom dimension 1 holds the open type, 2 holds connectivity and 3 holds the
        // notification setting.
        TagManager.ga().screen("Interstitial").customDimens(1, open_type).customDimens(2, ReachabilityHelper.isConnected(getApplicationContext()) ? "open_online" : "open_offline").customDimens(3, UserPreferences.getNotifActivated(this) ? "auth_notifications_on" : "auth_notifications_off").tag();
        TagManager.fa().screenBuilder("Interstitial", null).param("Open", open_type).param("Notifications", UserPreferences.getNotifActivated(this) ? "auth_notifications_on" : "auth_notifications_off").tag();
        BatchUtil.INSTANCE.tagScreen("Interstitial");
    }

    @Override
    public void onInterstitialClicked() {
        TagManager.ga().event(Category.CRM, "Clic_Pub").customDimens(53, "HP").label("Clic_Pub").tag();
    }


    @Override
    public void onInterstitialFailed(Exception e) {
        if(appStartTrace != null) {
            // Failures and the no-ad case both record "false", while onInterstitialLoaded records
            // "Yes".
            appStartTrace.putAttribute("Interstitial_Displayed", "false");
        }
        tagInterstitialPerfLogs();
    }

    @Override
    public void onInterstitialDismissed(int reason) {
        // Dismissal only logs the perf event; the trace attribute was already set when the ad
        // loaded.
        tagInterstitialPerfLogs();
    }

    @Override
    public void onNoInterstitialToLoad() {
        if(appStartTrace != null) {
            appStartTrace.putAttribute("Interstitial_Displayed", "false");
        }
        tagInterstitialPerfLogs();
    }


    // With no deep link, or one whose host is missing, CRMManager decides. A deep link that has a
    // host allows the ad unless its scheme equals pub_deeplink_scheme, in which case no
    // interstitial is shown.
    private boolean hasLaunchInterstitial() {
        String deeplink = getDeeplink();
        if (!TextUtils.isEmpty(deeplink)) {
            Uri uri = Uri.parse(deeplink);
            if (uri == null || uri.getHost() == null) {
                return CRMManager.get().canShowInter(this);
            } else {
                return !uri.getScheme().equals(getResources().getString(R.string.pub_deeplink_scheme));
            }
        } else {
            return CRMManager.get().canShowInter(this);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    // Subscribes to the cached config and passes each emitted Config to ConfigManager. Errors are
    // ignored and the subscription is not kept.
    public void updateConfig() {
        ObservableCache.get().config(getString(R.string.approfile_id), getString(R.string.approfile_token)).subscribe(new BaseSubscriber<Config>() {
            @Override
            public void onNext(Config config) {
                ConfigManager.getInstance().updateConfig(config);
            }

            @Override
            public void error(Throwable throwable) {
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    @SuppressWarnings("SpellCheckingInspection")
    @Override
    protected void launchMainActivity(boolean videosEnabled) {
        // The target is found by action name, for example "<package>.LAUNCH_HOME", so the home
        // activity has to declare that action.
        Intent mainActivityIntent = new Intent(getApplicationContext().getPackageName() + "." + HOME_ACTION_NAME);
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // For app indexing, the deep link is opened directly first. If that succeeds, home is
        // never started; otherwise home is started with NO_HISTORY.
        if ("open_from_app_indexing".equals(mOpenType)) {
            if (getDeeplink() != null && DeepLinkResolver.openDeepLink(this, Uri.parse(getDeeplink()))) {
                return;
            } else {
                mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }
        }

        // The payload is parsed only to check it; the extras are forwarded to home only when
        // parsing succeeds.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("batchPushPayload")) {
            try {
                BatchPushPayload.payloadFromBundle(getIntent().getExtras());
                mainActivityIntent.putExtras(getIntent().getExtras());
            } catch (BatchPushPayload.ParsingException e) {
                if (e.getMessage() != null) {
                    FirebaseCrashlytics.getInstance().log(e.getMessage());
                }
                e.printStackTrace();
            }
        }
        startActivity(mainActivityIntent);
        if (getDeeplink() != null) {
            // The deep link is posted so that it opens on a later main-thread turn, after home has
            // been started. A widget article opens right away instead.
            new Handler(Looper.getMainLooper()).post(() -> DeepLinkResolver.openDeepLink(SplashActivity.this, Uri.parse(getDeeplink())));
        } else if (getIntent().hasExtra("WIDGET_ITEM")) {
            long articleId = getIntent().getLongExtra("WIDGET_ITEM", -1L);
            if (articleId >= 0) {
                ArticleActivity.openMe(this, articleId, "Widget");
            }
        }
    }


    // Returns the data string only for ACTION_VIEW intents, and null for every other intent.
    private String getDeeplink() {
        if (getIntent() != null && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW)) {
            return getIntent().getDataString();
        }
        return null;
    }

    @Override
    public void onAppEventReceived(String name, String data) {
        // An app event from the ad counts as a click before its deep link is opened.
        getEasyDelegate().onInterstitialClicked();
        AppUtil.openAppEventDeeplink(this, name, data);
    }

    @Override
    public EasyInterstitialBaseAdapter getInterstitialAdapter() {
        // Returning null means the splash shows no interstitial.
        if (hasLaunchInterstitial()) {
            AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();
            EasyDfpInterstitialArgs args = new EasyDfpInterstitialArgs(getString(R.string.dfp_ad_unit_hp_inter), adRequestBuilder).prebidAdapter(AdHelper.getPrebidAdapter(this, R.string.prebid_request_id_home_inter));
            args.addCustomTargeting(getString(R.string.dfp_key_target_position), getString(R.string.dfp_value_target_interstitial));
            AdHelper.INSTANCE.addAppVersionTarget(args);

            //get the adapter and set the ignore timeout
            EasyInterstitialBaseAdapter adapter = new EasyDfpInterstitialAdapter(this, args);
            // The timeout resource is in minutes and is converted to milliseconds; for example, 2
            // becomes 120000.
            adapter.setIgnoreTimeout(TimeUnit.MINUTES.toMillis(getResources().getInteger(R.integer.inter_timeout_min)));
            return adapter;
        }
        else {
            return null;
        }
    }

    public void tagInterstitialPerfLogs(){
        GAPerfLogs.tagPerfLogsInterStarted(this);
    }
}
