/*
 * Shows a single, non-paged horizontal row of stories fetched through ObservableCache, and opens
 * StoriesActivity when one is tapped or when the hosting activity's intent asks for it.
 * requestPage subscribes to the stories feed, and onNext moves to the main thread, stores the
 * complete list in mFullStories and gives the adapter a sorted, de-duplicated copy built by
 * filterAndSortStories. mFullStories is the shared state: it keeps every story, while the row
 * shows one story per non-zero entity id, and that same full list is passed to StoriesActivity
 * from both clicks and deep links. refreshreadstories re-runs the sort on the stored list without
 * a new request.
 */
package com.gardenor.puresocle.views.recycler;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.views.EasyRecyclerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.stories.StoriesActivity;
import com.gardenor.puresocle.views.viewholder.stories.StoriesNewsViewHolder;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;
import com.gardenor.puresoclesdk.model.container.FeedStoryList;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.model.object.Story;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.thread.ThreadUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoriesHorizontalListRecyclerContainer extends HorizontalRecyclerContainer<Story> implements View.OnClickListener {

    /**
     * Complete feed, sorted and regrouped in place by filterAndSortStories; the adapter receives a
     * filtered copy, so this list can hold more entries than the row shows.
     */
    private List<Story> mFullStories = new ArrayList<>();

    public StoriesHorizontalListRecyclerContainer(Context context) {
        super(context);
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_container_horizontal_stories;
    }

    @Override
    protected Class<?> getInnerDataClass() {
        return News.class;
    }

    /**
     * Calls the base class first, then requests the feed; forceReloadAll becomes the request's
     * forceRefresh flag and also decides whether the current rows are cleared when data arrives.
     */
    @Override
    public void requestPage(boolean forceReloadAll) {
        super.requestPage(forceReloadAll);
        sendRequest(forceReloadAll, new BaseSubscriber<FeedStoryList>() {
            @Override
            public void error(Throwable throwable) {
                showError(throwable);
            }

            @Override
            public void onCompleted() {
                //nothing
            }


            @Override
            public void onNext(final FeedStoryList list) {
                // The container may be detached by the time the response arrives; without a
                // context nothing is updated and the result is dropped.
                if (getContext() != null){
                    // The whole update is posted so that the adapter and views are touched only
                    // from the main thread.
                    ThreadUtil.postInMainThread(() -> {
                        if (!IterUtil.isEmpty(list.getStories())) {
                            // On a forced reload the old rows and list are emptied first, so stale
                            // rows are gone before onPageLoaded runs.
                            if (forceReloadAll) {
                                clearAll();
                                mFullStories.clear();
                            }
                            // The field now refers to the feed's own list, which
                            // filterAndSortStories sorts and reorders in place.
                            mFullStories = list.getStories();
                            onPageLoaded(filterAndSortStories());
                            // Deep-link path: the extra is removed before opening, so a later
                            // response such as a refresh does not reopen StoriesActivity; it opens
                            // with the full list and story id 0L.
                            if (getContext() instanceof Activity && ((Activity) getContext()).getIntent().getExtras() != null && ((Activity) getContext()).getIntent().getExtras().getBoolean("OpenStoriesWhenReady")) {
                                ((Activity) getContext()).getIntent().removeExtra("OpenStoriesWhenReady");
                                StoriesActivity.openMe((Activity) getContext(), mFullStories, 0L, "Deeplink", null);
                            }
                        } else {
                            // An empty feed ends paging and sets the main content view to GONE, so
                            // the row takes no space instead of showing an empty strip.
                            setHasNextPage(false);
                            onEmptyPageLoaded();
                            View mainContent = findViewById(R.id.easy_recycler_main_content);
                            if (mainContent != null) {
                                mainContent.setVisibility(GONE);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the displayed list in three steps: sort mFullStories in place, group stories that
     * share an entity id, then drop every later story of a non-zero entity. Stories for which
     * UserPreferences.containsStoryId is false come first, and each of the two groups is ordered
     * by datePublished, earliest first. Example with entity ids [A, B, A, 0, 0] after sorting:
     * grouping gives [A, A, B, 0, 0], and the result keeps the first A, the B and both 0 entries,
     * while mFullStories keeps all five.
     */
    private List<Story> filterAndSortStories() {
        Collections.sort(mFullStories, (o1, o2) -> {
            // Same containsStoryId result on both sides: fall back to publication time, earlier
            // first.
            if(UserPreferences.containsStoryId(getContext(), o1.id) == UserPreferences.containsStoryId(getContext(), o2.id)) {
                return (int)(o1.datePublished - o2.datePublished);
            } else if(UserPreferences.containsStoryId(getContext(), o2.id)) {
                return -1;
            } else {
                return 1;
            }
        });

        moveStoriesWithSameEntities();
        // first collects entity ids already kept, second collects stories to remove, and lastlist
        // is the copy that is returned, so mFullStories itself is never filtered.
        List<Long> first = new ArrayList<>();
        List<Story> second = new ArrayList<>();
        List<Story> lastlist = new ArrayList<>(mFullStories);
        for (int i = 0; i < mFullStories.size(); i++) {
            // Entity id 0 is never treated as a duplicate, so every story without an entity is
            // kept; for a non-zero id only the first occurrence is kept.
            if (!first.contains(mFullStories.get(i).entity.getId()) || mFullStories.get(i).entity.getId() == 0 ) {
                first.add(mFullStories.get(i).entity.getId());
            } else if (first.contains(mFullStories.get(i).entity.getId()) || mFullStories.get(i).entity.getId() != 0) {
                second.add(mFullStories.get(i));
            }
        }
        for (Story story : second) {
            // List.remove(Object) drops the first element equal to the story.
            lastlist.remove(story);
        }
        return lastlist;
    }

    /**
     * Reorders mFullStories in place so that stories sharing a non-zero entity id sit next to each
     * other at the position of the first one. Each later match at j is removed and reinserted at
     * i, which shifts the items in between right by one; the j == i case just reinserts the story
     * at its own index. Example: ids [A, B, A] become [A, A, B], with the later A now at index 0.
     */
    private void moveStoriesWithSameEntities() {
        for (int i = 0; i < mFullStories.size(); i++) {
            if (mFullStories.get(i).entity.getId() != 0) {
                for (int j = i; j < mFullStories.size(); j++) {
                    if (mFullStories.get(i).entity.getId() == mFullStories.get(j).entity.getId()) {
                        Story story = mFullStories.get(j);
                        mFullStories.remove(j);
                        mFullStories.add(i, story);
                    }
                }
            }
        }
    }

    @Override
    public int getMargin() {
        return (int) getResources().getDimension(R.dimen.horizontal_listing_recycler_margin_stories);
    }

    @Override
    public int getInnerPaddingSize() {
        return (int) getResources().getDimension(R.dimen.horizontal_listing_recycler_space_side_stories);
    }

    @Override
    public void onHeaderClicked(View view) { //Do nothing
    }

    /**
     * The feed is delivered as one page, so the row never asks for more.
     */
    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    public boolean isPageable() {
        return false;
    }

    /**
     * Subscribes the given subscriber to the stories observable from ObservableCache; forceRefresh
     * is the only request option set.
     */
    private void sendRequest(final boolean forceRefresh, final BaseSubscriber subscriber) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.forceRefresh = forceRefresh;
        ObservableCache.get().getStories(params).subscribe(subscriber);
    }

    @Override
    protected void onScrollRecyclerView() {
        TagManager.ga()
                .event(Category.UX, "Swipe")
                .label("Homepage_stories")
                .customDimens(30, getResources().getString(R.string.home_stories_section))
                .tag();
    }

    @Override
    protected EasyAdapter<?> createAdapter() {
        return new Adapter();
    }

    /**
     * Renders every data item with the cell_news_stories layout and a StoriesNewsViewHolder; any
     * other view type is handled by the base adapter.
     */
    public class Adapter extends HorizontalRecyclerContainer.Adapter {

        @Override
        protected int getDataViewType(final Object item, final int position) {
            return R.layout.cell_news_stories;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(final View view, final ViewGroup parent, final int dataViewType) {
            if (dataViewType == R.layout.cell_news_stories) {
                return new StoriesNewsViewHolder(view);
            } else {
                return super.onCreateViewHolder(view, parent, dataViewType);
            }
        }

        @Override
        protected void onBindData(final RecyclerView.ViewHolder holder, final Object item, int dataViewType, final int realPosition) {
            // Unchecked casts: every data item is expected to be a Story bound into a
            // StoriesNewsViewHolder.
            final StoriesNewsViewHolder storiesNewsViewHolder = (StoriesNewsViewHolder) holder;
            final Story story = (Story) item;
            // The container is passed to the holder as a View.OnClickListener, and its onClick
            // below opens StoriesActivity.
            storiesNewsViewHolder.bind(story, StoriesHorizontalListRecyclerContainer.this);
            // A tap first lets the holder handle the click, then moves the story from
            // realPosition, the position captured at bind time, to the last data index; in a row
            // of five, tapping index 1 moves it to 4.
            holder.itemView.setOnClickListener(v -> {
                storiesNewsViewHolder.onClick(v);
                StoriesHorizontalListRecyclerContainer.this.moveData(realPosition, (StoriesHorizontalListRecyclerContainer.this.getRealDataSize() - 1));
            });
        }

        /**
         * Finds the on-screen cell for a story id by scanning only the attached children, so it
         * returns null for negative ids and for stories scrolled out of view.
         */
        public View getView(EasyRecyclerView recyclerView, Long storyId) {
            if (storyId >= 0) {
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View view = recyclerView.getChildAt(i);
                    int adapterPosition = recyclerView.getChildAdapterPosition(view);
                    // Children that are being removed or are not yet laid out have no adapter
                    // position and cannot be mapped to data.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        continue;
                    }
                    // The adapter position is used directly as an index into getData.
                    Story story = (Story) StoriesHorizontalListRecyclerContainer.this.getData().get(adapterPosition);
                    if (story.getId() == storyId.longValue()) {
                        return view;
                    }
                }
            }
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // Only cells tagged with a Story react; the context is cast to Activity, so the view must
        // live in one.
        if (v.getTag() instanceof Story) {
			Activity context = (Activity) v.getContext();
            // StoriesActivity receives the whole unfiltered list, the tapped story's id and the
            // cell's R.id.image view.
            StoriesActivity.openMe(context, mFullStories, ((Story) v.getTag()).getId(), "Home", (ImageView) v.findViewById(R.id.image));
		}
    }

    /**
     * Re-sorts the stored list, for example after UserPreferences changes, and reloads the row
     * without a network request; it does nothing before an adapter exists.
     */
    public void refreshreadstories() {
        if(getAdapter() != null) {
            clearAll();
            onPageLoaded(filterAndSortStories());
            getAdapter().notifyDataSetChanged();
        }
    }

}
