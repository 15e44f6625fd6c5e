/*
 * Schedules and shows two CRM snackbars on the home screen. The engage toaster is built from the
 * first news of the home feed's toaster block and shown after a 15 second delay. The session
 * toaster is fetched from the API for the next session number. Both are built into the activity's
 * easy_coordinator_layout view and kept in fields so dimissHomeToasters can hide them. The fetched
 * Toaster stays cached in mToasterToShow until cleanToasterSession clears it, so a later
 * showSessionToasterIfNeeded can reuse it without a request, and each show() call is gated by a
 * CRMManager check.
 */
package com.gardenor.puresocle.crm;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.snackbar.AdSnackBar;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.container.FeedToaster;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.Toaster;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.concurrent.TimeUnit;

public class CRMToasterDelegate {

    /**
     * 15 seconds expressed in milliseconds (15000), as Handler.postDelayed expects.
     */
    private static final long ENGAGE_SNACK_BAR_DURATION_BEFORE_APPEAR = TimeUnit.SECONDS.toMillis(15);
    private static final String DEEP_LINK_PATH_ARTICLE = "%1$s://article/%2$s";

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the delegate must
     * be created on a Looper thread, normally the main one, and runnables run there.
     */
    private Handler mHandler = new Handler();
    /**
     * Kept so a later call can cancel the still-pending delayed show before scheduling a new one.
     */
    private Runnable mRunnableLaunchEngageToaster;
    private AdSnackBar mEngageSnackBar;
    private AdSnackBar mSessionSnackBar;
    private Toaster mToasterToShow;

    public void showEngageHomeToasterIfNeeded(final Activity activity, FeedHome homeFeed) {
        // Proceeds only when CRM is enabled for the app and the toaster block exists with at least
        // one news item; otherwise nothing is built or scheduled.
        if (CRMManager.get().applicationUseCrm(activity) && homeFeed.getHomeNewsToaster() != null && !IterUtil.isEmpty(homeFeed.getHomeNewsToaster().getNews())) {
            NewsBase news = homeFeed.getHomeNewsToaster().getNews().get(0);
            // Falls back to an empty image URL when the news has no medias.
            String imageUrl = !IterUtil.isEmpty(news.getMedias()) ? news.getMedias().get(0).getImage() : "";
            // The snackbar is built now but shown later; each call replaces mEngageSnackBar, and
            // the runnable reads the field when it fires, so it shows the latest build.
            mEngageSnackBar = AdSnackBar.Builder(activity)
                    .disableSwipe()
                    .locaAttribute("Toaster_news")
                    .description(homeFeed.getHomeNewsToaster().getTitle())
                    .image(imageUrl)
                    .deeplink(String.format(DEEP_LINK_PATH_ARTICLE, activity.getResources().getString(R.string.pub_deeplink_scheme), news.getId()))
                    .build(activity.findViewById(R.id.easy_coordinator_layout));
            // Cancels the previous pending show so repeated home feed loads leave at most one
            // delayed show queued.
            if (mRunnableLaunchEngageToaster != null) {
                mHandler.removeCallbacks(mRunnableLaunchEngageToaster);
            }
            mRunnableLaunchEngageToaster = new Runnable() {
                @Override
                public void run() {
                    // The CRMManager check runs when the delay expires, not when the show is
                    // scheduled.
                    if (CRMManager.get().showHomeToaster(activity)) {
                        mEngageSnackBar.show();
                    }
                }
            };
            mHandler.postDelayed(mRunnableLaunchEngageToaster, ENGAGE_SNACK_BAR_DURATION_BEFORE_APPEAR);
        }
    }

    /**
     * Only visible bars are dismissed; hiding the session bar also records the session flag
     * through setShowToasterSession.
     */
    public void dimissHomeToasters(Context context) {
        if (mEngageSnackBar != null && mEngageSnackBar.isVisible()) {
            mEngageSnackBar.dismiss();
        }
        if (mSessionSnackBar != null && mSessionSnackBar.isVisible()) {
            mSessionSnackBar.dismiss();
            CRMManager.get().setShowToasterSession(context, true);
        }
    }

    public void showSessionToasterIfNeeded(final Activity activity) {
        if (activity == null) {
            return;
        }
        // The cached toaster is reused only when showToasterSession passes; in every other case,
        // including a cached toaster with a failing check, a new request is made.
        if (mToasterToShow != null && CRMManager.get().showToasterSession(activity)) {
            showRetrieveToster(activity);
        } else {
            PureSocleApiRequestParams requestParams = new PureSocleApiRequestParams();
            // Requests the toaster for the upcoming session: with 3 recorded sessions this asks
            // for session 4.
            requestParams.session = CRMManager.get().getNumberOfSessions(activity) + 1;

            ObservableCache.get().getToaster(requestParams).subscribe(new BaseSubscriber<FeedToaster>() {
                @Override
                public void error(Throwable e) {
                    // On failure the error is only printed; the cache keeps its old value and
                    // nothing is shown.
                    e.printStackTrace();
                }

                @Override
                public void onNext(FeedToaster t) {
                    // Overwrites the cache even when the feed holds no toaster; showRetrieveToster
                    // then shows nothing because mToasterToShow is null.
                    mToasterToShow = t.getToaster();
                    showRetrieveToster(activity);
                }

                @Override
                public void onCompleted() {

                }
            });
        }
    }

    private void showRetrieveToster(Activity activity) {
        // A title is required; subtitle, image and deeplink are passed to the builder as they are,
        // even when null.
        if (CRMManager.get().showToasterSession(activity) && mToasterToShow != null && mToasterToShow.getTitle() != null) {
            mSessionSnackBar = AdSnackBar.Builder(activity)
                    .disableSwipe()
                    .title(mToasterToShow.getTitle())
                    .description(mToasterToShow.getSubtitle())
                    .image(mToasterToShow.getImage())
                    .locaAttribute("Toaster_" + (CRMManager.get().getNumberOfSessions(activity) + 1))
                    .deeplink(mToasterToShow.getDeeplink())
                    .build(activity.findViewById(R.id.easy_coordinator_layout));

            mSessionSnackBar.show();
            // Records that the session toaster was shown right after showing it.
            CRMManager.get().setShowToasterSession(activity, true);
        }
    }

    /**
     * Clearing the cache forces the next showSessionToasterIfNeeded to request a fresh toaster.
     */
    public void cleanToasterSession() {
        mToasterToShow = null;
    }

}
