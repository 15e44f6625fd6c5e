/*
 * Sets up the app process: a single ordered onCreate wires startup timing, Batch push and in-app
 * messaging, Didomi consent, analytics (GA, Firebase, comScore, eStat, Adjust), ads and the app's
 * data managers. Batch deeplinks are sent through SplashActivity marked as notification opens, or
 * straight to the notification-permission screen. An app-state listener saves read articles,
 * config and CRM counters when the app goes to background and reports reopenings when it returns.
 * A local broadcast receiver tags each opening, and an activity lifecycle callback tracks the
 * started activity and drives Adjust's resume and pause.
 */
package com.gardenor.puresocle;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.batch.android.Batch;
import com.batch.android.BatchActivityLifecycleHelper;
import com.batch.android.BatchDeeplinkInterceptor;
import com.batch.android.BatchInAppMessage;
import com.batch.android.Config;
import com.bumptech.glide.request.target.ViewTarget;
import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.galrerel.compass.tracker.CompassTracking;
import com.gardenor.analytics.FirebaseAnalyticsUtil;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.application.managers.EasyApplicationStateManager;
import com.gardenor.core.crash.EasyCrash;
import com.gardenor.core.deeplink.manager.DeepLinkingManager;
import com.gardenor.performance.EasyStartTimingMeasureManager;
import com.gardenor.puresocle.activities.splash.SplashActivity;
import com.gardenor.puresocle.ads.AdManager;
import com.gardenor.puresocle.crm.CRMManager;
import com.gardenor.puresocle.data.article.CacheArticlesRead;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.data.deeplink.DeepLinkResolver;
import com.gardenor.puresocle.data.edito.EditoManager;
import com.gardenor.puresocle.firebase.RemoteConfigManager;
import com.gardenor.puresocle.helpers.CmpHelper;
import com.gardenor.puresocle.helpers.OpenHelper;
import com.gardenor.puresocle.helpers.ReachabilityHelper;
import com.gardenor.puresocle.models.tagging.GA.Perflogs.TimingsTagger;
import com.gardenor.puresocle.notification.NotificationPermissionUtil;
import com.gardenor.puresocle.performance.PerformanceTrace;
import com.gardenor.puresocle.ui.viewmodel.hearing.ChannelVM;
import com.gardenor.puresocle.utils.EmojiCompatUtil;
import com.gardenor.puresocle.utils.InAppReviewManager;
import com.gardenor.puresoclesdk.api.classic.Api;
import com.gardenor.puresoclesdk.api.oembed.OEmbedApi;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.models.CurrentUserStatus;

import java.util.Arrays;
import java.util.Map;

import kotlin.Unit;

public class PureSocleApplication extends MultiDexApplication {

    /**
     * Assigned at the start of onCreate and never cleared, so it is null only before the
     * application has been created.
     */
    private static Application application;

    public static Application getApplication() {
        return application;
    }

    /**
     * Throws a NullPointerException if called before onCreate has assigned the static application.
     */
    public static Context getContext() {
        return getApplication().getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run right after super.attachBaseContext so the secondary dex files are loaded
        // before any class in them is used.
        MultiDex.install(this);
    }

    /**
     * Set by lifecycleCallbacks when an activity starts and cleared only when that same activity
     * is destroyed, so it can still point to a stopped activity.
     */
    private Activity mCurrentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;

        // The callback gets the measured full start time, stops the APP_START trace with it as the
        // "Full_Start_Time" metric, and returns Unit to satisfy the Kotlin lambda type.
        EasyStartTimingMeasureManager.INSTANCE.configureCustomStartTimeMeasure(this, (startTime) -> {
            PerformanceTrace.APP_START.stopTrace(trace -> {
                trace.putMetric("Full_Start_Time", startTime);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });

        TimingsTagger.get().start("app-started");

        // Ad requests from the listed test device are served as test ads.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("0F714313EA42A27466FC75A04EF577FA")).build());

        Batch.setConfig(new Config(getString(R.string.batch_api_key)));
        registerActivityLifecycleCallbacks(new BatchActivityLifecycleHelper());
        Batch.Push.setSmallIconResourceId(R.drawable.icon_notif);

        // Batch calls this interceptor for push and in-app deeplinks instead of opening the URL
        // itself.
        Batch.Actions.setDeeplinkInterceptor(new BatchDeeplinkInterceptor() {
            @Override
            public TaskStackBuilder getTaskStackBuilder(Context context, final String url) {
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                try {
                    // HomeActivity is looked up by name from the package, so Back from the opened
                    // screen goes to Home.
                    stackBuilder.addParentStack(Class.forName(getPackageName() + ".activities.home.HomeActivity"));
                } catch (ClassNotFoundException e) {
                    // If the class is not found, the stack is still built but has no Home parent.
                    e.printStackTrace();
                }

                Uri parsedUri = Uri.parse(url);

                if (NotificationPermissionUtil.isNotifPermissionDeeplink(context, parsedUri)) {
                    // This branch starts a fresh builder, so the Home parent stack built above is
                    // dropped and only the permission screen opens.
                    return TaskStackBuilder.create(context).addNextIntent(NotificationPermissionUtil.getNotifPermissionIntent(context));
                } else {
                    Intent intent = new Intent(PureSocleApplication.this, SplashActivity.class);
                    intent.setData(parsedUri);
                    intent.setAction(Intent.ACTION_VIEW);
                    // The "open_from_notif" extra marks the open as coming from a notification for
                    // SplashActivity.
                    intent.putExtra("extra_open_type", "open_from_notif");
                    stackBuilder.addNextIntent(intent);
                    return stackBuilder;
                }
            }

            @Override
            public Intent getIntent(Context context, String url) {
                Uri parsedUri = Uri.parse(url);

                if (NotificationPermissionUtil.isNotifPermissionDeeplink(context, parsedUri)) {
                    return NotificationPermissionUtil.getNotifPermissionIntent(context);
                } else {
                    Intent intent = new Intent(PureSocleApplication.this, SplashActivity.class);
                    intent.setData(parsedUri);
                    intent.setAction(Intent.ACTION_VIEW);
                    // NEW_TASK is needed because the caller's context may not be an activity; the
                    // stack-builder variant above does not need it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("extra_open_type", "open_from_notif");
                    return intent;
                }
            }
        });

        Batch.Messaging.setLifecycleListener(new Batch.Messaging.LifecycleListener2() {

            @Override
            public void onBatchMessageShown(String identifier) {
                // New IAM is shown
            }

            @Override
            public void onBatchMessageClosed(String identifier) {
                // The IAM was closed
            }

            @Override
            public boolean onBatchInAppMessageReady(BatchInAppMessage message) {
                // A custom payload key "rating" turns the message into an in-app review request;
                // returning true tells Batch the app handles the message, so Batch does not show
                // it, while false lets Batch display it as usual.
                if (message.getCustomPayload().has("rating")) {
                    InAppReviewManager.Companion.getInstance(PureSocleApplication.this).setReviewNeeded();
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Initialise le suivi Galrerel
        CompassTracking.Companion.initialize(this, "YOUR_GALREREL_ACCOUNT_ID", 4);

        // The listener is a field set up in the field initializers, so it already exists here.
        EasyApplicationStateManager.get(this).addStateListener(mOnChangeStateActivity);

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Exceptions reported through EasyCrash are recorded by Crashlytics.
        EasyCrash.INSTANCE.setReporter(crashlytics::recordException);


        Api.init(this, "https://api.newsportal.example/mobile/v3/", "https://mobile.qa.api.newsportal.example/mobile/v3/");
        OEmbedApi.init(getApplicationContext());
        EditoManager.init(getApplicationContext());

        // Consent setup errors are recorded in Crashlytics instead of aborting the rest of
        // startup.
        try {
            CmpHelper.initDidomi(this);
            Didomi.getInstance().onReady(() -> {
                CurrentUserStatus.VendorStatus googleVendorStatus = Didomi.getInstance().getCurrentUserStatus().getVendors().get("cookies");
                // "Full_Consent" only when the "cookies" vendor has a status and it is enabled; a
                // missing status counts as dissent.
                FirebaseAnalyticsUtil.faTag().setUserProperty("Consent", googleVendorStatus != null && googleVendorStatus.getEnabled() ? "Full_Consent" : "Full_Dissent");
            });
        } catch (Exception exception) {
            crashlytics.recordException(exception);
        }

        TagManager.init(getApplicationContext(), false);
        TagManager.setAnalyticsLogging(crashlytics::log);
        TagManager.INSTANCE.addGATrackerId(getString(R.string.ga_trackingId));
        // The device's ANDROID_ID is used as the eStat identifier.
        String eStatId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        TagManager.INSTANCE.initEstat(eStatId, false);
        initGoogleMobileAds(this);

        DeepLinkingManager.get().setDeepLinkingResolver(new DeepLinkResolver());
        CacheArticlesRead.getInstance().restoreAll(this);

        PublisherConfiguration myPublisherConfig = new PublisherConfiguration.Builder()
                .publisherId(getString(R.string.comscore_customer))
                .build();
        Analytics.getConfiguration().addClient(myPublisherConfig);

        // Usage properties auto update mode: foreground and background
        Analytics.getConfiguration().setUsagePropertiesAutoUpdateMode(20501);

        Analytics.getConfiguration().setUsagePropertiesAutoUpdateInterval(300);

        // Debuggable builds switch comScore into implementation validation mode; release builds
        // skip it.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Analytics.getConfiguration().enableImplementationValidationMode();
        }

        Analytics.start(getApplicationContext());

        LocalBroadcastManager.getInstance(this).registerReceiver(
                mOpenAppReceiver, new IntentFilter("com.gardenor.puresocle.OPEN_APP"));
        ConfigManager.init(this);
        CRMManager.get().init(getApplicationContext());

        // Glide stores its request under this id rather than the view's default tag, leaving
        // View.setTag free for app use.
        ViewTarget.setTagId(R.id.glide_tag); // Permet de trouver notre vue de cache glide

        FirebaseApp.initializeApp(getApplicationContext());
        RemoteConfigManager.init(FirebaseRemoteConfig.getInstance());

        EmojiCompatUtil.init(this);

        String adjustToken = getString(R.string.adjust_token);
        // Adjust is configured only when the token resource is non-empty, but lifecycleCallbacks
        // still call Adjust.onResume and onPause either way.
        if (!TextUtils.isEmpty(adjustToken)) {
            AdjustConfig config = new AdjustConfig(this, adjustToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
            Adjust.onCreate(config);
        }
        // Registered after the Batch lifecycle helper, so Batch gets each activity event first.
        registerActivityLifecycleCallbacks(new lifecycleCallbacks());
        AdManager.getInstance(this).init();
    }

    private static void initGoogleMobileAds(Context context) {

        // SDK consents are updated before MobileAds.initialize starts the ad adapters.
        CmpHelper.updateSdkConsents();
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(context, initializationStatus -> {
            Map<String, AdapterStatus> adapterStatusMap = initializationStatus.getAdapterStatusMap();
            for (String adapterClass : adapterStatusMap.keySet()) {
                AdapterStatus adapterStatus = adapterStatusMap.get(adapterClass);
                if (adapterStatus != null) {
                    String.format("Adapter : %s, Latency: %d", adapterClass, adapterStatus.getLatency());
                } else {
                    String.format("Adapter : %s, status is null", adapterClass);
                }
            }
        });
    }

    final EasyApplicationStateManager.EasyApplicationStateListener mOnChangeStateActivity = new EasyApplicationStateManager.EasyApplicationStateListener() {

        @Override
        public void onBecameForeground(Activity currentActivity, long time) {
            // Reopenings that land on SplashActivity are not passed to OpenHelper here.
            if (!(currentActivity instanceof SplashActivity)) {
                OpenHelper.triggerOpening(currentActivity, "open_from_background");
            }
            // Each return to foreground resets the CRM toaster flag and sets the channel animation
            // flag again.
            CRMManager.get().setShowToasterSession(getApplicationContext(), false);
            ChannelVM.animatedSession = true;
        }

        @Override
        public void onBecameBackground() {
            // Background is where read articles and config get saved, so work done before the
            // process is killed in background is kept.
            CacheArticlesRead.getInstance().saveAll(getApplicationContext());
            ConfigManager.getInstance().save();

            // The session counter only increases once Home has been shown, so a session that never
            // reached Home is not counted.
            if (CRMManager.get().hasShowHome(getApplicationContext())) {
                CRMManager.get().updateNumberOfSessions(getApplicationContext());
            }

            CRMManager.get().setShowPopupRating(getApplicationContext(), false);
            CRMManager.get().updateCappingInter(getApplicationContext());
        }

    };

    // Tags each app opening with its origin
    private final BroadcastReceiver mOpenAppReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getStringExtra returns null when the extra is absent, and that null is passed
            // unchanged to both events.
            String openType = intent.getStringExtra("extra_open_type");
            // Custom dimensions 1, 2, 46 and 3 carry the open type, connectivity, the interstitial
            // mediation group and the notification permission state.
            TagManager.ga().event(Category.UX, "Open")
                    .customDimens(1, openType)
                    .customDimens(2
                            , ReachabilityHelper.isConnected(getApplicationContext()) ? "open_online" : "open_offline")
                    .customDimens(46, RemoteConfigManager.getInterDiapoMediationGroupProfilAttribute(context))
                    .customDimens(3, UserPreferences.getNotifActivated(context) ? "auth_notifications_on" : "auth_notifications_off")
                    .label("Open")
                    .tag();
            // The Firebase event repeats the open type and notification state, but not
            // connectivity or the mediation group.
            TagManager.fa().event("Open").param("Open", openType).param("Notifications", UserPreferences.getNotifActivated(getApplicationContext()) ? "auth_notifications_on" : "auth_notifications_off").tag();
        }
    };

    // Tracks the current activity and forwards resume/pause to Adjust
    private final class lifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The identity check keeps a newer started activity: if A starts, then B starts, then
            // A is destroyed, the current activity stays B.
            if (mCurrentActivity == activity) {
                mCurrentActivity = null;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            mCurrentActivity = activity;
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }
    }

    /**
     * May be null before any activity starts or after the tracked activity is destroyed.
     */
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }
}
