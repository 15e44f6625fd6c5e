/*
 * Shows one search's results as up to four sections (photos, videos, articles and entities),
 * reading the query and the Search object from the fragment arguments. onCreateView fills mSearch
 * and mQuery before onViewCreated runs, and every update method reads them. The photo, video and
 * entity sections are each handed to a horizontal-list child fragment. Article cells are inflated
 * directly, into one column or into two on tablets. A section whose result group is null or has no
 * results gets its container hidden instead.
 */
package com.gardenor.puresocle.fragments.search;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.fragment.app.Fragment;

import com.gardenor.analytics.TagManager;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.activities.article.ArticleListActivity;
import com.gardenor.puresocle.fragments.base.BaseFragment;
import com.gardenor.puresocle.fragments.listings.search.SearchEntityHorizontalListRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.search.SearchPictureHorizontalListRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.search.SearchVideoHorizontalListRecyclerFragment;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.headers.ListingHeader;
import com.gardenor.puresocle.views.viewholder.news.SmallNewsViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.search.Search;
import com.gardenor.puresoclesdk.model.object.search.SearchCategory;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

public class SearchResultFragment extends BaseFragment {
    /**
     * Upper bound on article cells built in updateArticleList: with 10 results only the first 6
     * are shown, and with 4 results all 4 are.
     */
    public static final int NB_NEWS_SHOWN = 6;

    private Search mSearch;
    private String mQuery;

    /**
     * Puts the query and search into the arguments bundle, so they survive fragment recreation and
     * are read back in onCreateView.
     */
    public static SearchResultFragment getInstance(String query, Search search) {
        SearchResultFragment fragment = new SearchResultFragment();
        new BundleManager().attachQuery(query).attachSearch(search).into(fragment);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_result, container, false);
        // The update methods dereference mSearch without a null check, so the fragment has to be
        // created through getInstance for these arguments to exist.
        mSearch = new BundleManager().from(this).extractSearch();
        mQuery = new BundleManager().from(this).extractQuery();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each update method calls getView(), which only returns the inflated root from this point
        // on, so the sections are built here rather than in onCreateView.
        updateImageList();
        updateVideoList();
        updateArticleList();
        updateEntityList();
    }

    private void updateImageList() {
        // A null group and an empty result list are treated alike: the whole photo section is
        // hidden.
        if (mSearch.photos == null || IterUtil.isEmpty(mSearch.photos.results)) {
            getView().findViewById(R.id.images_container).setVisibility(View.GONE);
        } else {
            // The total from stats.founds, not the number of loaded results, picks the plural form
            // and fills the title, so the header can announce more photos than the list holds.
            String title = getResources().getQuantityString(R.plurals.nb_photos, mSearch.photos.stats.founds, mSearch.photos.stats.founds);
            // addFragment skips this if a child tagged with the same class name already exists, so
            // recreating the view does not stack a second list.
            addFragment(R.id.images_container, SearchPictureHorizontalListRecyclerFragment.getInstance(title,
                    getString(R.string.title_more), mSearch.photos.results, mQuery));
        }
    }

    private void updateVideoList() {
        if (mSearch.videos == null || IterUtil.isEmpty(mSearch.videos.results)) {
            getView().findViewById(R.id.videos_container).setVisibility(View.GONE);
        } else {
            // Same pattern as the photos, using the video plural and its horizontal list fragment.
            String title = getResources().getQuantityString(R.plurals.nb_videos, mSearch.videos.stats.founds, mSearch.videos.stats.founds);
            addFragment(R.id.videos_container, SearchVideoHorizontalListRecyclerFragment.getInstance(title,
                    getString(R.string.title_more), mSearch.videos.results, mQuery));
        }
    }

    /**
     * Builds the article section by hand: a clickable header first, then up to NB_NEWS_SHOWN small
     * news cells, each followed by a spacer.
     */
    private void updateArticleList() {
        if (mSearch.articles == null || IterUtil.isEmpty(mSearch.articles.results)) {
            getView().findViewById(R.id.articles_container).setVisibility(View.GONE);
        } else {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            int marginStart = getResources().getDimensionPixelSize(R.dimen.search_margin_side);
            int topMargin = getResources().getDimensionPixelSize(R.dimen.news_listing_space_decorations_top_bottom);
            LinearLayout mContainer = getView().findViewById(R.id.articles_container);
            LinearLayout mLeftContainer = getView().findViewById(R.id.articles_container_left);
            LinearLayout mRightContainer = getView().findViewById(R.id.articles_container_right);

            ListingHeader header = new ListingHeader(getContext());
            // As with photos, the count shown comes from stats.founds rather than from the loaded
            // list size.
            header.setTitle(getResources().getQuantityString(R.plurals.nb_articles, mSearch.articles.stats.founds, mSearch.articles.stats.founds));
            header.setTitleMore(getString(R.string.title_more_male));
            // A header click opens the full article list for the same query and records the screen
            // with three separate trackers.
            header.setOnHeaderClickListener(new ListingHeader.OnHeaderClickListener() {
                @Override
                public void onHeaderClicked(View headerView) {
                    ArticleListActivity.openMe(getActivity(), mQuery);
                    TagManager.ga().screen("More_Search_Results_News").customDimens(5, mQuery).tag();
                    TagManager.fa().screenBuilder("More_Search_Results_News", null).param("Query", mQuery).tag();
                    BatchUtil.INSTANCE.tagScreen("More_Search_Results_News");
                }
            });
            // Index 0 keeps the header above whatever the layout already placed in this container.
            mContainer.addView(header, 0);

            ArrayList<NewsBase> results = mSearch.articles.results;
            // For example, 3 results give 3 cells and 9 results give 6.
            int nbItems = Math.min(results.size(), NB_NEWS_SHOWN);
            for (int position = 0; position < nbItems; position++) {
                ViewGroup container;
                // Even positions go left and odd positions go right, so cells 0, 2 and 4 sit in
                // the left column and 1, 3 and 5 in the right.
                if (getResources().getBoolean(R.bool.easy_is_tablet)) {
                    // tablets spread the articles over two columns
                    container = position % 2 == 0 ? mLeftContainer : mRightContainer;
                } else {
                    container = mContainer;
                }
                final NewsBase result = results.get(position);
                // Copied into a final local so each click listener captures its own cell's index
                // rather than the loop variable.
                final int itemPosition = position;
                View root = inflater.inflate(R.layout.cell_news_small, container, false);
                SmallNewsViewHolder viewHolder = new SmallNewsViewHolder(root);
                viewHolder.bind(result, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The article screen receives the whole result list, not only the shown
                        // cells, with the tapped cell's index as its start position.
                        ArticleActivity.openMe(getActivity(), result.getId(), new ArrayList<Parcelable>(mSearch.articles.results), itemPosition, getResources().getString(R.string.other_articles), "Search");
                    }
                });
                // Inflating with this container as parent gives the cell MarginLayoutParams, so
                // the cast holds; the margins are then changed in place on the attached params.
                container.addView(root);
                ((ViewGroup.MarginLayoutParams) root.getLayoutParams()).leftMargin = marginStart;
                ((ViewGroup.MarginLayoutParams) root.getLayoutParams()).rightMargin = marginStart;
                // A Space with the decoration height follows every cell, including the last one,
                // to separate the cells vertically.
                View space = new Space(getContext());
                space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, topMargin));
                container.addView(space);
            }
        }
    }

    private void updateEntityList() {
        if (mSearch.entities == null || IterUtil.isEmpty(mSearch.entities.results)) {
            getView().findViewById(R.id.entity_container).setVisibility(View.GONE);
        } else {
            // Unlike the other sections, the entity count comes from the loaded result size rather
            // than stats.founds, and no "more" title is passed.
            String title = getResources().getQuantityString(R.plurals.nb_subjects, mSearch.entities.results.size(), mSearch.entities.results.size());
            addFragment(R.id.entity_container, SearchEntityHorizontalListRecyclerFragment.getInstance(title, mSearch.entities.results, "Search"));
        }
    }

    /**
     * Tags each child with its class simple name, so at most one child of each list type is added;
     * a repeat call with the same class returns early, for example when the child manager already
     * holds a restored child.
     */
    private void addFragment(int containerId, Fragment fragment) {
        if (getChildFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName()) != null) {
            return;
        }
        getChildFragmentManager().beginTransaction().add(containerId, fragment, fragment.getClass().getSimpleName()).commit();
    }
}
