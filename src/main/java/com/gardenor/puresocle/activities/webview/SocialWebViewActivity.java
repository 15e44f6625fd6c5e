/*
 * Opens a social news item either in the matching installed app or in this in-app web view screen.
 * openMe with a SocialNews first tries openSocialApp; when that fails, it stores the url, a video
 * flag, the entity, topic, network and optional tag in the intent and starts this activity. Both
 * paths report through tagScreen. onCreate then shows a video or a plain web view fragment based
 * on the stored flag. When an entity was passed, it binds the header cell from the intent and
 * refreshes it with a People request.
 */
package com.gardenor.puresocle.activities.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseActivity;
import com.gardenor.puresocle.data.deeplink.DeepLinkResolver;
import com.gardenor.puresocle.fragments.webview.VideoWebViewFragment;
import com.gardenor.puresocle.fragments.webview.WebViewFragment;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.viewholder.entity.EntityViewHolder;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.model.object.People;
import com.gardenor.puresoclesdk.model.object.SocialNews;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.application.AppsUtil;

public class SocialWebViewActivity extends BaseActivity {

    /*--------------------------------------------------------------*/
    // Static data

    public static final String OPEN_FACEBOOK = "Facebook_app";
    /**
     * These values go into custom dimension 44 to record where the card was opened.
     */
    public static final String OPEN_TWITTER = "Twitter_app";
    public static final String OPEN_YOUTUBE = "Youtube_app";
    public static final String OPEN_WEBVIEW = "Webview";

    /*--------------------------------------------------------------*/
    // UI

    private ViewGroup mEntityView;

    /*--------------------------------------------------------------*/
    // Open me

    public static void openMe(Context context, Uri uri, Entity entity, String socialNetwork, String topic, String tag) {
        Intent intent = new Intent(context, SocialWebViewActivity.class);
        // The boolean is true only for "youtube", and getContentFragment uses it to choose the
        // video fragment; socialNetwork must not be null here.
        BundleManager bundleManager = new BundleManager().attachUri(uri).attachBoolean(socialNetwork.equals("youtube"));
        if (entity != null) {
            bundleManager.attachEntity(entity);
        }
        bundleManager.attachSource(topic);
        bundleManager.attachSocialNetwork(socialNetwork);

        // When tag is null, no string extra is attached.
        if (tag != null) {
            bundleManager.attachString(tag);
        }

        bundleManager.into(intent);
        context.startActivity(intent);
    }

    public static void openMe(Context context, SocialNews socialNews, String topic, String tag) {
        try {
            // When a native app opened the item, analytics were already sent inside openSocialApp,
            // so nothing else runs.
            if (openSocialApp(context, topic, socialNews)) {
                return;
            }

            // The entity is built from the news item's people id and full name so that onCreate
            // can show the header at once and request the full People record.
            openMe(context, Uri.parse(socialNews.url), new Entity(socialNews.peopleid, socialNews.getFullname()), socialNews.getSocialnetwork(), topic, tag);
            tagScreen(topic, OPEN_WEBVIEW);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Ouvre si possible une application tiers pour visualiser le contenu du social news
     */
    private static boolean openSocialApp(Context context, String topic, SocialNews news) {
        // A null or empty url never goes to a native app.
        if (TextUtils.isEmpty(news.url)) {
            return false;
        }

        // Each network needs both its app installed and a marker in the url. For example, a
        // twitter url containing "status" opens in the Twitter app when that app is installed,
        // while a facebook url without "posts" falls back to the web view.
        if (((news.getSocialnetwork().equals("twitter") && AppsUtil.isAppInstalled(context, "com.twitter.android") && news.url.contains("status")) ||
                (news.getSocialnetwork().equals("facebook") && AppsUtil.isAppInstalled(context, "com.facebook.katana") && news.url.contains("posts")) ||
                (news.getSocialnetwork().equals("youtube") && AppsUtil.isAppInstalled(context, "com.google.android.youtube") && news.url.contains("embed")))) {

            DeepLinkResolver.openUri(context, Uri.parse(news.url), false);
            tagScreen(topic, getOpenTag(news.getSocialnetwork()));
            return true;
        }
        return false;
    }

    /**
     * Donne le tag à utiliser en fonction du social network
     */
    private static String getOpenTag(String socialNetwork) {
        // Networks other than the three named ones map to the web view tag.
        switch (socialNetwork) {
            case "facebook":
                return OPEN_FACEBOOK;
            case "youtube":
                return OPEN_YOUTUBE;
            case "twitter":
                return OPEN_TWITTER;
        }
        return OPEN_WEBVIEW;
    }

    /*--------------------------------------------------------------*/
    // LifeCycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        activateHomeAsUp();

        // Runs only on first creation, so it doesn't replace the fragment that the fragment
        // manager restores after recreation.
        if (savedInstanceState == null) {
            Fragment contentFragment = getContentFragment();
            if (contentFragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.easy_home_content_fragment, contentFragment, "EASY_CONTENT_FRAGMENT_TAG").commit();
            }
        }

        Entity entity = new BundleManager().from(this).extractEntity();
        mEntityView = findViewById(R.id.cell_people);
        if (entity != null) {
            // The entity from the intent is shown first, and the request then replaces it with the
            // fetched People data.
            updateEntityView(entity);
            request(entity.getId());
        }
    }

    private static void tagScreen(String topic, String tag) {
        // Dimension 42 carries the topic and dimension 44 how the card was opened; both are sent
        // with the screen hit and again with the UX event.
        TagManager.ga().screen("Social_card").customDimens(42, topic).customDimens(44, tag).tag();
        BatchUtil batchUtil = BatchUtil.INSTANCE;
        batchUtil.tagScreen("Social_card");

        TagManager.ga().event(Category.UX, "Open")
                .label("Clic_social_card").customDimens(42, topic).customDimens(44, tag).tag();
    }

    /*--------------------------------------------------------------*/
    // UI

    public void updateEntityView(Entity entity) {
        // If either the view or the entity is null, the header is left as it is.
        if (mEntityView != null) {
            if (entity != null) {
                EntityViewHolder viewHolder = new EntityViewHolder(mEntityView);
                viewHolder.bind(entity, "social_webview");
            }
        }
    }

    /*--------------------------------------------------------------*/
    // Requests

    protected void request(long entityId) {
        sendRequest(entityId, new BaseSubscriber<People>() {
            @Override
            public void error(Throwable e) {
                // On a failed request the header cell is hidden.
                mEntityView.setVisibility(View.GONE);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(People people) {
                // The fetched People is bound in place of the intent entity and the cell is made
                // visible.
                updateEntityView(people);
                mEntityView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void sendRequest(long entityId, BaseSubscriber subscriber) {
        final PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        // The long id is narrowed to int for the request parameters.
        params.id = (int) entityId;
        params.entityType = "people";
        params.nbMax = 30;

        ObservableCache.get().getPeople(params).subscribe(subscriber);
    }

    /*--------------------------------------------------------------*/
    // Getters and Setters

    public Fragment getContentFragment() {
        Intent intent = getIntent();
        // The flag was set by openMe and is true only for youtube items.
        boolean isVideo = new BundleManager().from(this).extractBoolean();
        if (isVideo) {
            // The whole intent is passed on, so the fragment reads the url and other extras from
            // it.
            return VideoWebViewFragment.getInstance(intent);
        } else {
            return WebViewFragment.getInstance(intent);
        }
    }

    public int getLayoutId() {
        return R.layout.activity_social_webview;
    }
}
