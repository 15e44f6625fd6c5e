/*
 * Home screen activity on top of HomeBaseActivity. It maps drawer items and drawer positions to
 * fragments, legal pages, the consent screen, search or a support mail, and builds the ordered
 * list of home feed sections from a FeedHome container. On creation it starts the home performance
 * trace, reads the open-first-article flag from the intent, shows any pending Batch in-app
 * message, sends a consent-status analytics event once per process and may ask for an in-app
 * review. getSections keeps a copy of the first news list it receives, so news hidden by the user
 * preference can be put back once that preference is cleared.
 */
package com.zalnorex.purepeople.activities.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.batch.android.Batch;
import com.batch.android.BatchMessage;
import com.zalnorex.purepeople.R;
import com.zalnorex.purepeople.fragments.HeaderListingFragment;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.performance.EasyStartTimingMeasureManager;
import com.gardenor.puresocle.activities.home.HomeBaseActivity;
import com.gardenor.puresocle.activities.search.SearchActivity;
import com.gardenor.puresocle.data.edito.EditoManager;
import com.gardenor.puresocle.data.sections.builder.PureSectionRecyclerBuilder;
import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresocle.data.sections.models.PureSectionNotifsInactive;
import com.gardenor.puresocle.delegate.adapter.NewsAdapterDelegate;
import com.gardenor.puresocle.fragments.home.HomeFragment;
import com.gardenor.puresocle.fragments.listings.edito.MenuEditoVerticalGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.picture.MenuPictureVerticalGridRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.video.MenuVideoVerticalGridRecyclerFragment;
import com.gardenor.puresocle.fragments.settings.LegalFragment;
import com.gardenor.puresocle.fragments.settings.SettingsFragment;
import com.gardenor.puresocle.models.tagging.GA.GAScreen;
import com.gardenor.puresocle.performance.PerformanceTrace;
import com.gardenor.puresocle.utils.AppUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.utils.InAppReviewManager;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.Tag;
import com.gardenor.util.collection.IterUtil;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.models.CurrentUserStatus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class HomeActivity extends HomeBaseActivity {

    /**
     * Static, so the "Open" event goes out once per process rather than once per activity
     * instance; tagGooglePurpose sets it even when the consent lookup fails.
     */
    public static boolean alreadyTagged;

    /**
     * Filled in onCreate from the "OpenFirstArticleWhenReady" intent extra, which defaults to
     * false.
     */
    public boolean openFirstArticleWhenReady = false;
    /**
     * Becomes true the first time news are filtered out, so getSections restores the unfiltered
     * list only after a filter was actually applied.
     */
    public boolean hasFaitsDiversBeenHide = false;
    /**
     * Snapshot of the feed's news, taken when this list is null or empty; while it holds items,
     * later feeds do not replace it.
     */
    private List<NewsBase> mUnfilteredNews;

    public static void openMe(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP drops activities stacked above an existing home instance and
     * reuses that instance instead of creating a new one.
     */
    public static void openMeClearTop(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Same flags as the overload above, plus the section index written into the intent extras
     * through BundleManager.
     */
    public static void openMeClearTop(Context context, Integer overridedSection) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        BundleManager manager = new BundleManager();
        manager.attachIndex(overridedSection).into(intent);
        context.startActivity(intent);
    }


    @Override
    public Fragment onMenuItemSelected(MenuItem menuItem) {
        // Don't update lastSelectedNavigationItem if either contact or search options are selected.
        if (menuItem.getItemId() != R.id.nav_plus_contact && menuItem.getItemId() != R.id.nav_plus_search) {
            // Tapping the item that is already selected returns null, so no new fragment replaces
            // the current one.
            if (menuItem.getItemId() == lastSelectedNavigationItem) {
                return null;
            }

            // Contact and search skip this update because they open something outside the content
            // area, so the tracked item still matches the fragment on screen.
            lastSelectedNavigationItem = menuItem.getItemId();
        }

        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                return HomeFragment.getInstance(new NewsAdapterDelegate());

            case R.id.nav_picture:
                return MenuPictureVerticalGridRecyclerFragment.getInstance();

            case R.id.nav_videos:
                return MenuVideoVerticalGridRecyclerFragment.getInstance();

            // Each section item opens the same edito grid fragment and differs only in the tag id
            // taken from getMenuTagId.
            case R.id.nav_sections_beauty:
                return MenuEditoVerticalGridRecyclerFragment.getInstance(getMenuTagId(R.id.nav_sections_beauty));
            case R.id.nav_sections_cinema:
                return MenuEditoVerticalGridRecyclerFragment.getInstance(getMenuTagId(R.id.nav_sections_cinema));
            case R.id.nav_sections_fashion:
                return MenuEditoVerticalGridRecyclerFragment.getInstance(getMenuTagId(R.id.nav_sections_fashion));
            case R.id.nav_sections_looks:
                return MenuEditoVerticalGridRecyclerFragment.getInstance(getMenuTagId(R.id.nav_sections_looks));
            case R.id.nav_sections_music:
                return MenuEditoVerticalGridRecyclerFragment.getInstance(getMenuTagId(R.id.nav_sections_music));
            case R.id.nav_sections_royalty:
                return MenuEditoVerticalGridRecyclerFragment.getInstance(getMenuTagId(R.id.nav_sections_royalty));
            case R.id.nav_sections_tv:
                return MenuEditoVerticalGridRecyclerFragment.getInstance(getMenuTagId(R.id.nav_sections_tv));
            case R.id.nav_sections_tvshow:
                return MenuEditoVerticalGridRecyclerFragment.getInstance(getMenuTagId(R.id.nav_sections_tvshow));

            case R.id.nav_plus_adid_policy:
                return LegalFragment.getInstance("https://www.celeb-site.example/services/politique-identifiants-publicitaires");

            case R.id.nav_plus_cgu:
                return LegalFragment.getInstance("https://www.celeb-site.example/services/cgu");

            case R.id.nav_plus_consent:
                // The consent preferences are shown over the current screen, so null is returned.
                // If the SDK is not ready, DidomiNotReadyException is swallowed and the tap does
                // nothing.
                if (!isFinishing()) {
                    try {
                        Didomi.getInstance().showPreferences(this);
                    } catch (DidomiNotReadyException e) { }
                }
                return null;

            case R.id.nav_plus_contact: {
                sendSupportMail();
                return null;
            }

            case R.id.nav_plus_legal:
                return LegalFragment.getInstance("https://www.celeb-site.example/services/mentions-legales");

            case R.id.nav_plus_privacy:
                return LegalFragment.getInstance("https://www.celeb-site.example/services/protection-donnees");

            // Search opens its own activity, so no fragment is returned.
            case R.id.nav_plus_search:
                SearchActivity.openMe(this);
                return null;

            case R.id.nav_plus_settings:
                return SettingsFragment.getInstance();

            default:
                // Unknown ids fall back to a home fragment built without the NewsAdapterDelegate
                // that nav_home passes.
                return HomeFragment.getInstance();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate so the base class setup is timed too; the lambda
        // returns Unit.INSTANCE to satisfy a Kotlin function type.
        PerformanceTrace.HOME.startTrace(trace -> Unit.INSTANCE);
        super.onCreate(savedInstanceState);
        openFirstArticleWhenReady = getIntent().getBooleanExtra("OpenFirstArticleWhenReady", false);
        checkForBatchMessage(getIntent().getExtras());
        tagGooglePurpose();

        InAppReviewManager.Companion.getInstance(this).displayInAppReviewIfNecessary(this);
    }

    /**
     * Reads the "cookies" purpose status and sends "Consent" only when that status exists and is
     * enabled, otherwise "Dissent", as custom dimension 57 on a non-interaction UX event. If the
     * consent SDK is not ready, no event is sent, but alreadyTagged is still set, so there is no
     * retry in this process.
     */
    private void tagGooglePurpose() {
        if (!alreadyTagged) {
            try {
                CurrentUserStatus.PurposeStatus s = Didomi.getInstance().getCurrentUserStatus().getPurposes().get("cookies");
                String consent = "Dissent";
                if (s != null && s.getEnabled()) {
                    consent = "Consent";
                }
                TagManager.ga().event(Category.UX, "Open")
                        .customDimens(57, consent)
                        .label("Open")
                        .nonInteraction(true)
                        .tag();
            } catch (DidomiNotReadyException e) {
                e.printStackTrace();
            }
            alreadyTagged = true;
        }
    }

    private void checkForBatchMessage(Bundle extras) {
        // Popping removes the message from the pending queue, so it is shown at most once even if
        // the activity is created again.
        BatchMessage message = Batch.Messaging.popPendingMessage();
        if (message != null) {
            Batch.Messaging.show(this, message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EasyStartTimingMeasureManager.INSTANCE.onStartFinished();
    }

    /**
     * Gives the same home fragment, with a fresh NewsAdapterDelegate, as the nav_home menu item.
     */
    @Override
    public Fragment getContentFragment() {
        NewsAdapterDelegate newsDelegate = new NewsAdapterDelegate();
        return HomeFragment.getInstance(newsDelegate);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks add_subjects as handled, so the base class never processes it.
        if (item.getItemId() == R.id.add_subjects) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sections are added in this order: sponsored, the notifications-off prompt, teasers,
     * birthdays, videos, three edito blocks and last year. Each position is N times a multiplier
     * plus the current list size, where N is getNumberOfNewsUnderSection(). With N = 5, teasers
     * and birthdays present and s the current size: teasers 5+s, birthdays 10+s, videos 15+s,
     * editos 20+s, 25+s and 30+s, last year 35+s. With neither present, videos 0+s, editos 5+s,
     * 10+s and 15+s, last year 20+s.
     */
    @Override
    public ArrayList<PureSection> getSections(FeedHome<NewsBase> homeContainer) {

        ArrayList<PureSection> sections = new ArrayList<>();

        // The snapshot is copied before any filtering, so it still holds the news that
        // removeNewsFromSpecificTag takes out of the container.
        if (mUnfilteredNews == null || mUnfilteredNews.isEmpty()) {
            mUnfilteredNews = new ArrayList<>();
            mUnfilteredNews.addAll(homeContainer.getNews());
        }

        // Check if fait divers need to be removed.
        if (UserPreferences.getHideFaitsDivers(this)) {
            // Removes news tagged 566 from the container's own list in place, so everything built
            // below sees the filtered news.
            removeNewsFromSpecificTag(homeContainer, 566);
            hasFaitsDiversBeenHide = true;
        } else if (hasFaitsDiversBeenHide){
            // The preference was switched off after an earlier filter, so the snapshot taken
            // before filtering is put back.
            homeContainer.setNews(mUnfilteredNews);
        }

        // The sponsored block needs both the sponso object and at least one sponsored news item.
        // sections is still empty here, so its position is 0.
        if (homeContainer.getSponso() != null && !IterUtil.isEmpty(homeContainer.getSponso().getNews())) {
            sections.addAll(PureSectionRecyclerBuilder
                    .withType(R.id.sections_sponso_news)
                    .title(homeContainer.getSponso().getTitle())
                    .source("Home")
                    .more(homeContainer.getSponso().getImage())
                    .position(sections.size())
                    .datas(new ArrayList<>(homeContainer.getSponso().getNews()))
                    .build());
        }

        if (!AppUtil.areNotificationsEnabled(this)) {
            // The notifications-off prompt is added only when app notifications are disabled; its
            // index is shifted by N like the blocks after it.
            sections.add(new PureSectionNotifsInactive(getNumberOfNewsUnderSection() + sections.size()));
        }

        // "Les Teasers"
        int nbTeasersSection = 0;
        if (!IterUtil.isEmpty(homeContainer.getTeasers())) {
            sections.addAll(PureSectionRecyclerBuilder
                    .withType(R.id.sections_teaser)
                    .title(getResources().getString(R.string.home_teaser_title_section))
                    .source("Home")
                    .position(getNumberOfNewsUnderSection() + sections.size())
                    .datas(new ArrayList<>(homeContainer.getTeasers()))
                    .build());
            nbTeasersSection += 2;
        }

        // "Les Anniversaires"
        if (!IterUtil.isEmpty(homeContainer.getEntities())) {
            sections.addAll(PureSectionRecyclerBuilder
                    .withType(R.id.sections_entity)
                    .title(getResources().getString(R.string.home_birthday_title_section))
                    .source("Home")
                    .position(getNumberOfNewsUnderSection() * nbTeasersSection + sections.size())
                    .datas(new ArrayList<>(homeContainer.getEntities()))
                    .build());
            nbTeasersSection += 1;
        }

        // "Les Videos"
        sections.addAll(PureSectionRecyclerBuilder
                .withType(R.id.sections_videos)
                .title(getResources().getString(R.string.home_videos_title_section))
                .more(getResources().getString(R.string.title_more))
                .source("Home")
                .position(getNumberOfNewsUnderSection() * nbTeasersSection + sections.size())
                .screenName(GAScreen.getHomeBlocName(1))
                .build());

        // Les topTags
        List<Tag> topTags = EditoManager.getInstance().getTopTags();

        // Take the first three tags from topTags
        sections.addAll(PureSectionRecyclerBuilder
                .withType(0)
                .title(String.format(getResources().getString(R.string.home_section_edito), topTags.get(0).getName()))
                .source("Home")
                .more(getResources().getString(R.string.title_more))
                .position(getNumberOfNewsUnderSection() * (nbTeasersSection + 1) + sections.size())
                .hasNativeAd(true)
                .screenName(GAScreen.getHomeBlocName(2))
                .buildEdito(topTags.get(0), 0));

        // The edito blocks read topTags at indexes 0, 1 and 2, so getTopTags must hold at least
        // three tags or get() throws IndexOutOfBoundsException; each block raises the multiplier
        // by one.
        sections.addAll(PureSectionRecyclerBuilder
                .withType(0)
                .title(String.format(getResources().getString(R.string.home_section_edito), topTags.get(1).getName()))
                .source("Home")
                .more(getResources().getString(R.string.title_more))
                .position(getNumberOfNewsUnderSection() * (nbTeasersSection + 2) + sections.size())
                .hasNativeAd(true)
                .screenName(GAScreen.getHomeBlocName(3))
                .buildEdito(topTags.get(1), 1));

        sections.addAll(PureSectionRecyclerBuilder
                .withType(0)
                .title(String.format(getResources().getString(R.string.home_section_edito), topTags.get(2).getName()))
                .source("Home")
                .more(getResources().getString(R.string.title_more))
                .position(getNumberOfNewsUnderSection() * (nbTeasersSection + 3) + sections.size())
                .hasNativeAd(true)
                .screenName(GAScreen.getHomeBlocName(4))
                .buildEdito(topTags.get(2), 2));

        // Les articles de l'an dernier
        sections.addAll(PureSectionRecyclerBuilder
                .withType(R.id.sections_last_year)
                .title(getResources().getString(R.string.home_last_year_title_section))
                .more(getResources().getString(R.string.title_more))
                .source("Home")
                .position(getNumberOfNewsUnderSection() * (nbTeasersSection + 4) + sections.size())
                .build());

        // The list always ends with videos, three editos and last year; the blocks before them
        // depend on the feed and on notification state.
        return sections;

    }

    /**
     * Removal runs in two passes: first collect the matching indexes in ascending order, then
     * remove them. A match uses contains(new Tag(tagId)), so it depends on how Tag defines
     * equality. Any exception is printed and swallowed, which can leave only part of the news
     * removed.
     */
    private void removeNewsFromSpecificTag(FeedHome<NewsBase> homeContainer, int tagId) {
        try {
            ArrayList<Integer> positionsToRemove = new ArrayList<>();
            for (int i = 0; i < homeContainer.getNews().size(); i++) {
                if (homeContainer.getNews().get(i).tags.contains(new Tag(tagId))){
                    positionsToRemove.add(i);
                }
            }

            int offset = 0;
            for (int pos: positionsToRemove) {
                // Each earlier removal shifts later items left by one, so offset makes up for it.
                // For example, indexes [1, 3, 4] are removed at 1, 2 and 2.
                homeContainer.getNews().remove(pos - offset);
                offset += 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Integer retrieveMenuIdFromPosition(int position) {
        // Position 3, negative positions and positions from 12 up give null; 10 and 11 both map to
        // settings.
        switch (position) {

            case 0:
                return R.id.nav_home;

            case 1:
                return R.id.nav_picture;

            case 2:
                return R.id.nav_videos;

            case 4:
                return R.id.nav_sections_royalty;
            case 5:
                return R.id.nav_sections_beauty;
            case 6:
                return R.id.nav_sections_fashion;
            case 7:
                return R.id.nav_sections_cinema;
            case 8:
                return R.id.nav_sections_tv;
            case 9:
                return R.id.nav_sections_music;

            case 10:
            case 11:
                return R.id.nav_plus_settings;

            default:
                return null;
        }
    }

    @Override
    public Fragment getHeaderContentFragment(ArrayList<Parcelable> listTag) {
        return HeaderListingFragment.getInstance(listTag);
    }

    @Override
    public void onAppEventReceived(String event_name, String event_param) {
        // Incoming app events are passed on to the deeplink helper together with their name and
        // parameter.
        AppUtil.openAppEventDeeplink(this, event_name, event_param);
    }

    @Override
    public Boolean canShowInterstitial() {
        // Interstitials are allowed only while the activity is not finishing.
        return !isFinishing();
    }


    // INTERSTITIAL & FIXED BOTTOM LAYOUT

    @Override
    public void onNoInterstitialToLoad() {

    }

    @Override
    public void addFixBottomLayoutIfNeeded(FrameLayout rootLayout) {
    }

    @Override
    public void openNotification() {}

    @Override
    public boolean applicationHaveNotificationsMenu() {
        // Reports that there is no notifications menu, matching openNotification, which does
        // nothing.
        return false;
    }

    @Override
    public long getMenuTagId(int menuIdRes) {

        // Maps section menu ids to the tag ids used by onMenuItemSelected; any other id gives -1.
        switch (menuIdRes) {
            case R.id.nav_sections_beauty:
                return 55L;

            case R.id.nav_sections_cinema:
                return 90L;

            case R.id.nav_sections_fashion:
                return 272L;

            case R.id.nav_sections_looks:
                return 254L;

            case R.id.nav_sections_music:
                return 280L;

            case R.id.nav_sections_royalty:
                return 164L;

            case R.id.nav_sections_tv:
                return 388L;

            case R.id.nav_sections_tvshow:
                return 364L;
        }

        return -1L;
    }

    @Override
    public int getNumberOfSections() {
        return 7;
    }
}
