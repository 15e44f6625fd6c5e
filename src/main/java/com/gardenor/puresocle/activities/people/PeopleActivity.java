/*
 * Profile screen for one entity, opened with its id and type plus either a source string or a
 * deep-link flag for the diaporama or for subscribing. onCreate copies the id and type into fields
 * before the base setup runs, and those fields then feed the content fragment. getSections
 * receives a People object, stores it, and builds an ordered list of display sections. The list
 * holds a title and header when images exist, then videos, linked entities with an analytics hit,
 * and on phones up to NUMBERS_NEWS news items. Back presses go to the content fragment first.
 */
package com.gardenor.puresocle.activities.people;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gardenor.analytics.TagManager;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.data.sections.builder.PureSectionRecyclerBuilder;
import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresocle.data.sections.models.PureSectionHeader;
import com.gardenor.puresocle.data.sections.models.PureSectionTitle;
import com.gardenor.puresocle.fragments.people.PeopleFragment;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.base.OnBackPressedListener;
import com.gardenor.puresoclesdk.model.object.People;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

public class PeopleActivity extends BaseCoordinatorActivity {

    /**
     * Limits the phone news section. With 12 news items only the first 5 are shown, and with 3
     * items all 3 are shown.
     */
    private static final int NUMBERS_NEWS = 5;

    private long mEntityId;
    private String mEntityType;
    private People mPeople;

    /**
     * This is the only variant that attaches a source string.
     */
    public static void openMe(Activity activity, View v, long entityId, String entityType, String source) {
        Intent intent = new Intent(activity, PeopleActivity.class);
        new BundleManager()
                .attachId(entityId)
                .attachEntityType(entityType)
                .attachSource(source)
                .into(intent);
        activity.startActivity(intent);
    }

    public static void openMe(Activity activity, long entityId, String entityType) {
        Intent intent = new Intent(activity, PeopleActivity.class);
        new BundleManager()
                .attachId(entityId)
                .attachEntityType(entityType)
                .into(intent);
        activity.startActivity(intent);
    }

    /**
     * Same extras as openMe plus a true diaporama deep-link flag. The flag is attached before the
     * id and type.
     */
    public static void openDiaporama(Activity activity, long entityId, String entityType) {
        Intent intent = new Intent(activity, PeopleActivity.class);
        new BundleManager()
                .attachLaunchDiaporamaFromDeepLink(true)
                .attachId(entityId)
                .attachEntityType(entityType)
                .into(intent);
        activity.startActivity(intent);
    }

    /**
     * Same extras as openMe plus a true subscribe deep-link flag.
     */
    public static void openMeSubscribe(Activity activity, long entityId, String entityType) {
        Intent intent = new Intent(activity, PeopleActivity.class);
        new BundleManager()
                .attachSubscribeFromDeepLink(true)
                .attachId(entityId)
                .attachEntityType(entityType)
                .into(intent);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fields are read before super.onCreate so they are already set when the base-class
        // setup runs.
        mEntityId = new BundleManager().from(this).extractId();
        mEntityType = new BundleManager().from(this).extractEntityType();
        super.onCreate(savedInstanceState);
        activateHomeAsUp();
    }

    @Override
    public Fragment getContentFragment() {
        return PeopleFragment.getInstance(mEntityId, mEntityType);
    }


    public ArrayList<PureSection> getSections(People people) {
        mPeople = people;
        // Asks Android to rebuild the options menu now that new People data has arrived.
        invalidateOptionsMenu();

        ArrayList<PureSection> sections = new ArrayList<>();
        // The title and header are added only when there is at least one image.
        if (mPeople != null
                && mPeople.getMedias() != null
                && !IterUtil.isEmpty(mPeople.getMedias().getImages())) {

            // Each section gets its list index as position. Here the title is at 0 and the header
            // lands at 1, so a video block that follows starts at 2.
            sections.add(new PureSectionTitle(0, people.getName()));

            sections.add(new PureSectionHeader(sections.size()));
        }

        // From here on people is dereferenced without a null check, so a null argument throws a
        // NullPointerException here.
        if (people.getMedias() != null
                && !IterUtil.isEmpty(people.getMedias().getVideos())) {

            // The builder may return several sections, so addAll is used and position gives the
            // index where the first one lands.
            sections.addAll(
                    PureSectionRecyclerBuilder.withType(R.id.sections_videos)
                            .title(getResources().getString(R.string.people_videos_title_section))
                            .source("People")
                            .position(sections.size())
                            .datas(new ArrayList<Parcelable>(people.getMedias().getVideos()))
                            .build()
            );
        }

        if (!IterUtil.isEmpty(people.getLinkedEntities())) {

            sections.addAll(
                    PureSectionRecyclerBuilder.withType(R.id.sections_entity)
                            .title(getResources().getString(R.string.people_linked_people_title_section))
                            .source("People")
                            .position(sections.size())
                            .datas(new ArrayList<Parcelable>(people.getLinkedEntities()))
                            .build()
            );

            // This analytics hit fires only when linked entities exist. Dimension 24 carries the
            // name and dimension 25 carries the id as text.
            TagManager
                    .ga()
                    .screen("Celebrity_relation")
                    .customDimens(24, mPeople.getName())
                    .customDimens(25, String.valueOf(mPeople.getId()))
                    .tag();
            BatchUtil.INSTANCE.tagScreen("Celebrity_relation");
        }

        // News is left out on tablets, which use the isTablet resource.
        if (!getResources().getBoolean(R.bool.isTablet)
                && !IterUtil.isEmpty(people.getNews())) {

            sections.add(new PureSectionTitle(sections.size(),
                    getResources().getString(R.string.people_news_title_section)));

            ArrayList<Parcelable> parcelables = new ArrayList<>();
            // Copies at most NUMBERS_NEWS items. Each item is cast to Parcelable, so an item that
            // is not Parcelable throws ClassCastException.
            for (int i = 0; i < Math.min(mPeople.getNews().size(), NUMBERS_NEWS); i++) {
                parcelables.add((Parcelable) mPeople.getNews().get(i));
            }

            // No title is set here because a PureSectionTitle was added just above.
            sections.addAll(
                    PureSectionRecyclerBuilder.withType(R.id.section_news)
                            .source("People")
                            .position(sections.size())
                            .datas(parcelables)
                            .build()
            );
        }

        return sections;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The same menu is inflated whether or not People data has arrived yet.
        inflater.inflate(R.menu.toolbar_people, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed so the content fragment can intercept it too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Any other item returns false without calling super.
        return false;
    }

    @Override
    public void onBackPressed() {
        // The fragment in easy_home_content_fragment gets the first chance at the back press. If
        // it returns true, it has consumed the press and the activity stays. If it returns false,
        // the default back handling runs.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.easy_home_content_fragment);
        if (f instanceof OnBackPressedListener) {
            if (!((OnBackPressedListener) f).onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
