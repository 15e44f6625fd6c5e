/*
 * Shows a full-screen slideshow of medias and sends the analytics for opening it. openMe writes
 * the media list into ParcelableDataStore under the store token plus "/medias" and puts only the
 * token, index, source, extra string and optional parcelable in the intent. onCreate reads the
 * token back, rebuilds the list from that same slot and hands everything to SlideShowFragment, so
 * the slot must be filled before the activity starts. tagGa then builds the GA and GA4 events from
 * the source, the parcelable and the media at the start index.
 */
package com.gardenor.puresocle.activities.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.analytics.ga.event.GAEventTag;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseActivity;
import com.gardenor.puresocle.data.store.ParcelableDataStore;
import com.gardenor.puresocle.fragments.article.ArticleFragment;
import com.gardenor.puresocle.fragments.article.ImageFragment;
import com.gardenor.puresocle.fragments.picture.SlideShowFragment;
import com.gardenor.puresocle.performance.PerformanceTrace;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.utils.FragmentUtils;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.util.screen.ImmersiveUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

public class SlideShowActivity extends BaseActivity {
    /** Suffix of the store token's slot that holds the medias. */
    private static final String MEDIAS = "/medias";


    /**
     * Passes a null store token, so the full openMe makes a fresh random token, and passes no
     * parcelable, so no News reaches the fragment.
     */
    public static void openMe(Activity activity, ArrayList<Media> medias, int index,
                              String source, String extra) {
        openMe(activity, null, medias, index, source, null, extra);
    }

    /**
     * Same as the overload above, but forwards the parcelable, which onCreate treats as a News
     * when the source is "Article".
     */
    public static void openMe(Activity activity, ArrayList<Media> medias, int index, String source,
                              Parcelable parcelable, String extra) {
        openMe(activity, null, medias, index, source, parcelable, extra);
    }

    /**
     * The media list is kept in ParcelableDataStore rather than in the intent; only the token
     * travels in the extras. A null or empty token gets a random UUID, so each open gets its own
     * slot. Passing an existing token writes over that token's media slot.
     */
    public static void openMe(Activity activity, String storeToken, ArrayList<Media> medias,
                              int index, String source, Parcelable parcelable, String extra) {

        Intent intent = new Intent(activity, SlideShowActivity.class);
        if(storeToken == null || storeToken.isEmpty())
            storeToken = UUID.randomUUID().toString();
        // The slot of a given token holds the caller's news list, which the next slideshow is
        // looked up in: the medias go in a slot of their own.
        ParcelableDataStore.getInstance().setData(storeToken + MEDIAS, medias);

        // The extra string travels as the plain string extra and is later sent as custom dimension
        // 28.
        BundleManager bundleManager = new BundleManager().attachStoreToken(storeToken).attachIndex(index).attachSource(source).attachString(extra);
        if(parcelable!=null)
            bundleManager.attachParcelable(parcelable);
        bundleManager.into(intent);

        // CLEAR_TOP means that if a SlideShowActivity is already in the task, the activities above
        // it are closed rather than another copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starting the trace before super.onCreate puts the base setup, the layout inflation and
        // the fragment creation inside the measured time; the lambda returns Unit.INSTANCE because
        // startTrace takes a Kotlin function.
        PerformanceTrace.SLIDESHOW.startTrace(trace -> Unit.INSTANCE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideshow);

        FrameLayout fl = ((FrameLayout)findViewById(R.id.container));
        if(fl != null){
            // Padding the container by the system bar and display cutout insets keeps the
            // slideshow clear of them while the window is full screen; returning CONSUMED stops
            // child views from applying the same insets a second time.
            ViewCompat.setOnApplyWindowInsetsListener(fl, (v, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()
                        | WindowInsetsCompat.Type.displayCutout());

                v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return WindowInsetsCompat.CONSUMED;
            });
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImmersiveUtil.setImmersiveMode(this, true);

        BundleManager bundleManager = new BundleManager().from(this);
        String storeToken = bundleManager.extractStoreToken();
        ArrayList<Media> medias = new ArrayList<>();
        // Each stored Parcelable is cast back to Media, since the slot holds the list that openMe
        // wrote under this token.
        for(Parcelable p :  ParcelableDataStore.getInstance().getData(storeToken + MEDIAS)){
            medias.add((Media)p);
        }
        int mediaIndex = bundleManager.extractIndex();
        String source = bundleManager.extractSource();
        String extra = bundleManager.extractString();
        Parcelable parcelable = bundleManager.extractParcelable();

        News otherMedia = null;
        String entityName = "";
        // Only an "Article" source with a parcelable gives the fragment a News and its entity
        // name; every other case passes null and an empty name.
        if("Article".equals(source) && parcelable!=null) {
            otherMedia = (News) parcelable;
            if(otherMedia.getEntity()!=null) {
                entityName = otherMedia.getEntity().getName();
            }
        }

        FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.container, SlideShowFragment.getInstance(storeToken, otherMedia, medias, mediaIndex, source, entityName));
        tagGa(source, parcelable, medias, mediaIndex, extra);
    }

    /**
     * The source picks the content label: "Article" stays "Article", "People" becomes
     * "Celebrity_Page", "Photos" stays "Photos", and anything else, null included, becomes
     * "News_Classic".
     */
    private void tagGa(String source, Parcelable parcelable, List<Media> medias, int mediaIndex, String extra) {
        String sourceContent = "News_Classic";
        if("Article".equals(source)) {
            sourceContent = "Article";
        } else if("People".equals(source)){
            sourceContent = "Celebrity_Page";
        } else if("Photos".equals(source)){
            sourceContent = "Photos";
        }

        GAEventTag.GAEventTagBuilder gaEventTagBuilder = TagManager.ga().event(Category.SLIDESHOW, "Open").label("Slideshow");
        // Dimension 26 is the id of the media at mediaIndex, so the index must fall inside medias;
        // with an index of 2 and three medias, it is the id of the last one.
        ArticleFragment.attachCustomDimGa360(gaEventTagBuilder, (News)parcelable, sourceContent)
                .customDimens(26, String.valueOf(medias.get(mediaIndex).getId()))
                .customDimens(28, extra)
                .customDimens(54, "Without_Verticaldiapo")
                .tag();

        ArticleFragment.attachCustomDimGa4(TagManager.fa().event("Slideshow"), (News) parcelable, sourceContent)
                .tag();

        // Reset previous source
        ImageFragment.previousSource = "";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar's up button behaves like back, and the item still goes on to the
            // superclass afterwards.
            case android.R.id.home:
                onBackPressed();
                break;

            default:
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean forcePortrait() {
        return false;
    }
}
