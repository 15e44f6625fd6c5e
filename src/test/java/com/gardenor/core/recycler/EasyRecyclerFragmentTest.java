/*
 * Runs EasyRecyclerFragment and EasyRecyclerContainerView subclasses with the content server of
 * the class rule running and Api initialised before each test. TagListFragment pages a tag's
 * articles through ObservableCache.getEdito, counting requests and keeping the last error. It
 * feeds results back through onPageLoaded, onEmptyPageLoaded or the error path. AdTagListFragment
 * adds a header banner and two insert slots, and records which positions were asked for and which
 * got no insert. Loads are asynchronous, so waitFor alternates idling the main looper with short
 * sleeps. ListContainer is fed by hand to check how inserts, moves, headers and insert reloads
 * rearrange the containers.
 */
package com.gardenor.core.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.gardenor.core.R;
import com.gardenor.core.ads.easy.util.EasyAdRecyclerConfiguration;
import com.gardenor.core.ads.easy.util.SpecificAdIndex;
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.views.EasyBannerContainer;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.delegates.EasyRecyclerContainerDefaultImpl;
import com.gardenor.core.recycler.fragments.EasyRecyclerFragment;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.core.recycler.views.EasyRecyclerView;
import com.gardenor.puresoclesdk.api.classic.Api;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.puresocle.views.ads.DFPBannerContainer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import contentserver.ContentServerRule;

/** Paging, refresh, empty and error states of a recycler fragment on the content server of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class EasyRecyclerFragmentTest {

    /**
     * A static ClassRule, so one server serves every test of the class.
     */
    @ClassRule
    public static final ContentServerRule sServer = new ContentServerRule();

    @Before
    public void initApi() {
        // Initialised again before each test with the two base URLs.
        Api.init(RuntimeEnvironment.getApplication(), "https://api.newsportal.example/mobile/v3/",
                "https://mobile.qa.api.newsportal.example/mobile/v3/");
    }

    /** The articles of a tag, two a page, requested as the app's listings do. */
    public static class TagListFragment extends EasyRecyclerFragment<NewsBase> {
        long mTagId;
        /**
         * Articles asked for per page; AdTagListFragment raises it to 3.
         */
        int mPageSize = 2;
        /**
         * Last page requested. It is 0 before any request, so the first page number sent is 1.
         */
        int mCurrentPage;
        /**
         * Cleared by the first empty page and returned by hasNextPage.
         */
        boolean mHasNextPage = true;
        /**
         * Counts every requestPage call, refreshes included. Tests compare it with totals such as
         * 3 for tag 40.
         */
        int mRequests;
        /**
         * Set only by the error path and never cleared.
         */
        Throwable mError;

        @Override
        public void requestPage(boolean forceRefresh) {
            // A refresh starts again from page 1 and reopens paging. For example, after page 3,
            // loadFirstPage(true) sends page 1 again.
            if (forceRefresh) {
                mCurrentPage = 0;
                mHasNextPage = true;
            }
            mRequests++;
            PureSocleApiRequestParams params = new PureSocleApiRequestParams();
            params.id = mTagId;
            params.nbMax = mPageSize;
            // Pre-increment moves the page on before the answer arrives, so a failed request still
            // advances mCurrentPage.
            params.page = ++mCurrentPage;
            params.forceRefresh = forceRefresh;
            ObservableCache.get().getEdito(params).subscribe(new BaseSubscriber<FeedNewsList>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void error(Throwable t) {
                    // On failure the fragment ends its global load and stops loading without
                    // asking again, and the tag 999 test checks that only one request was made.
                    mError = t;
                    onGlobalLoadFinished();
                    setLoading(false);
                }

                @Override
                public void onNext(FeedNewsList feed) {
                    // A null or empty news list ends paging. For tag 40 at two a page, pages 1 and
                    // 2 bring four articles and page 3 comes back empty, which makes 3 requests.
                    if (feed.getNews() == null || feed.getNews().isEmpty()) {
                        mHasNextPage = false;
                        onEmptyPageLoaded();
                    } else {
                        onPageLoaded(feed.getNews());
                    }
                }
            });
        }

        @Override
        public boolean isPageable() {
            return true;
        }

        @Override
        public boolean hasNextPage() {
            return mHasNextPage;
        }

        /**
         * Reads the loading flag kept by the container view.
         */
        boolean isLoading() {
            return mRecyclerViewContainer.isLoading();
        }

        @Override
        protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<NewsBase> recyclerView) {
            return new AbstractAdapter(recyclerView) {
                @Override
                protected int getDataViewType(Object data, int position) {
                    // Every data row uses the platform one-line item, whose root is a TextView, so
                    // onBindData can cast itemView.
                    return android.R.layout.simple_list_item_1;
                }

                @Override
                protected View onCreateCellView(ViewGroup parent, int viewType) {
                    return mInflater.inflate(viewType, parent, false);
                }

                @Override
                protected RecyclerView.ViewHolder onCreateViewHolder(View cell, ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(cell) { };
                }

                @Override
                protected void onBindData(RecyclerView.ViewHolder holder, Object data, int viewType, int dataPosition) {
                    ((TextView) holder.itemView).setText(((NewsBase) data).title);
                }

                @Override
                protected int getErrorLayoutId() {
                    // The two-line layout, unlike the data rows, contains android.R.id.text2,
                    // which the empty-feed test looks for.
                    return android.R.layout.simple_list_item_2;
                }
            };
        }
    }

    /** The list, three a page, with a header banner and two ad slots, set up as VerticalReloadRecyclerFragment sets them. */
    public static class AdTagListFragment extends TagListFragment {
        /**
         * Positions passed to requestInsert, in call order.
         */
        final List<Integer> mInsertsAsked = new ArrayList<>();
        /**
         * Positions reported as having no insert to add.
         */
        final List<Integer> mNoInsert = new ArrayList<>();

        public AdTagListFragment() {
            // At three a page, tag 40's four articles come as 3, then 1, then an empty page.
            mPageSize = 3;
        }

        private EasyDfpBannerArgs args(List<AdSize> sizes) {
            // Every ad uses the same unit path and a new request builder; only the sizes differ
            // between the banner and the slots.
            return new EasyDfpBannerArgs(requireContext(), "/0/app/tag", new AdManagerAdRequest.Builder(), sizes.toArray(new AdSize[0]));
        }

        @Override
        public boolean hasBanner() {
            return true;
        }

        @Override
        public EasyBannerContainer createBannerContainer(@NonNull EasyRecyclerView recyclerView) {
            return new DFPBannerContainer(requireContext());
        }

        @Override
        public EasyDfpBannerArgs getDfpBannerArgs() {
            return args(EasyDfpArgs.defaultSmartphoneBannerAdSizes);
        }

        @Override
        public boolean hasInsertedAds() {
            return true;
        }

        @Override
        public EasyAdRecyclerConfiguration createNativeAdConfiguration() {
            // Slot 1 is absolute and slot 4 counts data items, and each has its own args keyed by
            // the same index. With three articles a page, slot 1 is asked for with the first page,
            // and the data slot comes at position 5 once four articles and the first slot are in.
            Map<Integer, EasyDfpArgs> args = new HashMap<>();
            args.put(1, args(EasyDfpArgs.defaultPaveAdSizes));
            args.put(4, args(EasyDfpArgs.defaultPaveAdSizes));
            return EasyAdRecyclerConfiguration.specific(Arrays.asList(new SpecificAdIndex(1, SpecificAdIndex.MODE_ABSOLUTE),
                    new SpecificAdIndex(4, SpecificAdIndex.MODE_DATA))).addDfpArgs(args).build();
        }

        @Override
        public void requestInsert(int position) {
            // Records the position before delegating, so positions without a slot are recorded
            // too.
            mInsertsAsked.add(position);
            super.requestInsert(position);
        }

        /**
         * Does not call super; it only records the position.
         */
        @Override
        public void onNoInsertToAdd(int position) {
            mNoInsert.add(position);
        }
    }

    private static TagListFragment show(long tagId) {
        return show(new TagListFragment(), tagId);
    }

    /**
     * Each call builds a new activity. The tag is set before the fragment is added, and commitNow
     * adds it synchronously, so the first requestPage sees the tag.
     */
    private static <F extends TagListFragment> F show(F fragment, long tagId) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment.mTagId = tagId;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 300);
    }

    private static void waitFor(BooleanSupplier condition, int rounds) throws InterruptedException {
        // Stops as soon as the condition holds or after the given number of rounds. The default
        // 300 rounds of 20 ms looper time plus 10 ms real sleep wait about 3 s in real time. On
        // timeout it returns silently, and the asserts that follow report the failure.
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /**
     * Ids in list order, so a refresh can be compared for both content and order.
     */
    private static List<Long> ids(List<NewsBase> news) {
        List<Long> ids = new ArrayList<>();
        for (NewsBase item : news) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void pagesWhileTheEndOfTheListIsShownThenRefreshReplacesIt() throws Exception {
        TagListFragment fragment = show(40);
        waitFor(() -> !fragment.mHasNextPage && !fragment.isLoading());

        // tag 40 has four articles: pages 1 and 2, then an empty page 3 ends the paging
        assertEquals(3, fragment.mRequests);
        List<Long> ids = ids(fragment.getData());
        // A set of size 4 shows that no article appears twice across pages.
        assertEquals(4, new HashSet<>(ids).size());
        assertTrue(ids.containsAll(Arrays.asList(1001L, 1005L, 1007L, 1008L)));
        // With no banner or inserts, the adapter holds exactly the four data rows.
        assertEquals(4, fragment.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.easy_progress).getVisibility());
        View first = fragment.getRecyclerView().getLayoutManager().findViewByPosition(0);
        assertEquals(fragment.getData().get(0).title, ((TextView) first).getText().toString());

        // a refresh keeps the list until the first page comes, which replaces it
        fragment.loadFirstPage(true);
        // Checked before any idling: the old four are still there while the refresh is pending.
        assertEquals(4, fragment.getData().size());
        // Three more requests (refresh page 1, page 2, then the empty page 3 that ends paging
        // again) bring the total to 6.
        waitFor(() -> fragment.mRequests == 6 && !fragment.isLoading());
        assertEquals(ids, ids(fragment.getData()));
    }

    @Test
    public void failedLoadEndsWithoutRetryingAndEmptyFeedShowsTheEmptyCell() throws Exception {
        TagListFragment fragment = show(999);
        waitFor(() -> fragment.mError != null);
        // Gives a retry 20 rounds to happen; none does, so mRequests stays at 1.
        waitFor(() -> fragment.mRequests > 1, 20);
        assertEquals(1, fragment.mRequests);
        assertFalse(fragment.isLoading());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.easy_progress).getVisibility());
        // A failed first load leaves no row at all.
        assertEquals(0, fragment.getAdapter().getItemCount());

        // tag 1235 has no article: the list ends on its empty cell
        fragment.mTagId = 1235;
        // The refresh resets paging, so the empty first page goes through onEmptyPageLoaded.
        fragment.loadFirstPage(true);
        waitFor(() -> !fragment.isLoading());
        // The single row has the empty view type.
        assertEquals(1, fragment.getAdapter().getItemCount());
        assertEquals(R.id.easy_recycler_empty_view_type, fragment.getAdapter().getItemViewType(0));
        assertNotNull(fragment.getRecyclerView().getLayoutManager().findViewByPosition(0).findViewById(android.R.id.text2));
    }

    @Test
    public void adSlotsAreAskedWhereTheConfigurationPutsThemAndNoFillLeavesTheContentWhole() throws Exception {
        AdTagListFragment fragment = show(new AdTagListFragment(), 40);
        // Also waits for both no-insert reports, which come after the pages.
        waitFor(() -> !fragment.mHasNextPage && !fragment.isLoading() && fragment.mNoInsert.size() == 2);

        // the absolute slot 1 comes with the first page, the one after 4 articles with the second
        assertEquals(Arrays.asList(1, 5), fragment.mInsertsAsked);
        assertEquals(new HashSet<>(Arrays.asList(1, 5)), new HashSet<>(fragment.mNoInsert));
        // nothing served: the list holds the four articles alone, behind the hidden header banner
        assertEquals(4, fragment.getContainers().size());
        for (DataContainer container : fragment.getContainers()) {
            assertTrue(container.isRealData());
        }
        assertEquals(5, fragment.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.getBannerContainer().getVisibility());
        // The header banner view carries the unit path from getDfpBannerArgs.
        AdManagerAdView header = fragment.getBannerContainer().findViewById(com.gardenor.puresocle.R.id.easy_dfp_banner);
        assertEquals("/0/app/tag", header.getAdUnitId());

        // a position without a slot has nothing to ask for; a slot's answer comes from Ad Manager, later
        fragment.mNoInsert.clear();
        // Position 2 has no slot and is reported during the call; position 5 is reported only
        // later.
        fragment.requestInsert(2);
        fragment.requestInsert(5);
        assertEquals(Arrays.asList(2), fragment.mNoInsert);
        waitFor(() -> fragment.mNoInsert.size() == 2);
        assertEquals(Arrays.asList(2, 5), fragment.mNoInsert);
        // Still four containers, since no insert was added.
        assertEquals(4, fragment.getContainers().size());
    }

    /** A list fed by hand, for the rules of inserted elements and headers. */
    private static class ListContainer extends EasyRecyclerContainerView<String> {
        final List<Integer> mNoInsert = new ArrayList<>();

        ListContainer(Context context) {
            super(context);
        }

        /**
         * Nothing is requested; pages come only from the test's onPageLoaded calls.
         */
        @Override
        public void requestPage(boolean forceRefresh) {
        }

        @Override
        public void onNoInsertToAdd(int position) {
            mNoInsert.add(position);
        }

        @Override
        protected EasyAdapter<?> createAdapter() {
            // Each cell is a plain TextView made in code.
            return new AbstractAdapter() {
                @Override
                protected View onCreateCellView(ViewGroup parent, int viewType) {
                    return new TextView(parent.getContext());
                }

                @Override
                protected RecyclerView.ViewHolder onCreateViewHolder(View cell, ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(cell) { };
                }

                @Override
                protected int getErrorLayoutId() {
                    return android.R.layout.simple_list_item_1;
                }
            };
        }
    }

    /**
     * The data of every container in order, inserts included, whereas getData gives data items
     * only.
     */
    private static List<Object> items(EasyRecyclerContainerView<?> container) {
        List<Object> items = new ArrayList<>();
        for (Object item : container.getContainers()) {
            items.add(((com.gardenor.core.recycler.models.DataContainer<?>) item).getData());
        }
        return items;
    }

    @Test
    public void insertedElementsKeepTheirPlaceBehindTheHeader() {
        ListContainer container = new ListContainer(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        container.onPageLoaded(Arrays.asList("a", "b", "c"));
        // With no ad configuration, position 1 is reported as having no insert, yet onInsertLoaded
        // still places "ad" at index 1, and 99, past the end, puts "last" at the end.
        container.requestInsert(1);
        assertEquals(Arrays.asList(1), container.mNoInsert);
        container.onInsertLoaded("ad", 1);
        container.onInsertLoaded("last", 99);
        assertEquals(Arrays.asList("a", "ad", "b", "c", "last"), items(container));

        // moveData moves data items only: "a" goes from 0 to 2 while "ad" stays at container index
        // 1 and "last" stays at the end.
        container.moveData(0, 2);
        assertEquals(Arrays.asList("b", "c", "a"), container.getData());
        assertEquals(Arrays.asList("b", "ad", "c", "a", "last"), items(container));

        // The header adds one row, so 5 containers plus the header give 6, and container 1 ("ad")
        // sits at adapter index 2. Only the header row at 0 is full-line.
        container.setScrollableHeader(new View(container.getContext()));
        assertEquals(6, container.getAdapter().getItemCount());
        assertEquals(2, EasyRecyclerContainerDefaultImpl.getAdapterIndex(container.getAdapter(), container.getContainers(), container.getContainers().get(1)));
        assertTrue(container.getAdapter().isFullLine(0));
        assertFalse(container.getAdapter().isFullLine(1));

        // reloading drops the inserted elements and asks again for those requested
        container.reloadInserts();
        assertEquals(Arrays.asList("b", "c", "a"), items(container));
        // A second no-insert report for position 1 shows the reload asked for it again.
        assertEquals(Arrays.asList(1, 1), container.mNoInsert);
    }
}
