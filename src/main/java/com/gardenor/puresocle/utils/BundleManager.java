/*
 * Reads and writes typed values on a bundle held by the base class, with one attach and one
 * extract method per value and each pair sharing a private key. Attach methods return this, so
 * calls can be chained before the bundle is handed on. Extract methods read the same key back,
 * falling back to the Bundle default or an explicit one when the key is absent. Story lists are
 * the exception: they go into ParcelableDataStore, and only a generated token travels in the
 * bundle.
 */
package com.gardenor.puresocle.utils;

import android.net.Uri;
import android.os.Parcelable;

import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresocle.data.store.ParcelableDataStore;
import com.gardenor.puresocle.delegate.adapter.base.AdapterDelegate;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.NewsBlock;
import com.gardenor.puresoclesdk.model.object.People;
import com.gardenor.puresoclesdk.model.object.Story;
import com.gardenor.puresoclesdk.model.object.search.Search;
import com.gardenor.util.bundle.BaseBundleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BundleManager extends BaseBundleManager<BundleManager> {
    /**
     * Each key must differ from every other, since two values written under the same key would
     * overwrite each other.
     */
    private static final String ARG_ID = "id";
    private static final String ARG_SECONDARY_ID = "secondary_id";
    private static final String ARG_STORE_TOKEN = "store_token";
    private static final String ARG_MEDIA = "media";
    private static final String ARG_ENTITY_TYPE = "arg_entity_type";
    private static final String ARG_TITLE = "title";
    private static final String ARG_TITLE_HEADER = "title_header";
    private static final String ARG_TITLE_IMAGE = "title_image";
    private static final String ARG_TITLE_MORE = "title_more";
    private static final String ARG_ENTITY = "entity";
    private static final String ARG_PEOPLE = "people";
    private static final String ARG_URI = "arg_uri";
    private static final String ARG_TARGET = "arg_target";
    private static final String ARG_STRING = "arg_string";
    private static final String ARG_SOCIAL_NETWORK = "arg_social_network";
    private static final String ARG_QUERY = "arg_query";
    private static final String ARG_SPONSO_LOGO = "arg_sponso_logo";
    private static final String ARG_LIST_PARCELABLES = "list_parcelables";
    private static final String ARG_LIST_NEWS_BLOCK = "list_news_blocks";
    private static final String ARG_SECTIONS = "sections";
    private static final String ARG_INDEX = "arg_index";
    private static final String ARG_RES = "arg_resource_id";
    private static final String ARG_BANNER = "banner_args";
    /**
     * Public, unlike most keys, so code outside this class can read or write the flag by its key.
     */
    public static final String ARG_LAUNCH_DIAPORAMA = "arg_launch_diaporama";
    public static final String ARG_PEOPLE_SUBSCRIBE = "arg_people_subscribe";
    private static final String ARG_LIST_INTEGERS = "arg_list_integers";
    private static final String ARG_SEARCH = "search";
    private static final String ARG_SOURCE = "source";
    private static final String ARG_PARCELABLE = "parcelablejkljklsdgjklmsdgjklmjkl";
    private static final String ARG_INT = "int";
    private static final String ARG_BOOL = "boolean";
    private static final String ARG_ADAPTER_DELEGATE = "adapter_delegate";
    private static final String ARG_LIST_NEWS_PARCELABLES = "list_news_parcelables";
    private static final String ARG_NEWS = "arg_news";
    private static final String ARG_NATIVE = "native_ids";


    public BundleManager attachSections(ArrayList<PureSection> sections) {
        getBundle().putParcelableArrayList(ARG_SECTIONS, sections);
        return this;
    }

    /**
     * Null when no sections were attached.
     */
    public ArrayList<PureSection> extractSections() {
        return getBundle().getParcelableArrayList(ARG_SECTIONS);
    }

    /**
     * Shares one key with extractParcelableList, so a bundle holds only one such list.
     */
    public BundleManager attachParcelableList(ArrayList<? extends Parcelable> parcelables) {
        getBundle().putParcelableArrayList(ARG_LIST_PARCELABLES, parcelables);
        return this;
    }

    /**
     * Null when no news blocks were attached; it uses its own key, distinct from the generic
     * parcelable list.
     */
    public ArrayList<NewsBlock> extractNewsBlockList() {
        return getBundle().getParcelableArrayList(ARG_LIST_NEWS_BLOCK);
    }

    public BundleManager attachNewsBlockList(ArrayList<NewsBlock> parcelables) {
        getBundle().putParcelableArrayList(ARG_LIST_NEWS_BLOCK, parcelables);
        return this;
    }


    /**
     * The element type is not checked here: T must match what was attached, or a
     * ClassCastException follows when an element is used as T.
     */
    public <T extends Parcelable> ArrayList<T> extractParcelableList() {
        return getBundle().getParcelableArrayList(ARG_LIST_PARCELABLES);
    }

    /**
     * Stored as a long, so read it back as a long; an int read of this key returns the int
     * default.
     */
    public BundleManager attachId(long id) {
        getBundle().putLong(ARG_ID, id);
        return this;
    }

    /**
     * Returns 0 when no id was attached, so an id of 0 cannot be told apart from a missing one.
     */
    public long extractId() {
        return getBundle().getLong(ARG_ID);
    }

    public BundleManager attachSecondaryId(long id) {
        getBundle().putLong(ARG_SECONDARY_ID, id);
        return this;
    }

    /**
     * The default is returned only when the key is absent.
     */
    public long extractSecondaryId(long def) {
        return getBundle().getLong(ARG_SECONDARY_ID, def);
    }

    public long extractSecondaryId() {
        // Same as passing 0 as the default.
        return extractSecondaryId(0);
    }

    /**
     * The token names a slot in ParcelableDataStore, and attachStoryList writes it.
     */
    public BundleManager attachStoreToken(String token) {
        getBundle().putString(ARG_STORE_TOKEN, token);
        return this;
    }

    public String extractStoreToken() {
        // Empty string when no token, or a null one, was attached.
        return getBundle().getString(ARG_STORE_TOKEN, "");
    }

    public BundleManager attachMedia(Media media) {
        getBundle().putParcelable(ARG_MEDIA, media);
        return this;
    }

    public Media extractMedia() {
        return getBundle().getParcelable(ARG_MEDIA);
    }

    public BundleManager attachTitleHeader(String s) {
        getBundle().putString(ARG_TITLE_HEADER, s);
        return this;
    }

    public String extractTitleHeader() {
        // Null when absent; the title and title more extractors behave the same.
        return getBundle().getString(ARG_TITLE_HEADER);
    }

    public BundleManager attachTitle(String s) {
        getBundle().putString(ARG_TITLE, s);
        return this;
    }

    public String extractTitle() {
        return getBundle().getString(ARG_TITLE);
    }

    public BundleManager attachTitleImage(int i) {
        getBundle().putInt(ARG_TITLE_IMAGE, i);
        return this;
    }

    public int extractTitleImage() {
        // Returns -1 when no image was attached, so callers can tell a missing image from an
        // attached 0.
        return getBundle().getInt(ARG_TITLE_IMAGE, -1);
    }

    public BundleManager attachTitleMore(String s) {
        getBundle().putString(ARG_TITLE_MORE, s);
        return this;
    }

    public String extractTitleMore() {
        return getBundle().getString(ARG_TITLE_MORE);
    }

    public BundleManager attachEntity(Entity entity) {
        getBundle().putParcelable(ARG_ENTITY, entity);
        return this;
    }

    public Entity extractEntity() {
        // Null when absent; the people, uri, search and parcelable extractors behave the same.
        return getBundle().getParcelable(ARG_ENTITY);
    }

    public BundleManager attachPeople(People people) {
        getBundle().putParcelable(ARG_PEOPLE, people);
        return this;
    }

    public People extractPeople() {
        return getBundle().getParcelable(ARG_PEOPLE);
    }

    public BundleManager attachUri(Uri uri) {
        getBundle().putParcelable(ARG_URI, uri);
        return this;
    }

    public Uri extractUri() {
        return getBundle().getParcelable(ARG_URI);
    }

    public BundleManager attachTarget(String uri) {
        getBundle().putString(ARG_TARGET, uri);
        return this;
    }

    public String extractTarget() {
        // Null when no target was attached; the value is a plain string, not a parsed Uri.
        return getBundle().getString(ARG_TARGET);
    }

    public BundleManager attachString(String s) {
        getBundle().putString(ARG_STRING, s);
        return this;
    }

    public String extractString() {
        // Empty string rather than null when nothing, or null, was attached; the social network,
        // query and sponsor logo extractors behave the same.
        return getBundle().getString(ARG_STRING, "");
    }

    public BundleManager attachSocialNetwork(String s) {
        getBundle().putString(ARG_SOCIAL_NETWORK, s);
        return this;
    }

    public String extractSocialNetwork() {
        return getBundle().getString(ARG_SOCIAL_NETWORK, "");
    }

    public BundleManager attachEntityType(String s) {
        getBundle().putString(ARG_ENTITY_TYPE, s);
        return this;
    }

    public String extractEntityType() {
        // Falls back to "people" when no type, or a null one, was attached.
        return getBundle().getString(ARG_ENTITY_TYPE, "people");
    }

    public BundleManager attachQuery(String s) {
        getBundle().putString(ARG_QUERY, s);
        return this;
    }

    public String extractQuery() {
        return getBundle().getString(ARG_QUERY, "");
    }


    public BundleManager attachSponsoImage(String s) {
        getBundle().putString(ARG_SPONSO_LOGO, s);
        return this;
    }

    public String extractSponso() {
        return getBundle().getString(ARG_SPONSO_LOGO, "");
    }

    public BundleManager attachIndex(int i) {
        getBundle().putInt(ARG_INDEX, i);
        return this;
    }

    public int extractIndex() {
        // Returns 0 when absent; use hasIndex to tell that apart from an attached index of 0.
        return getBundle().getInt(ARG_INDEX);
    }

    public boolean hasIndex() {
        // True once attachIndex has run, even if it stored 0.
        return getBundle().containsKey(ARG_INDEX);
    }

    public BundleManager attachResourceId(int resourceId) {
        getBundle().putInt(ARG_RES, resourceId);
        return this;
    }

    public int extractResourceId() {
        // 0 when nothing was attached.
        return getBundle().getInt(ARG_RES);
    }

    public BundleManager attachLaunchDiaporamaFromDeepLink(boolean launchDiaporama) {
        getBundle().putBoolean(ARG_LAUNCH_DIAPORAMA, launchDiaporama);
        return this;
    }

    public boolean extractLaunchDiaporamaFromDeepLink() {
        // False when the flag was never attached.
        return getBundle().getBoolean(ARG_LAUNCH_DIAPORAMA);
    }

    public BundleManager attachSubscribeFromDeepLink(boolean subscribe) {
        getBundle().putBoolean(ARG_PEOPLE_SUBSCRIBE, subscribe);
        return this;
    }

    public boolean extractSubscribeFromDeepLink() {
        // False when absent, the same as an attached false.
        return getBundle().getBoolean(ARG_PEOPLE_SUBSCRIBE);
    }

    public BundleManager attachIntegerList(ArrayList<Integer> integers) {
        getBundle().putIntegerArrayList(ARG_LIST_INTEGERS, integers);
        return this;
    }

    public ArrayList<Integer> extractIntegerList() {
        // Null when no list was attached.
        return getBundle().getIntegerArrayList(ARG_LIST_INTEGERS);
    }

    public BundleManager attachSearch(Search search) {
        getBundle().putParcelable(ARG_SEARCH, search);
        return this;
    }

    public Search extractSearch() {
        return getBundle().getParcelable(ARG_SEARCH);
    }

    public BundleManager attachSource(String source) {
        getBundle().putString(ARG_SOURCE, source);
        return this;
    }

    public BundleManager attachParcelable(Parcelable results) {
        getBundle().putParcelable(ARG_PARCELABLE, results);
        return this;
    }

    public String extractSource() {
        // Null when absent, unlike the string extractors that supply an empty default.
        return getBundle().getString(ARG_SOURCE);
    }

    public Parcelable extractParcelable() {
        return getBundle().getParcelable(ARG_PARCELABLE);
    }

    /**
     * There is one generic int slot per bundle, so a second attachInt replaces the first;
     * attachBoolean and attachParcelable work the same way.
     */
    public BundleManager attachInt(int size) {
        getBundle().putInt(ARG_INT, size);
        return this;
    }

    public int extractInt() {
        // 0 when absent.
        return getBundle().getInt(ARG_INT);
    }

    public BundleManager attachBoolean(boolean size) {
        getBundle().putBoolean(ARG_BOOL, size);
        return this;
    }

    public boolean extractBoolean() {
        // False when absent.
        return getBundle().getBoolean(ARG_BOOL);
    }

    public BundleManager attachAdapterDelegate(AdapterDelegate size) {
        getBundle().putParcelable(ARG_ADAPTER_DELEGATE, size);
        return this;
    }

    public AdapterDelegate extractAdapterDelegate() {
        return getBundle().getParcelable(ARG_ADAPTER_DELEGATE);
    }

    public BundleManager attachNewsList(ArrayList<NewsBase> list) {
        getBundle().putParcelableArrayList(ARG_LIST_NEWS_PARCELABLES, list);
        return this;
    }

    /**
     * Uses its own key, separate from the generic parcelable list and the news block list, so all
     * three can sit in one bundle.
     */
    public ArrayList<NewsBase> extractNewsList() {
        return getBundle().getParcelableArrayList(ARG_LIST_NEWS_PARCELABLES);
    }

    public BundleManager attachNews(News news) {
        getBundle().putParcelable(ARG_NEWS, news);
        return this;
    }

    /**
     * Returns Parcelable even though a News is attached, so callers cast the result.
     */
    public Parcelable extractNews() {
        return getBundle().getParcelable(ARG_NEWS);
    }


    /**
     * The stories are kept in ParcelableDataStore under a new token, which travels in the bundle;
     * the viewer clears that slot when it is destroyed.
     */
    public BundleManager attachStoryList(ArrayList<Story> stories) {
        // A random token per call keeps separate story lists from colliding in the store; calling
        // this twice on one bundle keeps only the second token.
        String token = UUID.randomUUID().toString();
        ParcelableDataStore.getInstance().setData(token, stories);
        // Returns this through attachStoreToken, so the call chains like the others.
        return attachStoreToken(token);
    }

    /**
     * Never returns null: an empty list comes back when the store has nothing under the token.
     * Each element is cast to Story, so a slot holding other Parcelables throws.
     */
    public ArrayList<Story> extractStoryList() {
        ArrayList<Story> stories = new ArrayList<>();
        // Reads the token from this same bundle, so attachStoryList must have been called on the
        // bundle this manager wraps.
        List<Parcelable> data = ParcelableDataStore.getInstance().getData(extractStoreToken());
        if (data != null) {
            for (Parcelable story : data) {
                stories.add((Story) story);
            }
        }
        return stories;
    }
}
