/*
 * Hosts a news article screen and holds the reader's font size setting. The static openMe and
 * openDiaporama helpers pack an id, source, list, index, target or query into the Intent through
 * BundleManager. getContentFragment and showFragmentWithData read that Intent back to choose
 * between a deeplink fragment and a PagerFragment. The font size chooser stores the size in
 * private SharedPreferences and sends a local FONT_SIZE_CHANGE broadcast on each change, so
 * article views can re-read it with getFontSize.
 */
package com.gardenor.puresocle.activities.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.metrics.Trace;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.crm.CRMManager;
import com.gardenor.puresocle.data.store.ParcelableDataStore;
import com.gardenor.puresocle.fragments.article.ArticleDeeplinkFragment;
import com.gardenor.puresocle.fragments.article.PagerFragment;
import com.gardenor.puresocle.fragments.article.interfaces.LoadNewsDataInterface;
import com.gardenor.puresocle.performance.PerformanceTrace;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.utils.LeakUtil;
import com.gardenor.puresocle.views.base.OnBackPressedListener;
import com.gardenor.puresoclesdk.model.object.News;

import java.util.ArrayList;
import java.util.UUID;

import kotlin.Unit;

public class ArticleActivity extends BaseCoordinatorActivity implements LoadNewsDataInterface {
    public static final String EXTRA_PREVIOUS_POSITION = "extra_previous_position";
    public static final String EXTRA_POSITION = "extra_position";
    public static final String EXTRA_NEWS_ID_SELECTED = "extra_news_id_selected";

    public final static String FONT_SIZE_PREFERENCE = "font_size_preferences";
    public final static String FONT_SIZE = "font_size";
    public final static String FONT_SIZE_CHANGE = "font_size_change";
    public static final String PAGE_CHANGED = "page_changed";

    public long lastIdTagContent = -1;
    public long lastIdTagPreroll = -1;
    public boolean isPlayerReady = false;
    public double oldPercent = 0;
    public boolean articleWithVideo = false;

    public News mCurrentNews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The performance trace starts before super.onCreate so that base activity setup is
        // included in the measurement. The lambda returns Unit.INSTANCE because the callback is a
        // Kotlin function type.
        PerformanceTrace.NEWS.startTrace((Trace trace) -> Unit.INSTANCE);
        super.onCreate(savedInstanceState);
        activateHomeAsUp();
        CRMManager.get().setShowArticle(this);
        CRMManager.get().setShowPopupRating(this, true);
    }

    @Override
    public Fragment getContentFragment() {
        // The choice depends only on the source extra. "Deeplink" and "Widget" launches get the
        // deeplink fragment, and every other source, including a missing one, gets a PagerFragment
        // built from the same Intent.
        BundleManager bundleManager = new BundleManager().from(getIntent());
        String source = bundleManager.extractSource();
        if ("Deeplink".equals(source) || "Widget".equals(source)) {
            return ArticleDeeplinkFragment.getInstance();
        } else {
            return PagerFragment.getInstance(getIntent());
        }
    }

    @Override
    public void onBackPressed() {
        // The content fragment gets the back press first. A true return means it consumed the
        // event, and only a false return or a fragment that is not a listener lets the activity
        // handle it normally.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.easy_home_content_fragment);
        if (fragment instanceof OnBackPressedListener) {
            if (!((OnBackPressedListener) fragment).onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    public void displayPoliceSizeChooser() {
        final boolean isTabletMode = getResources().getBoolean(R.bool.easy_is_tablet);
        final LayoutInflater inflater = LayoutInflater.from(this);
        /** Inflate the view */
        final View popupView = inflater.inflate(R.layout.cell_police_size_slider, null, false);

        final SeekBar seekbar = popupView.findViewById(R.id.seekbar);
        // The seekbar maps font sizes in steps of 10 starting at 80, so progress is (size - 80) /
        // 10. For example, the default size 100 gives progress 2.
        seekbar.setProgress((getFontSize(this) - 80) / 10);

        final int width = getResources().getDimensionPixelSize(R.dimen.font_size_switcher_width);

        /** Creation of the PopUp window */
        final PopupWindow mPopupWindow =
                new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Tablets use a drawable background and phones use plain white. A background is set in
        // both cases, so the popup always has one behind it.
        mPopupWindow.setBackgroundDrawable(isTabletMode ?
                ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_seek_bar) :
                new ColorDrawable(Color.WHITE));
                /* PopupWindow will be dismissed when touching around it */
        mPopupWindow.setOutsideTouchable(true);
        // Focusable together with outside-touchable lets a tap outside the popup dismiss it, which
        // in turn fires the dismiss listener below.
        mPopupWindow.setFocusable(true);

        final View anchorView = findViewById(R.id.police_size);

        mPopupWindow.showAsDropDown(anchorView, 0,
                getResources().getDimensionPixelOffset(R.dimen.font_size_switcher_top_offset));

        final FrameLayout fl = findViewById(R.id.easy_home_content_fragment);
        // The container's existing foreground is captured before the overlay replaces it, so the
        // dismiss listener can put it back exactly.
        final Drawable foreground = fl.getForeground();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                fl.setForeground(foreground);
            }
        });
        // The overlay goes on after the popup is shown and is removed only by the dismiss
        // listener.
        fl.setForeground(new ColorDrawable(Color.parseColor("#44333333")));

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This reverses the mapping used for setProgress: progress 0 gives 80 and progress
                // 4 gives 120. The value is stored before the broadcast, so receivers read the new
                // size.
                setFontSize(ArticleActivity.this, 10 * progress + 80);

                TagManager.ga().event(Category.UX, "zoom")
                        .label("news_writing_zoom")
                        .tag();
                TagManager.fa().event("news_writing_zoom").tag();
                // The size is saved, both analytics events are tagged and the broadcast is sent on
                // every progress change, including changes made by code as well as by the user.
                broadcastSizeChange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    /**
     * The broadcast carries no extras, so receivers must call getFontSize to learn the new value.
     */
    private void broadcastSizeChange() {
        Intent intent = new Intent(FONT_SIZE_CHANGE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public static int getFontSize(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FONT_SIZE_PREFERENCE, Context.MODE_PRIVATE);
        // When nothing has been stored yet, the size is 100.
        return sp.getInt(FONT_SIZE, 100);
    }

    public static void setFontSize(Context context, int newSize) {
        SharedPreferences sp = context.getSharedPreferences(FONT_SIZE_PREFERENCE, Context.MODE_PRIVATE);
        // commit writes synchronously, so a getFontSize call right after the broadcast already
        // sees the new value.
        sp.edit().putInt(FONT_SIZE, newSize).commit();
    }


    public static void openMe(Activity activity, long idToLoad, String source) {
        Intent intent = new Intent(activity, ArticleActivity.class);
        new BundleManager().attachId(idToLoad)
                .attachSource(source)
                .into(intent);
        activity.startActivity(intent);
    }

    /**
     * The list is not placed in the Intent. It is kept in ParcelableDataStore under a random UUID
     * token, and only the token and index travel with the Intent. The header title is attached
     * only when it is non-empty.
     */
    public static void openMe(final Activity activity, final long idToLoad, final ArrayList<Parcelable> listNews, final int position, String headTitle, final String source) {
        Intent intent = new Intent(activity, ArticleActivity.class);
        String token = UUID.randomUUID().toString();
        ParcelableDataStore.getInstance().setData(token, listNews);
        BundleManager bundleManager = new BundleManager().attachId(idToLoad)
                .attachStoreToken(token)
                .attachIndex(position);
        if (!TextUtils.isEmpty(headTitle)) {
            bundleManager.attachTitleHeader(headTitle);
        }
        bundleManager.attachSource(source)
                .into(intent);
        activity.startActivity(intent);
    }

    public static void openMe(final Activity activity, final long idToLoad, final ArrayList<Parcelable> listNews, final int position, final String source) {
        // Passing an empty title means no title header is attached.
        openMe(activity, idToLoad, listNews, position, "", source);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The options menu is rebuilt every time the activity returns to the foreground.
        invalidateOptionsMenu();
    }

    public static void openDiaporama(Activity activityContext, long id) {
        Intent detailIntent = new Intent(activityContext, ArticleActivity.class);
        new BundleManager().attachLaunchDiaporamaFromDeepLink(true)
                .attachId(id)
                .into(detailIntent);
        activityContext.startActivity(detailIntent);
    }

    public static void openMe(final Context context, final String urlStr) {
        final Intent intent = new Intent(context, ArticleActivity.class);
        new BundleManager().attachTarget(urlStr)
                .into(intent);
        context.startActivity(intent);
    }

    @Override
    public void showFragmentWithData(ArrayList<Parcelable> articles, int position) {
        if (!isFinishing()) {
            // A position of -1 leaves the Intent as it is. Any other value writes a copy of the
            // list and the index into this activity's own Intent, which the new PagerFragment then
            // reads.
            if (position != -1) {
                new BundleManager()
                        .attachParcelableList(new ArrayList<Parcelable>(articles))
                        .attachIndex(position)
                        .into(getIntent());
            }
            // commitAllowingStateLoss lets the swap happen even after state has been saved. If an
            // IllegalStateException is still thrown, it is recorded to Crashlytics and the current
            // fragment stays in place.
            try {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.easy_home_content_fragment, PagerFragment.getInstance(getIntent()))
                        .commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The content container is handed to LeakUtil after the base teardown has run.
        LeakUtil.destroy((ViewGroup) findViewById(R.id.easy_home_content_fragment));
    }
}
