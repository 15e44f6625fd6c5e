/*
 * Process-wide singleton that configures the ad SDK once and then serves ads three ways: native
 * elements through the SDK, banner loads on a given view, and custom JSON ads fetched over HTTP
 * and parsed into a caller-supplied model class. init moves a three-step state from not started to
 * started to done. Done is reached once a stored or freshly fetched advertising id is settled.
 * HTTP requests made while init is running are queued and replayed by finishInit. Native and HTTP
 * results are posted to listeners on the main thread.
 */
package com.gardenor.core.ads.smart.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.webkit.WebView;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;
import com.smartadserver.android.library.model.SASNativeAdElement;
import com.smartadserver.android.library.model.SASNativeAdManager;
import com.smartadserver.android.library.ui.SASAdView;
import com.smartadserver.android.library.ui.SASBannerView;
import com.smartadserver.android.library.util.SASConfiguration;
import com.gardenor.core.ads.smart.exceptions.EasyInsufficientDataException;
import com.gardenor.core.ads.smart.exceptions.EasyNoSmartAdAvailable;
import com.gardenor.core.ads.smart.helpers.EasySASBannerListener;
import com.gardenor.core.ads.smart.interfaces.EasyOnSASNativeResult;
import com.gardenor.core.ads.smart.interfaces.EasyOnSmartNativeResult;
import com.gardenor.core.ads.smart.models.EasyBasicSmartResponse;
import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.core.ads.smart.models.EasySmartLibConstant;
import com.gardenor.core.ads.smart.models.EasySmartSharedPreferences;
import com.gardenor.core.ads.util.AdIdentifierUtil;
import com.gardenor.core.ads.util.AdvertisingIdInfo;
import com.gardenor.core.ads.util.EasyNoAdvertisingInfoIdAvailable;
import com.gardenor.util.application.AppsUtil;
import com.gardenor.util.math.CryptoUtil;
import com.gardenor.util.thread.ThreadUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holding a Context in a static singleton triggers this lint warning; init stores only the
 * application context.
 */
@SuppressLint("StaticFieldLeak")
public class EasySmartQueriesManager {

    private static final String TAG = "EasySmartQueriesManager";

    private static EasySmartQueriesManager sInstance;
    /**
     * INIT_LOCK guards mInitState and mQueuedRequests together, so a request cannot be queued
     * after finishInit has drained the queue.
     */
    private static final Object INIT_LOCK = new Object();
    /**
     * Shared builder that gains a type adapter for each model class passed to parseJsonResponse;
     * access is synchronized on the builder itself.
     */
    private static GsonBuilder sGsonBuilder = new GsonBuilder();

    /**
     * States of mInitState: NO_INIT until init is called, INIT_STARTED while the advertising id is
     * resolved, and INIT_DONE once queued requests may run.
     */
    private static final int NO_INIT = 0;
    private static final int INIT_STARTED = 1;
    private static final int INIT_DONE = 2;

    private Context context;
    private String mVersionName;
    private String mUUID;
    private int mInitState = NO_INIT;
    private OkHttpClient mOkHttpClient;
    /**
     * Requests that arrived during INIT_STARTED, with their callbacks, kept in arrival order;
     * ArrayDeque is not thread-safe, so every access here happens under INIT_LOCK.
     */
    private Queue<Pair<EasySmartArgs, EasyOnSmartNativeResult<?>>> mQueuedRequests = new ArrayDeque<>();
    private EasySmartQueriesManager() {
        // Both timeouts are 15 seconds and apply to every custom-ad HTTP call made through this
        // client.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Lazily creates the single instance; synchronized so two concurrent first calls cannot each
     * build one.
     */
    public static synchronized EasySmartQueriesManager get() {
        if (sInstance == null) {
            sInstance = new EasySmartQueriesManager();
        }

        return sInstance;
    }

    /**
     * Must be call to initialized SDK.
     */
    public synchronized void init(Context context, int siteId) {
        // The state is marked before any slow work, so request() calls made during init are queued
        // rather than dropped.
        synchronized (INIT_LOCK) {
            mInitState = INIT_STARTED;
        }

        this.context = context.getApplicationContext();
        mVersionName = AppsUtil.getVersionName(context);
        // Two base URLs come from resources: this one configures the SDK, and the second is the
        // root that buildUri extends for custom-ad requests.
        String smartBaseUrl = context.getResources().getString(EasySmartLibConstant.SMART_BASE_URL_RESOURCE_ID);
        SASConfiguration.getSharedInstance().configure(context, siteId, smartBaseUrl);
        mSmartBaseUrlForCusto = Uri.parse(context.getResources().getString(EasySmartLibConstant.SMART_BASE_URL_CUSTO_RESOURCE_ID));
        boolean isDebug = AppsUtil.isAppDebuggable(context);
        if (isDebug) {
            SASConfiguration.getSharedInstance().setLoggingEnabled(true);
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // A stored advertising id skips the asynchronous lookup, so init finishes within this
        // call.
        if (EasySmartSharedPreferences.isAdvertisingIdInfoStored(context)) {
            mUUID = EasySmartSharedPreferences.getAdvertisingIdInfo(context);
        }

        if (TextUtils.isEmpty(mUUID)) {
            // The callback runs on the direct executor, that is, on whichever thread completes the
            // lookup, so finishInit and the queued requests run there too.
            Futures.addCallback(AdIdentifierUtil.getAdvertisingIdInfoTask(context), new FutureCallback<AdvertisingIdInfo>() {
                private void onDone() {
                    finishInit();
                }

                @Override
                public void onSuccess(AdvertisingIdInfo result) {
                    // A null result or an empty id is routed to onFailure, which still completes
                    // init; requests then go out with an empty id.
                    if (result == null || TextUtils.isEmpty(result.getId())) {
                        onFailure(new EasyNoAdvertisingInfoIdAvailable());
                    } else {
                        // When the user limits ad tracking, the id is neither kept nor stored,
                        // which leaves mUUID empty for buildUri.
                        if (!result.isLimitAdTrackingEnabled()) {
                            mUUID = result.getId();
                            EasySmartSharedPreferences.storeAdvertisingIdInfo(context, mUUID);
                        }
                        onDone();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    onDone();
                }
            }, MoreExecutors.directExecutor());
        } else {
            finishInit();
        }
    }

    /**
     * Switches to INIT_DONE and replays queued requests in order while holding INIT_LOCK. request
     * re-enters the same lock, which Java monitors allow, and now sees INIT_DONE, so nothing is
     * queued again.
     */
    private void finishInit() {
        synchronized (INIT_LOCK) {
            mInitState = INIT_DONE;

            Pair<EasySmartArgs, EasyOnSmartNativeResult<?>> stockedRequest;
            while ((stockedRequest = mQueuedRequests.poll()) != null) {
                this.request(stockedRequest.first, stockedRequest.second);
            }
        }
    }

    /**
     * Registers SmartAdResponseDeserializer for the model class on the shared builder and builds a
     * fresh Gson, so the response's "ad" object, not the whole document, is mapped onto dataModel.
     */
    public <T extends EasyBasicSmartResponse> T parseJsonResponse(String jsonInput, Class<T> dataModel) {
        final Gson gson;
        synchronized (sGsonBuilder) {
            sGsonBuilder.registerTypeAdapter(dataModel, new SmartAdResponseDeserializer());
            gson = sGsonBuilder.create();
        }
        return gson.fromJson(jsonInput, dataModel);
    }

    /**
     * Returns true only when init is done. Before init, the request is logged and dropped without
     * calling its listener. During init, it is queued and false is returned, and finishInit
     * replays it later.
     */
    private <T extends EasyBasicSmartResponse> boolean checkInitBeforeRequest(EasySmartArgs easyParams, EasyOnSmartNativeResult<T> easyOnSmartNativeResult) {
        synchronized (INIT_LOCK) {
            if (this.mInitState == INIT_DONE) {
                return true;
            } else if (this.mInitState == NO_INIT) {
                Log.e(TAG, "Couldn't load ad because init hasn't been done");
                return false;
            } else {
                mQueuedRequests.add(new Pair<>(easyParams, easyOnSmartNativeResult));
                return false;
            }
        }
    }

    /**
     * Unlike request, this fails fast through the listener when init is not done instead of
     * queuing.
     */
    public void requestSASNativeAdElement(EasySmartArgs easyParams, final EasyOnSASNativeResult<SASNativeAdElement> listener) {
        if (this.mInitState != INIT_DONE) {
            listener.onSmartNativeError(new IllegalStateException("EasySmartQueriesManager not initialized yet"));
            return;
        }

        if (!easyParams.isRequiredDataSet()) {
            listener.onSmartNativeError(new EasyInsufficientDataException());
            return;
        }
        this.completeArgsTargets(easyParams);

        SASAdPlacement adPlacement = easyParams.toSASAdPlacement();

        SASNativeAdManager sasNativeAdManager = new SASNativeAdManager(context, adPlacement);
        SASNativeAdManager.NativeAdListener nativeAdListener = new SASNativeAdManager.NativeAdListener() {
            @Override
            public void onNativeAdLoaded(SASNativeAdElement sasNativeAdElement) {
                ThreadUtil.postInMainThread(() -> listener.onSmartNativeSuccess(sasNativeAdElement));
            }

            @Override
            public void onNativeAdFailedToLoad(Exception e) {
                ThreadUtil.postInMainThread(() -> listener.onSmartNativeError(e));
            }
        };
        // The timeout is set on the shared SDK configuration, so it also applies to later SDK ad
        // calls.
        SASConfiguration.getSharedInstance().setAdCallTimeout(5_000);
        sasNativeAdManager.setNativeAdListener(nativeAdListener);
        sasNativeAdManager.loadNativeAd();
    }

    /**
     * Fetches a custom ad over HTTP: it checks init, validates the args, adds the version target,
     * builds the URL and sends it asynchronously, and both outcomes reach the listener on the main
     * thread.
     */
    public <T extends EasyBasicSmartResponse> void request(EasySmartArgs easyParams, EasyOnSmartNativeResult<T> easyOnSmartNativeResult) {
        if (this.checkInitBeforeRequest(easyParams, easyOnSmartNativeResult)) {
            if (!easyParams.isRequiredDataSet()) {
                easyOnSmartNativeResult.onSmartNativeError(new EasyInsufficientDataException());
                return;
            }

            this.completeArgsTargets(easyParams);
            Uri uri = buildUri(easyParams);
            Request request = new Request.Builder().url(uri.toString()).build();
            Call call = mOkHttpClient.newCall(request);
            // The Firebase Performance wrapper enqueues the call while recording its network
            // metrics.
            FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ThreadUtil.postInMainThread(() -> easyOnSmartNativeResult.onSmartNativeError(e));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Reading and parsing the body happen on a new thread, and any exception
                    // thrown there, including the no-ad cases below and parse errors, becomes
                    // onSmartNativeError.
                    new Thread(() -> {
                        try {
                            // A non-success status or a missing body counts as no ad; an existing
                            // body is closed before throwing.
                            if (!response.isSuccessful() || response.body() == null) {
                                if (response.body() != null) {
                                    response.body().close();
                                }
                                throw new EasyNoSmartAdAvailable();
                            }

                            String body = response.body().string();

                            if (TextUtils.isEmpty(body)) {
                                throw new EasyNoSmartAdAvailable();
                            }

                            // The callback's model class drives parsing, and the raw body is kept
                            // on the result alongside the parsed fields.
                            T smartResponse = parseJsonResponse(body, easyOnSmartNativeResult.getGenericClass());
                            smartResponse.setRawJson(body);
                            ThreadUtil.postInMainThread(() -> easyOnSmartNativeResult.onSmartNativeSuccess(smartResponse));
                        } catch (Exception e) {
                            ThreadUtil.postInMainThread(() -> easyOnSmartNativeResult.onSmartNativeError(e));
                        }
                    }).start();
                }
            });
        }
    }
    
    /**
     * Root for custom-ad URLs, read from resources in init or replaced through the setter.
     */
    private Uri mSmartBaseUrlForCusto;

    /**
     * Appends seven path segments in a fixed order: site, page, format, master value, current time
     * in milliseconds, joined targets and advertising id. For example, site 1234, page "home",
     * format 56 and master "m" give base/1234/home/56/m/<millis>/<targets>/<id>.
     */
    protected Uri buildUri(EasySmartArgs easyParams) {
        Uri.Builder uriBuilder = mSmartBaseUrlForCusto.buildUpon();

        // Site
        if (easyParams.isDifferentSiteIdDefined()) {
            // A site id set on the args takes precedence over the one configured in init.
            uriBuilder.appendPath(String.valueOf(easyParams.getSiteId()));
        } else {
            uriBuilder.appendPath(String.valueOf(SASConfiguration.getSharedInstance().getSiteId()));
        }

        // Page
        uriBuilder.appendPath(easyParams.getPageId());

        // Format
        uriBuilder.appendPath(String.valueOf(easyParams.getFormatId()));

        // Master id
        uriBuilder.appendPath(easyParams.getMasterValue());

        // Timestamp
        uriBuilder.appendPath(String.valueOf(System.currentTimeMillis()));

        // Targets
        uriBuilder.appendPath(easyParams.getJoinedTargets());

        // UUID advertisingId
        uriBuilder.appendPath(this.getAdvertisingIdInfo());

        return uriBuilder.build();
    }

    /**
     * Use this method if you want to load banner ad on your view
     */
    public void loadAd(SASBannerView sasBannerView, EasySmartArgs easyParams, SASAdView.AdResponseHandler adResponseHandler) {
        // Banner loading does not wait for init; if init is not done, the version name is read
        // from the banner's context so the version target is still added.
        synchronized (INIT_LOCK) {
            if (this.mInitState != INIT_DONE && sasBannerView.getContext() != null) {
                mVersionName = AppsUtil.getVersionName(sasBannerView.getContext());
            }
        }

        this.completeArgsTargets(easyParams);

        // Load results are forwarded to the handler directly, without posting to the main thread;
        // a null handler means they are ignored.
        sasBannerView.setBannerListener(new EasySASBannerListener() {
            @Override
            public void onBannerAdLoaded(SASBannerView sasBannerView, SASAdElement sasAdElement) {
                if (adResponseHandler != null) {
                    adResponseHandler.adLoadingCompleted(sasAdElement);
                }
            }

            @Override
            public void onBannerAdFailedToLoad(SASBannerView sasBannerView, Exception e) {
                if (adResponseHandler != null) {
                    adResponseHandler.adLoadingFailed(e);
                }
            }
        });

        sasBannerView.loadAd(easyParams.toSASAdPlacement());
    }

    /**
     * Add app version targeting
     */
    public void completeArgsTargets(EasySmartArgs easyParams) {
        // Adds the app version name as a target, and does nothing for null args or while no
        // version name is known.
        if (easyParams != null && !TextUtils.isEmpty(mVersionName)) {
            easyParams.addTarget(mVersionName);
        }
    }

    public int getSiteId() {
        return SASConfiguration.getSharedInstance().getSiteId();
    }

    public String getAdvertisingIdInfo() {
        // An absent id is returned as an empty string so buildUri and the MD5 helper always get a
        // non-null value.
        return mUUID != null ? mUUID : "";
    }

    public String getAdvertisingIdInfoMD5() {
        return CryptoUtil.md5(getAdvertisingIdInfo());
    }

    public boolean isAdvertisingInfoIdAvailable() {
        return !TextUtils.isEmpty(mUUID);
    }

    public Uri getSmartBaseUrlForCusto() {
        return mSmartBaseUrlForCusto;
    }

    public void setSmartBaseUrlForCusto(Uri smartBaseUrlForCusto) {
        mSmartBaseUrlForCusto = smartBaseUrlForCusto;
    }

    /**
     * Unwraps the top-level "ad" member and maps it to the requested type with a plain Gson that
     * has no custom adapters, so this deserializer is not invoked again recursively.
     */
    static class SmartAdResponseDeserializer implements JsonDeserializer<EasyBasicSmartResponse> {
        @Override
        public EasyBasicSmartResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonElement adJsonElement = json.getAsJsonObject().get("ad");

           return new Gson().fromJson(adJsonElement, typeOfT);
        }
    }
}
